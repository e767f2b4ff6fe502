/*
 * Drives the detail form of a farmer declaration; the declaration kind (1 to 5) and the base
 * application record arrive as intent extras. initUI reads the extras and calls setCustomView to
 * choose which sections show. It then fills the base fields with loadBaseInfo and, when a saved
 * detail exists, fills the rest with loadDetailData and may lock the form. Pickers, the photo
 * upload and EventBus events from child screens write into views, view tags and fields.
 * saveApplyDetail validates them, buildRequestEntity turns them into one request, and
 * confiremDeclaration sends it as a save or as a final commit. Several steps branch on which
 * container is visible, so setCustomView must run before anything that reads or fills those
 * containers.
 */
package com.ralnora.farmcourses.profarmer.view;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.entity.event.FarmerAffirmEvent;
import com.ralnora.farmcourses.entity.event.FirstEventBus;
import com.ralnora.farmcourses.entity.event.SecondEventBus;
import com.ralnora.farmcourses.entity.response.ResponseEntity2;
import com.ralnora.farmcourses.profarmer.model.ApplyDetailRequestBO;
import com.ralnora.farmcourses.profarmer.model.ApplyDetailViewModel;
import com.ralnora.farmcourses.profarmer.model.ApplyInfoViewModel;
import com.ralnora.farmcourses.profarmer.model.ApplyTypeListResponseModel;
import com.ralnora.farmcourses.profarmer.model.FarmerAffirmRequestBO;
import com.ralnora.farmcourses.profarmer.model.FarmerAffirmViewModel;
import com.ralnora.farmcourses.profarmer.model.JobInfoViewModel;
import com.ralnora.farmcourses.profarmer.model.JobTypeViewModel;
import com.ralnora.farmcourses.profarmer.model.SimpleViewModel;
import com.ralnora.farmcourses.profarmer.view.adapter.FarmerAffirmRecyclerAdapter;
import com.ralnora.farmcourses.util.AliYunOssUtil;
import com.ralnora.farmcourses.util.DateUtil;
import com.ralnora.farmcourses.util.GlideLoader;
import com.ralnora.farmcourses.util.IdCardUtil;
import com.ralnora.farmcourses.util.ImageViewUtil;
import com.ralnora.farmcourses.util.ListUtil;
import com.ralnora.farmcourses.util.NoScrollLinearLayoutManager;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.IAlertDialog;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.profarmer.model.JobInfoRespModel;
import com.normetix.business.profarmer.model.JobTypeRespModel;
import com.normetix.business.profarmer.model.SimpleValueViewModel;
import com.normetix.business.profarmer.tool.ProFarmerTool;
import com.normetix.business.profarmer.tool.ProFarmerToolCallBack;
import com.normetix.common.view.jdselector.ISelectAble;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import com.ypy.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 添加农场主，带头人的详细信息页
 */

@RuntimePermissions
public class YoungFarmerDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Intent extra keys. The keys "extra_type" and "extra_parcelable_object" are written as
     * literals in both startActivity methods and in initUI, so renaming one means changing every
     * place it appears.
     */
    private static final String EXTRA_APPLY_INFO = "Extra_Apply_info";
    private static final String Extra_Service_Organizer = "Extra_Service_Organizer";
    private String title;

    private Toolbar toolbar;
    private TextView txtTitle;
    private TextView txtName;
    private TextView txtIdCard;
    private TextView txtPhone;
    private View llayoutBirthDate;
    private TextView txtBirthDate;
    private View llayoutNationality;
    private TextView txtNationality;
    private View llayoutPolitical;
    private TextView txtPolitical;
    private View llayoutLocation;
    private TextView txtLocation;
    private ImageView imagePortrait;

    private View llayoutTrainingSwitch;
    private SwitchButton sbHasTrained;
    private View llayoutTrainingTimes;
    private EditText edtTrainingTimes;
    private View llayoutTrainingExperience;
    private TextView txtTrainingExperience;

    private View llayoutCertificateSwitch;
    private SwitchButton sbHasCertificate;
    private View llayoutHasProFarmerCertificate;
    private SwitchButton sbHasProFarmerCertificate;
    private View llayoutHasNationCertificate;
    private SwitchButton sbHasNationCertificate;
    private View llayoutNationCertificateLevel;
    private TextView txtNationCertificateLevel;

    private RelativeLayout rlayoutAddAffirmInfo;
    private View llayoutProFarmerAffirmSwitch;
    private SwitchButton sbProFarmerAffirmSwitch;
    private RecyclerView recyclerAffirm;
    private FarmerAffirmRecyclerAdapter affirmRecyclerAdapter;

    private TextView txtIndustryInfo;
    private LinearLayout llayoutBusinessContainer;
    private View llayoutWorkingYears;
    private EditText edtWorkingYears;
    private View llayoutLastYearIncome;
    private EditText edtLastYearIncome;
    private View llayoutFarmRegisterSwitch;
    private SwitchButton sbFarmHasRegisted;
    private View llayoutFarmExample;
    private TextView txtFarmExample;
    private View llayoutFarmArea;
    private EditText edtFarmArea;
    private View llayoutFamilyPopulation;
    private EditText edtFamilyPopulation;
    private View llayoutFamilyWorker;
    private EditText edtFamilyWorker;
    private View llayoutLastYearTotalIncome;
    private EditText edtLastYearTotalIncome;
    private TextView txtBusinessHint;

    private LinearLayout llayoutSkillContainer;
    private View llayoutJobType;
    private TextView txtJobType;
    private View llayoutWorkingYears_skill;
    private EditText edtWorkingYears_skill;
    private View llayoutIncomePerYear;
    private View llayoutWorkLocation;
    private TextView txtWorkLocation;
    private EditText edtIncomePerYear;

    private LinearLayout llayoutAvatar;


    private Button btnCommit;
    private Button btnSave;

    /**
     * Declaration kind read from "extra_type", defaulting to 1. It picks the title and the section
     * layout in setCustomView, decides whether the farm fields are required in saveApplyDetail,
     * and is sent as the declare type.
     */
    private int declarationType;
    /**
     * Parts of the household registration location, set by the location picker or by
     * loadDetailData and sent as province, city and region. txtLocation only shows them joined;
     * the request is built from these fields, not from the label.
     */
    private String birthProvinceName;
    private String birthCityName;
    private String birthRegionName;

    /**
     * Parts of the work location for the skill section, taken from the application record, the
     * saved detail or the picker. loadDetailData turns null parts into "" so the joined label
     * never shows "null".
     */
    private String workProvinceName;
    private String workCityName;
    private String workRegionName;

    /**
     * Job type and job chosen for the skill section. buildRequestEntity sends their ids only when
     * they are non-null, so a form that never got a job leaves those request fields unset.
     */
    private JobTypeViewModel selectedJobType;
    private JobInfoViewModel selectedJobInfo;

    /**
     * Application record and saved detail from the intent. The record is read throughout for name,
     * phone, ID number and declare id. The detail is null for a new form; otherwise it drives the
     * prefill and the locking.
     */
    private ApplyInfoViewModel currentApplyInfo;
    private ApplyDetailViewModel currentApplyDetail;

    /**
     * Free text of the training experience. It is filled by the SecondEventBus handler or by
     * loadDetailData, starts as "", and is sent unchanged.
     */
    private String trainingExperience = "";

    private ProgressDialog progressDialog;

    private View applyTypeLlayout;
    private TextView applyTypeTxt;
    /**
     * Apply type picked from the server list. The picker is the only place that sets both this and
     * applyTypeTxt, and saveApplyDetail refuses to go on while that text is empty, so
     * buildRequestEntity always finds a value here.
     */
    private ApplyTypeListResponseModel.ApplyTypeListModel selectApplyType;

    /**
     * Public address of the uploaded portrait. It is seeded from the saved detail, replaced after
     * a successful upload and cleared to null after a failed one; buildRequestEntity sends "" for
     * null.
     */
    private String selectedImageUrl;
    /**
     * Whether the user is a service organizer. For kinds 2 and 5 it swaps the business section for
     * the skill section.
     */
    private Boolean isServiceOrganizer = false;

    /**
     * Starts the form with only the declaration type. The apply record, the detail and the
     * organizer extras are absent, so initUI reads them as null, null and false.
     */
    public static void startActivity(Context context, @IProFarmerApply.Type int type) {
        Intent intent = new Intent(context, YoungFarmerDetailActivity.class);
        intent.putExtra("extra_type", type);
        context.startActivity(intent);
    }

    /**
     * Starts the form with everything initUI reads: the kind, the application record, the saved
     * detail (null for a new declaration) and the organizer flag.
     */
    public static void startActivity(Context context, @IProFarmerApply.Type int type, Boolean isServiceOrganizer, ApplyInfoViewModel applyInfo, ApplyDetailViewModel viewModel) {
        Intent intent = new Intent(context, YoungFarmerDetailActivity.class);
        intent.putExtra("extra_type", type);
        intent.putExtra(EXTRA_APPLY_INFO, applyInfo);
        intent.putExtra("extra_parcelable_object", viewModel);
        intent.putExtra(Extra_Service_Organizer, isServiceOrganizer);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens after super.onCreate has run. The onEventMainThread handlers below
        // then receive affirm-list edits and training text from the child screens on the main
        // thread.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops a destroyed form from receiving events posted by later child
        // screens.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results to the PermissionsDispatcher helper of this class. On grant it
        // runs pickUpUserAvatar; otherwise it runs the denied or never-ask handler.
        YoungFarmerDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void findView() {
        // Binds every row of the form. Most rows reuse one row layout, so each row is found by its
        // container id and then by the shared child ids text, detail_text, edit, sb_md,
        // custom_unit and img_required_dot, and its label is set in code. Sub-rows under a switch
        // start GONE until onCheckedChanged reveals them.
        setContentView(R.layout.activity_young_farmer_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        txtName = (TextView) findViewById(R.id.txt_name);
        txtIdCard = (TextView) findViewById(R.id.txt_id_card);
        txtPhone = (TextView) findViewById(R.id.txt_phone);
        txtTitle = (TextView) findViewById(R.id.txt_farmer_title);
        llayoutBirthDate = findViewById(R.id.llayout_birth_date);
        ((TextView) llayoutBirthDate.findViewById(R.id.text)).setText("出生年月");
        llayoutBirthDate.findViewById(R.id.img_required_dot).setVisibility(View.VISIBLE);
        txtBirthDate = (TextView) llayoutBirthDate.findViewById(R.id.detail_text);
        llayoutNationality = findViewById(R.id.llayout_nationality);
        ((TextView) llayoutNationality.findViewById(R.id.text)).setText("民族");
        llayoutNationality.findViewById(R.id.img_required_dot).setVisibility(View.VISIBLE);
        txtNationality = (TextView) llayoutNationality.findViewById(R.id.detail_text);
        llayoutNationality.setOnClickListener(this);
        llayoutPolitical = findViewById(R.id.llayout_political);
        ((TextView) llayoutPolitical.findViewById(R.id.text)).setText("政治面貌");
        llayoutPolitical.findViewById(R.id.img_required_dot).setVisibility(View.VISIBLE);
        txtPolitical = (TextView) llayoutPolitical.findViewById(R.id.detail_text);
        llayoutPolitical.setOnClickListener(this);
        llayoutLocation = findViewById(R.id.llayout_location);
        ((TextView) llayoutLocation.findViewById(R.id.text)).setText("户籍所在地");
        llayoutLocation.findViewById(R.id.img_required_dot).setVisibility(View.VISIBLE);
        txtLocation = (TextView) llayoutLocation.findViewById(R.id.detail_text);
        llayoutLocation.setOnClickListener(this);

        llayoutTrainingSwitch = findViewById(R.id.llayout_training_switch);
        ((TextView) llayoutTrainingSwitch.findViewById(R.id.text)).setText("参加地方农业培训");
        sbHasTrained = (SwitchButton) llayoutTrainingSwitch.findViewById(R.id.sb_md);
        sbHasTrained.setOnCheckedChangeListener(this);
        llayoutTrainingTimes = findViewById(R.id.llayout_training_times);
        ((TextView) llayoutTrainingTimes.findViewById(R.id.text)).setText("每年平均次数");
        // Each numeric field gets one line, a number input type and keyListener, which hides the
        // soft keyboard on Enter. The same setup repeats for every numeric field below, and each
        // unit label is made visible next to its field.
        edtTrainingTimes = (EditText) llayoutTrainingTimes.findViewById(R.id.edit);
        edtTrainingTimes.setMaxLines(1);
        edtTrainingTimes.setHint("请输入次数");
        edtTrainingTimes.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtTrainingTimes.setOnKeyListener(keyListener);
        llayoutTrainingTimes.setVisibility(View.GONE);
        llayoutTrainingExperience = findViewById(R.id.llayout_training_experience);
        ((TextView) llayoutTrainingExperience.findViewById(R.id.text)).setText("培训经历");
        txtTrainingExperience = (TextView) llayoutTrainingExperience.findViewById(R.id.detail_text);
        // Grey "选填" (optional) placeholder. SecondEventBus and loadDetailData change it to "已填写"
        // (filled) once text exists.
        txtTrainingExperience.setText("选填");
        txtTrainingExperience.setTextColor(getResources().getColor(R.color.gray99));
        llayoutTrainingExperience.setVisibility(View.GONE);
        llayoutTrainingExperience.setOnClickListener(this);

        llayoutCertificateSwitch = findViewById(R.id.llayout_certificate_switch);
        ((TextView) llayoutCertificateSwitch.findViewById(R.id.text)).setText("获得证书");
        sbHasCertificate = (SwitchButton) llayoutCertificateSwitch.findViewById(R.id.sb_md);
        sbHasCertificate.setOnCheckedChangeListener(this);
        llayoutHasProFarmerCertificate = findViewById(R.id.llayout_has_pro_farmer_certificate);
        ((TextView) llayoutHasProFarmerCertificate.findViewById(R.id.text)).setText("新型职业农民培训证书");
        sbHasProFarmerCertificate = (SwitchButton) llayoutHasProFarmerCertificate.findViewById(R.id.sb_md);
        sbHasProFarmerCertificate.setOnCheckedChangeListener(this);
        llayoutHasProFarmerCertificate.setVisibility(View.GONE);
        llayoutHasNationCertificate = findViewById(R.id.llayout_has_nation_certificate);
        ((TextView) llayoutHasNationCertificate.findViewById(R.id.text)).setText("国家职业资格证书");
        sbHasNationCertificate = (SwitchButton) llayoutHasNationCertificate.findViewById(R.id.sb_md);
        sbHasNationCertificate.setOnCheckedChangeListener(this);
        llayoutHasNationCertificate.setVisibility(View.GONE);
        llayoutNationCertificateLevel = findViewById(R.id.llayout_nation_certificate_level);
        ((TextView) llayoutNationCertificateLevel.findViewById(R.id.text)).setText("国家职业资格证书等级");
        txtNationCertificateLevel = (TextView) llayoutNationCertificateLevel.findViewById(R.id.detail_text);
        llayoutNationCertificateLevel.setOnClickListener(this);
        llayoutNationCertificateLevel.setVisibility(View.GONE);

        llayoutProFarmerAffirmSwitch = findViewById(R.id.llayout_pro_farmer_affirm_switch);
        ((TextView) llayoutProFarmerAffirmSwitch.findViewById(R.id.text)).setText("新型职业农民证书认定");
        sbProFarmerAffirmSwitch = (SwitchButton) llayoutProFarmerAffirmSwitch.findViewById(R.id.sb_md);
        sbProFarmerAffirmSwitch.setOnCheckedChangeListener(this);
        recyclerAffirm = (RecyclerView) findViewById(R.id.recycler_affirm);
        // The affirm list uses a vertical layout manager and has nested scrolling switched off, so
        // it does not scroll apart from the page that holds it.
        recyclerAffirm.setLayoutManager(new NoScrollLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerAffirm.setNestedScrollingEnabled(false);
        affirmRecyclerAdapter = new FarmerAffirmRecyclerAdapter(R.layout.item_my_info_select);
        recyclerAffirm.setAdapter(affirmRecyclerAdapter);
        // Tapping a row writes the row position onto its model and opens AddAffirmInfoActivity to
        // edit it. A delete there comes back as FarmerAffirmEvent action 1, which removes the
        // entry at that stored index.
        recyclerAffirm.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                FarmerAffirmViewModel viewModel = ((FarmerAffirmRecyclerAdapter) adapter).getData().get(position);
                viewModel.setIndex(position);
                AddAffirmInfoActivity.startActivity(YoungFarmerDetailActivity.this, viewModel);
            }
        });
        rlayoutAddAffirmInfo = (RelativeLayout) findViewById(R.id.rlayout_add_affirm_info);
        // The add-affirm row stays hidden until the affirm switch is turned on.
        rlayoutAddAffirmInfo.setVisibility(View.GONE);
        rlayoutAddAffirmInfo.setOnClickListener(this);

        txtIndustryInfo = (TextView) findViewById(R.id.txt_industry_info);
        // The industry summary starts empty. loadBaseInfo fills it only when the business section
        // is visible.
        txtIndustryInfo.setText("");
        llayoutBusinessContainer = (LinearLayout) findViewById(R.id.llayout_business_container);
        llayoutWorkingYears = findViewById(R.id.llayout_working_years);
        ((TextView) llayoutWorkingYears.findViewById(R.id.text)).setText("从业年限");
        edtWorkingYears = (EditText) llayoutWorkingYears.findViewById(R.id.edit);
        edtWorkingYears.setMaxLines(1);
        edtWorkingYears.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtWorkingYears.setOnKeyListener(keyListener);
        TextView txtYearUnit = (TextView) llayoutWorkingYears.findViewById(R.id.custom_unit);
        txtYearUnit.setVisibility(View.VISIBLE);
        txtYearUnit.setText("年");
        llayoutLastYearIncome = findViewById(R.id.llayout_last_year_income);
        ((TextView) llayoutLastYearIncome.findViewById(R.id.text)).setText("上年度经营收入");
        edtLastYearIncome = (EditText) llayoutLastYearIncome.findViewById(R.id.edit);
        edtLastYearIncome.setMaxLines(1);
        edtLastYearIncome.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtLastYearIncome.setOnKeyListener(keyListener);
        TextView txtIncomeUnit = (TextView) llayoutLastYearIncome.findViewById(R.id.custom_unit);
        txtIncomeUnit.setVisibility(View.VISIBLE);
        txtIncomeUnit.setText("万元");
        llayoutFarmRegisterSwitch = findViewById(R.id.llayout_farm_register_switch);
        ((TextView) llayoutFarmRegisterSwitch.findViewById(R.id.text)).setText("是否登记注册");
        sbFarmHasRegisted = (SwitchButton) llayoutFarmRegisterSwitch.findViewById(R.id.sb_md);
        sbFarmHasRegisted.setOnCheckedChangeListener(this);
        llayoutFarmExample = findViewById(R.id.llayout_farm_example);
        ((TextView) llayoutFarmExample.findViewById(R.id.text)).setText("示范性家庭农场");
        txtFarmExample = (TextView) llayoutFarmExample.findViewById(R.id.detail_text);
        llayoutFarmExample.setOnClickListener(this);
        llayoutFarmArea = findViewById(R.id.llayout_farm_area);
        ((TextView) llayoutFarmArea.findViewById(R.id.text)).setText("土地经营规模");
        edtFarmArea = (EditText) llayoutFarmArea.findViewById(R.id.edit);
        edtFarmArea.setMaxLines(1);
        edtFarmArea.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtFarmArea.setOnKeyListener(keyListener);
        TextView txtAreaUnit = (TextView) llayoutFarmArea.findViewById(R.id.custom_unit);
        txtAreaUnit.setVisibility(View.VISIBLE);
        txtAreaUnit.setText("亩");
        llayoutFamilyPopulation = findViewById(R.id.llayout_family_population);
        ((TextView) llayoutFamilyPopulation.findViewById(R.id.text)).setText("家庭总人口");
        edtFamilyPopulation = (EditText) llayoutFamilyPopulation.findViewById(R.id.edit);
        edtFamilyPopulation.setMaxLines(1);
        edtFamilyPopulation.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtFamilyPopulation.setOnKeyListener(keyListener);
        TextView txtPopulationUnit = (TextView) llayoutFamilyPopulation.findViewById(R.id.custom_unit);
        txtPopulationUnit.setVisibility(View.VISIBLE);
        txtPopulationUnit.setText("人");
        llayoutFamilyWorker = findViewById(R.id.llayout_family_worker);
        ((TextView) llayoutFamilyWorker.findViewById(R.id.text)).setText("家庭从业人数");
        edtFamilyWorker = (EditText) llayoutFamilyWorker.findViewById(R.id.edit);
        edtFamilyWorker.setMaxLines(1);
        edtFamilyWorker.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtFamilyWorker.setOnKeyListener(keyListener);
        TextView txtWorkerUnit = (TextView) llayoutFamilyWorker.findViewById(R.id.custom_unit);
        txtWorkerUnit.setVisibility(View.VISIBLE);
        txtWorkerUnit.setText("人");
        llayoutLastYearTotalIncome = findViewById(R.id.llayout_last_year_total_income);
        ((TextView) llayoutLastYearTotalIncome.findViewById(R.id.text)).setText("上年度家庭总收入");
        edtLastYearTotalIncome = (EditText) llayoutLastYearTotalIncome.findViewById(R.id.edit);
        edtLastYearTotalIncome.setMaxLines(1);
        edtLastYearTotalIncome.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtLastYearTotalIncome.setOnKeyListener(keyListener);
        TextView txtTotalUnit = (TextView) llayoutLastYearTotalIncome.findViewById(R.id.custom_unit);
        txtTotalUnit.setVisibility(View.VISIBLE);
        txtTotalUnit.setText("万元");
        txtBusinessHint = (TextView) findViewById(R.id.txt_business_hint);

        llayoutSkillContainer = (LinearLayout) findViewById(R.id.llayout_skill_container);
        // Rows of the skill section. For kinds 3 and 4 setCustomView disables them, and
        // loadBaseInfo enables them again only when the application record has no job name.
        llayoutWorkLocation = findViewById(R.id.llayout_work_location);
        ((TextView) llayoutWorkLocation.findViewById(R.id.text)).setText("工作地点");
        txtWorkLocation = (TextView) llayoutWorkLocation.findViewById(R.id.detail_text);
        llayoutWorkLocation.setOnClickListener(this);
        llayoutJobType = findViewById(R.id.llayout_job_type);
        ((TextView) llayoutJobType.findViewById(R.id.text)).setText("从事工种");
        txtJobType = (TextView) llayoutJobType.findViewById(R.id.detail_text);
        llayoutJobType.setOnClickListener(this);
        llayoutWorkingYears_skill = findViewById(R.id.llayout_working_years_skill);
        ((TextView) llayoutWorkingYears_skill.findViewById(R.id.text)).setText("从业年限");
        edtWorkingYears_skill = (EditText) llayoutWorkingYears_skill.findViewById(R.id.edit);
        edtWorkingYears_skill.setMaxLines(1);
        edtWorkingYears_skill.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtWorkingYears_skill.setOnKeyListener(keyListener);
        TextView txtYearUnit_skill = (TextView) llayoutWorkingYears_skill.findViewById(R.id.custom_unit);
        txtYearUnit_skill.setVisibility(View.VISIBLE);
        txtYearUnit_skill.setText("年");
        llayoutIncomePerYear = findViewById(R.id.llayout_income_per_year);
        ((TextView) llayoutIncomePerYear.findViewById(R.id.text)).setText("年收入");
        edtIncomePerYear = (EditText) llayoutIncomePerYear.findViewById(R.id.edit);
        edtIncomePerYear.setMaxLines(1);
        edtIncomePerYear.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtIncomePerYear.setOnKeyListener(keyListener);
        TextView txtIncomePerYearUnit = (TextView) llayoutIncomePerYear.findViewById(R.id.custom_unit);
        txtIncomePerYearUnit.setVisibility(View.VISIBLE);
        txtIncomePerYearUnit.setText("万元");

        // The avatar row opens the photo picker through the permission check, and imagePortrait
        // shows the chosen or saved photo.
        llayoutAvatar = (LinearLayout) findViewById(R.id.llayout_avatar);
        llayoutAvatar.setOnClickListener(this);
        imagePortrait = (ImageView) findViewById(R.id.iv_portrait);

        btnCommit = (Button) findViewById(R.id.btn_commit);
        btnSave = (Button) findViewById(R.id.btn_save);

        //申请方式
        applyTypeLlayout = findViewById(R.id.llayout_applytype);
        // Required apply-type row. saveApplyDetail checks its text, and the model picked for it is
        // kept in selectApplyType.
        applyTypeTxt = (TextView) applyTypeLlayout.findViewById(R.id.detail_text);
        ((TextView) applyTypeLlayout.findViewById(R.id.text)).setText("申请方式");
        applyTypeLlayout.setOnClickListener(this);
        applyTypeLlayout.findViewById(R.id.img_required_dot).setVisibility(View.VISIBLE);

    }

    @Override
    protected void initListener() {
        // Commit and save both go through onClick. The other row listeners are attached in
        // findView.
        btnCommit.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    protected void initUI() {
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.icon_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // One progress dialog is shared by the photo upload, the apply-type fetch and the submit.
        // Each path sets its own message and dismisses the dialog in both its success and its
        // failure callback.
        progressDialog = new ProgressDialog(context);
        // The kind picks the title: 1 young farm owner, 2 business lead (production), 3
        // professional skill, 4 professional service, 5 business lead. Any other value leaves
        // title at null.
        declarationType = getIntent().getIntExtra("extra_type", 1);
        switch (declarationType) {
            case 1:
                title = "现代青年农场主";
                break;
            case 2:
                title = "新型农业经营主体带头人（生产经营型）";
                break;
            case 3:
                title = "专业技能型";
                break;
            case 4:
                title = "专业服务型";
                break;
            case 5:
                title = "新型农业经营主体带头人";
                break;
        }
        toolbar.setTitle(title + "详细信息");
        txtTitle.setText(title);
        // getParcelableExtra returns null for an absent extra. That is the case after the
        // one-argument startActivity.
        currentApplyInfo = (ApplyInfoViewModel) getIntent().getParcelableExtra(EXTRA_APPLY_INFO);
        currentApplyDetail = (ApplyDetailViewModel) getIntent().getParcelableExtra("extra_parcelable_object");
        isServiceOrganizer = getIntent().getBooleanExtra(Extra_Service_Organizer, false);

        // Order matters here. setCustomView fixes which containers are visible, and loadBaseInfo
        // and loadDetailData both test that visibility to decide what to fill. Locking runs before
        // loadDetailData, and the setChecked calls there still fire onCheckedChanged, so a locked
        // form still opens the sub-rows whose switches are on.
        setCustomView();
        loadBaseInfo();
        if (currentApplyDetail != null) {
            if (currentApplyDetail.getHasCommit()) {
                //已提交的申报信息不能再修改
                viewEditable(false);
            }
            loadDetailData();
        }

    }

    /**
     * Kind 1 marks every business field required and shows only the business section. Kinds 2 and
     * 5 require only working years and last-year income; the other dots become INVISIBLE, which
     * keeps the row spacing, and isServiceOrganizer chooses the section. Kinds 3 and 4 show the
     * skill section with its rows disabled. These required dots match saveApplyDetail, which
     * checks the farm fields only when declarationType is 1.
     */
    private void setCustomView() {
        switch (declarationType) {
            case 1:
                llayoutWorkingYears.findViewById(R.id.img_required_dot).setVisibility(View.VISIBLE);
                llayoutLastYearIncome.findViewById(R.id.img_required_dot).setVisibility(View.VISIBLE);
                llayoutFarmRegisterSwitch.findViewById(R.id.img_required_dot).setVisibility(View.VISIBLE);
                llayoutFarmExample.findViewById(R.id.img_required_dot).setVisibility(View.VISIBLE);
                llayoutFarmArea.findViewById(R.id.img_required_dot).setVisibility(View.VISIBLE);
                llayoutFamilyPopulation.findViewById(R.id.img_required_dot).setVisibility(View.VISIBLE);
                llayoutFamilyWorker.findViewById(R.id.img_required_dot).setVisibility(View.VISIBLE);
                llayoutLastYearTotalIncome.findViewById(R.id.img_required_dot).setVisibility(View.VISIBLE);
                txtBusinessHint.setVisibility(View.GONE);
                llayoutBusinessContainer.setVisibility(View.VISIBLE);
                llayoutSkillContainer.setVisibility(View.GONE);
                break;
            case 2:
            case 5:
                llayoutWorkingYears.findViewById(R.id.img_required_dot).setVisibility(View.VISIBLE);
                llayoutLastYearIncome.findViewById(R.id.img_required_dot).setVisibility(View.VISIBLE);
                llayoutFarmRegisterSwitch.findViewById(R.id.img_required_dot).setVisibility(View.INVISIBLE);
                llayoutFarmExample.findViewById(R.id.img_required_dot).setVisibility(View.INVISIBLE);
                llayoutFarmArea.findViewById(R.id.img_required_dot).setVisibility(View.INVISIBLE);
                llayoutFamilyPopulation.findViewById(R.id.img_required_dot).setVisibility(View.INVISIBLE);
                llayoutFamilyWorker.findViewById(R.id.img_required_dot).setVisibility(View.INVISIBLE);
                llayoutLastYearTotalIncome.findViewById(R.id.img_required_dot).setVisibility(View.INVISIBLE);
                txtBusinessHint.setVisibility(View.VISIBLE);
                if (isServiceOrganizer){
                    llayoutBusinessContainer.setVisibility(View.GONE);
                    llayoutSkillContainer.setVisibility(View.VISIBLE);
                }else{
                    llayoutBusinessContainer.setVisibility(View.VISIBLE);
                    llayoutSkillContainer.setVisibility(View.GONE);
                }
                break;
            case 3: //专业技能先默认不能编辑,无法选择
            case 4:
                llayoutBusinessContainer.setVisibility(View.GONE);
                llayoutSkillContainer.setVisibility(View.VISIBLE);
                llayoutWorkLocation.setEnabled(false);
                llayoutJobType.setEnabled(false);
                llayoutWorkingYears_skill.setEnabled(false);
                edtWorkingYears_skill.setEnabled(false);
        }

    }

    /**
     * Rows and edit fields are switched with setEnabled, and the switches with setClickable. The
     * birth-date text is disabled whatever canEdit is. Only the false branch restyles the buttons
     * gray; passing true leaves their backgrounds as they are. initUI calls this only with false,
     * for a declaration that was already committed.
     */
    private void viewEditable(Boolean canEdit) {

        txtBirthDate.setEnabled(false);
        llayoutBirthDate.setEnabled(canEdit);
        llayoutNationality.setEnabled(canEdit);
        llayoutPolitical.setEnabled(canEdit);
        llayoutLocation.setEnabled(canEdit);

        llayoutTrainingSwitch.setEnabled(canEdit);
        llayoutTrainingTimes.setEnabled(canEdit);
        llayoutTrainingExperience.setEnabled(canEdit);

        llayoutHasNationCertificate.setEnabled(canEdit);
        llayoutHasProFarmerCertificate.setEnabled(canEdit);
        llayoutCertificateSwitch.setEnabled(canEdit);
        llayoutNationCertificateLevel.setEnabled(canEdit);

        llayoutProFarmerAffirmSwitch.setEnabled(canEdit);
        recyclerAffirm.setEnabled(canEdit);
        rlayoutAddAffirmInfo.setEnabled(canEdit);

        llayoutWorkingYears.setEnabled(canEdit);
        llayoutLastYearIncome.setEnabled(canEdit);
        llayoutFarmRegisterSwitch.setEnabled(canEdit);
        llayoutFarmExample.setEnabled(canEdit);
        llayoutFarmArea.setEnabled(canEdit);
        llayoutFamilyPopulation.setEnabled(canEdit);
        llayoutFamilyWorker.setEnabled(canEdit);
        llayoutLastYearTotalIncome.setEnabled(canEdit);

        llayoutIncomePerYear.setEnabled(canEdit); //年收入

        llayoutAvatar.setEnabled(canEdit);

        sbHasTrained.setClickable(canEdit);
        edtTrainingTimes.setEnabled(canEdit);

        sbHasCertificate.setClickable(canEdit);
        sbHasProFarmerCertificate.setClickable(canEdit);
        sbHasNationCertificate.setClickable(canEdit);

        sbProFarmerAffirmSwitch.setClickable(canEdit);

        edtWorkingYears.setEnabled(canEdit);
        edtLastYearIncome.setEnabled(canEdit);
        sbFarmHasRegisted.setClickable(canEdit);

        edtFarmArea.setEnabled(canEdit);
        edtFamilyPopulation.setEnabled(canEdit);
        edtFamilyWorker.setEnabled(canEdit);
        edtLastYearTotalIncome.setEnabled(canEdit);
        imagePortrait.setEnabled(canEdit);
        edtWorkingYears_skill.setEnabled(canEdit);
        edtIncomePerYear.setEnabled(canEdit);

        llayoutJobType.setEnabled(canEdit);
        llayoutWorkLocation.setEnabled(canEdit);

        btnCommit.setEnabled(canEdit);
        btnSave.setEnabled(canEdit);
        if (!canEdit) {
            btnCommit.setBackgroundResource(R.drawable.btn_fill_gray_4);
            btnSave.setBackgroundResource(R.drawable.btn_fill_gray_4);
            btnSave.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Tells which location picker is open. onClick sets it just before calling
     * onIndustryResgionPicker, which branches on it to decide whether the result fills the birth
     * fields (0) or the work fields (1).
     */
    private int locationRequestCode = 0;
    private static int LOCATION_BIRTH_REQUEST_CODE = 0;
    private static int LOCATION_WORK_REQUEST_CODE = 1;

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Save and commit share saveApplyDetail; commit adds a confirmation
        // dialog and marks the request as "commit". The two location rows share one picker and
        // differ only in locationRequestCode.
        switch (view.getId()) {
            case R.id.llayout_location:
                locationRequestCode = LOCATION_BIRTH_REQUEST_CODE;
                onIndustryResgionPicker();
                break;
            case R.id.btn_commit:
                saveApplyDetail(true);
                break;
            case R.id.llayout_avatar:
                //相册选取
                YoungFarmerDetailActivityPermissionsDispatcher.pickUpUserAvatarWithCheck(this);
                break;
            case R.id.llayout_birth_date:
                onDatePicker();
                break;
            case R.id.llayout_nationality:
                onNationalityPicker();
                break;
            case R.id.llayout_political:
                onPoliticalStatusPicker();
                break;
            case R.id.llayout_applytype:
                onApplyTypeListPicker();
                break;
            case R.id.llayout_training_experience:
                AddTrainingExperienceActivity.startActivity(this, trainingExperience);
                break;
            case R.id.llayout_nation_certificate_level:
                onNationCertificationGradePicker();
                break;
            case R.id.rlayout_add_affirm_info:
                startActivity(AddAffirmInfoActivity.class);
                break;
            case R.id.llayout_farm_example:
                onFarmLevelPicker();
                break;
            case R.id.llayout_work_location:
                locationRequestCode = LOCATION_WORK_REQUEST_CODE;
                onIndustryResgionPicker();
                break;
            case R.id.llayout_job_type:
                onJobTypePicker();
                break;
            case R.id.btn_save:
                saveApplyDetail(false);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Links four switches to their sub-rows. Training shows times and experience, certificate
        // shows the two certificate switches, affirm shows the add row and the list, and national
        // certificate shows its grade row. sbHasProFarmerCertificate and sbFarmHasRegisted share
        // this listener but match no branch, so toggling them changes nothing on screen. Hiding a
        // row does not clear its value.
        int rlayoutVisibility = View.GONE;
        if (isChecked) {
            rlayoutVisibility = View.VISIBLE;
        } else {
            rlayoutVisibility = View.GONE;
        }
        // This also runs when loadDetailData calls setChecked and the state changes, which is how
        // a saved declaration reopens its sub-rows.
        if (buttonView.equals(sbHasTrained)) {
            llayoutTrainingTimes.setVisibility(rlayoutVisibility);
            llayoutTrainingExperience.setVisibility(rlayoutVisibility);
        } else if (buttonView.equals(sbHasCertificate)) {
            llayoutHasProFarmerCertificate.setVisibility(rlayoutVisibility);
            llayoutHasNationCertificate.setVisibility(rlayoutVisibility);
        } else if (buttonView.equals(sbProFarmerAffirmSwitch)) {
            rlayoutAddAffirmInfo.setVisibility(rlayoutVisibility);
            recyclerAffirm.setVisibility(rlayoutVisibility);
        } else if (buttonView.equals(sbHasNationCertificate)) {
            llayoutNationCertificateLevel.setVisibility(rlayoutVisibility);
        }
    }

    /**
     * Runs only once both camera and storage permission are held, reached through
     * pickUpUserAvatarWithCheck. It opens a single-select image picker with a camera entry and
     * cropping, and the chosen path comes back in onActivityResult.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void pickUpUserAvatar() {

        // 自由配置选项
        ImageConfig imageConfig = new ImageConfig.Builder(
                new GlideLoader())
                // 设置状态栏颜色
                .steepToolBarColor(getResources().getColor(R.color.green))
                // 设置标题栏颜色
                .titleBgColor(getResources().getColor(R.color.green))
                // 设置标题栏文字按钮颜色
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                // 设置标题栏文字颜色
                .titleTextColor(getResources().getColor(R.color.white))
                // 设置状态栏颜色
                .steepToolBarColor(getResources().getColor(R.color.black))
                .crop(5, 7, 500, 700)
                .singleSelect()
                .showCamera()
                // 图片存放路径
                .filePath("/ImageSelector/Pictures")
                .build();

        ImageSelector.open(YoungFarmerDetailActivity.this, imageConfig);   // 开启图片选择器
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showRationaleForCamera(PermissionRequest request) {
        // Shows the reason before the system prompt. The request object lets the dialog resume or
        // stop the permission flow.
        showRationaleDialog("添加照片需要使用摄像头和读取手机相册的权限", request);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onCameraDenied() {
        // Denial and never-ask-again end in the same toast, and the picker is not opened in either
        // case.
        Toast.makeText(this, "未获取使用摄像头或和读取手机相册权限，无法添加照片", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showNeverAskForCamera() {
        Toast.makeText(this, "未获取使用摄像头或和读取手机相册权限，无法添加照片", Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog cannot be dismissed, so it always ends in proceed or cancel. Proceed asks the
     * system again for both permissions; cancel makes PermissionsDispatcher call onCameraDenied.
     * The parameter named messageResId holds the message text itself, which setMessage shows
     * directly.
     */
    private void showRationaleDialog(String messageResId, final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(messageResId)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择器回调
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            // 获取返回的图片列表
            List<String> pathList = data.getStringArrayListExtra("select_result");
            // Only the first selected path is used. It is uploaded, and the preview loads the
            // local file at once, whatever the upload does. After a failed upload the photo is
            // still shown while selectedImageUrl is null.
            if (pathList.size() > 0) {
                uploadImages(pathList.get(0));
                Glide.with(this).load(pathList.get(0)).into(imagePortrait);
            }
        }
    }

    private void uploadImages(String localImagePath) {
        // An empty path does nothing. Otherwise the dialog stays up until the upload reports
        // success or failure; progress reports are ignored.
        if (!TextUtils.isEmpty(localImagePath)) {
            progressDialog.setMessage("图片上传中……");
            progressDialog.show();
            String[] splitPath = localImagePath.split("/");
            // Example: user id 42 and path "/sdcard/DCIM/IMG_1.jpg" give the key
            // "img/normetix-ask/1hwj/profile42/IMG_1.jpg". A path with no "/" uses the whole string
            // as the file name.
            String objectKey = "img/normetix-ask/1hwj/profile" + String.valueOf(NormetixApp.getAppComponent().getUserInfo().getUserId()) + "/" + splitPath[splitPath.length - 1];
            AliYunOssUtil aliYunOssUtil = new AliYunOssUtil(context);
            aliYunOssUtil.asyncPutObjectFromLocalFile(localImagePath, objectKey, new AliYunOssUtil.UploadFileListener() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    progressDialog.dismiss();
                    // splitPath is the same array that built the object key, so the stored address
                    // points at the object that was just uploaded.
                    selectedImageUrl = getImageAliPath(splitPath);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    ToastUtil.show(context, "上传照片失败");
                    progressDialog.dismiss();
                    // Clearing the address means a later save sends "" instead of a path from an
                    // earlier photo.
                    selectedImageUrl = null;
                }

                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            });
        }
    }

    private String getImageAliPath(String[] splitPath) {
        // Builds the public address from the same user id and last path segment as the object key
        // in uploadImages, so the two must change together. For user 42 and segment IMG_1.jpg the
        // address ends in "profile42/IMG_1.jpg".
        return "http://appfiles.example/img/normetix-ask/1hwj/profile" + NormetixApp.getAppComponent().getUserInfo().getUserId() + "/" + splitPath[splitPath.length - 1];
    }

    private void onDatePicker() {
        // With current year Y, the range runs from January 1 of Y-70 to December 30 of Y+70, and
        // the picker opens on January 1 of Y. Each wheel turn rewrites the title from the current
        // year, month and day, so the header always shows the date that would be picked.
        Calendar c = Calendar.getInstance();
        final DatePicker picker = new DatePicker(this);
        picker.setTopPadding(2);
        picker.setRangeStart(c.get(Calendar.YEAR) - 70, 1, 1);
        picker.setRangeEnd(c.get(Calendar.YEAR) + 70, 12, 30);
        picker.setSelectedItem(c.get(Calendar.YEAR), 1, 1);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Writes the hyphen-joined year-month-day, the same shape loadBaseInfo writes from
                // the ID card. buildRequestEntity converts this text with
                // DateUtil.getTimesStampOfDate.
                txtBirthDate.setText(year + "-" + month + "-" + day);
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    public void onEventMainThread(FarmerAffirmEvent event) {
        // Edits the adapter's own list in place. Action 0 appends the model, action 1 removes the
        // entry at the index stored on the model when its row was tapped, and any other action
        // changes nothing. setNewData then hands the same list back, which refreshes the rows.
        List<FarmerAffirmViewModel> affirmViewModels = affirmRecyclerAdapter.getData();
        switch (event.getActionType()) {
            case 0:
                affirmViewModels.add(event.getViewModel());
                break;
            case 1:
                affirmViewModels.remove(event.getViewModel().getIndex());
                break;
        }
        affirmRecyclerAdapter.setNewData(affirmViewModels);
    }

    public void onEventMainThread(SecondEventBus event) {
        // Any non-empty text marks the row "已填写"; empty or null text brings back "选填". The raw
        // text is kept for the request either way.
        if (!TextUtils.isEmpty(event.getmMsg())) {
            txtTrainingExperience.setText("已填写");
        } else {
            txtTrainingExperience.setText("选填");
        }
        trainingExperience = event.getmMsg();
    }

    private void onPoliticalStatusPicker() {
        // The first result item's name is shown. Its arg becomes a SimpleViewModel with the code
        // taken from status and the name from value, and that model is stored as the view tag,
        // where buildRequestEntity reads the code. A failure is silent; the text stays empty, so
        // save stops at "请选择政治面貌".
        ProFarmerTool.getDefault().showPoliticalStatusList(this, new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> list) {
                txtPolitical.setText(list.get(0).getName());
                SimpleValueViewModel tempModel = (SimpleValueViewModel) list.get(0).getArg();
                SimpleViewModel resultObj = new SimpleViewModel();
                resultObj.setCode(tempModel.status);
                resultObj.setName(tempModel.value);
                txtPolitical.setTag(resultObj);
            }

            @Override
            public void failure(String message) {

            }
        });
    }

    private void onNationalityPicker() {
        // Same shape as the political picker: the name comes from value, the code from status, and
        // the model is kept as the tag for buildRequestEntity. A failure is silent.
        ProFarmerTool.getDefault().showNationalityList(this, new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> list) {
                txtNationality.setText(list.get(0).getName());
                SimpleValueViewModel tempModel = (SimpleValueViewModel) list.get(0).getArg();
                SimpleViewModel resultObj = new SimpleViewModel();
                resultObj.setName(tempModel.value);
                resultObj.setCode(tempModel.status);
                txtNationality.setTag(resultObj);
            }

            @Override
            public void failure(String message) {

            }
        });
    }

    private void onNationCertificationGradePicker() {
        // Unlike the two pickers above, the name comes from getName(). buildRequestEntity later
        // passes the code to Integer.parseInt, so status has to hold digits. A failure shows the
        // "获取失败" toast.
        ProFarmerTool.getDefault().showNationalCertificationGradeList(this, new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> list) {
                txtNationCertificateLevel.setText(list.get(0).getName());
                SimpleValueViewModel tempModel = (SimpleValueViewModel) list.get(0).getArg();
                SimpleViewModel resultModel = new SimpleViewModel();
                resultModel.setName(tempModel.getName());
                resultModel.setCode(tempModel.status);
                txtNationCertificateLevel.setTag(resultModel);
            }

            @Override
            public void failure(String message) {
                ToastUtil.show(YoungFarmerDetailActivity.this, "获取失败");
            }
        });

    }

    private void onFarmLevelPicker() {
        // Same text-plus-tag shape. buildRequestEntity sends the tag code as the example farm
        // level, and only when this text is not empty.
        ProFarmerTool.getDefault().showFarmerLevelSelector(this, new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> list) {
                txtFarmExample.setText(list.get(0).getName());

                SimpleValueViewModel tempModel = (SimpleValueViewModel) list.get(0).getArg();
                SimpleViewModel resultModel = new SimpleViewModel();
                resultModel.setCode(tempModel.status);
                resultModel.setName(tempModel.getName());
                txtFarmExample.setTag(resultModel);
            }

            @Override
            public void failure(String message) {
                ToastUtil.show(YoungFarmerDetailActivity.this, "获取失败");
            }

        });
    }

    /**
     * "#.#" keeps at most one decimal and drops a trailing zero: 12.0 shows as "12" and 2.56 as
     * "2.6". It is used to put stored numbers back into edit fields and into the industry summary.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.#");


    private void showSimpleValuePicker(List<SimpleViewModel> values, final TextView txtName) {
        SinglePicker<SimpleViewModel> picker = new SinglePicker<>(this, values);
        picker.setOffset(1); // 偏移量，只有三个选项时的偏移量，大于三项时的默认偏移量为2
        picker.setSelectedIndex(0);
        picker.setTextSize(12);
        picker.setLineConfig(new WheelView.LineConfig(0.3f));
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<SimpleViewModel>() {
            @Override
            public void onItemPicked(int index, SimpleViewModel item) {
                txtName.setText(item.getName());
                txtName.setTag(item);
            }
        });
        picker.show();
    }

    private void onJobTypePicker() {
        // The result has two levels: item 0 is the job type and item 1 the job, and the label
        // shows the job name. Existing objects are updated in place, or created on first use, so
        // selectedJobInfo also keeps the type it belongs to. A failure is silent.
        ProFarmerTool.getDefault().showServiceTypeList(this, new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> list) {
                txtJobType.setText(list.get(1).getName());
                JobTypeRespModel.JobTypeViewModel tempModel = (JobTypeRespModel.JobTypeViewModel) list.get(0);
                if (selectedJobType == null) {
                    selectedJobType = new JobTypeViewModel(tempModel.typeId, tempModel.typeName);
                } else {
                    selectedJobType.setTypeId(tempModel.typeId);
                    selectedJobType.setTypeName(tempModel.typeName);
                }

                JobInfoRespModel.JobInfoViewModel jobInfoViewModel = (JobInfoRespModel.JobInfoViewModel) list.get(1);
                if (selectedJobInfo == null) {
                    selectedJobInfo = new JobInfoViewModel(jobInfoViewModel.typeId, jobInfoViewModel.typeName, jobInfoViewModel.jobId, jobInfoViewModel.jobName);
                } else {
                    selectedJobInfo.setJobId(jobInfoViewModel.jobId);
                    selectedJobInfo.setJobName(jobInfoViewModel.jobName);
                    selectedJobInfo.setTypeId(jobInfoViewModel.typeId);
                    selectedJobInfo.setTypeName(jobInfoViewModel.typeName);
                }
            }

            @Override
            public void failure(String message) {

            }
        });

    }

    private void loadBaseInfo() {
        // Fills the fields that come from the application record. The birth date is derived from
        // the ID number through IdCardUtil rather than asked for. This has to run after
        // setCustomView, because both branches below depend on container visibility.
        txtName.setText(currentApplyInfo.getUserName());
        txtPhone.setText(currentApplyInfo.getUserMobile());
        txtIdCard.setText(currentApplyInfo.getIdentityNumber());
        IdCardUtil card = new IdCardUtil(currentApplyInfo.getIdentityNumber());
        txtBirthDate.setText(card.getYear() + "-" + card.getMonth() + "-" + card.getDay());
        if (llayoutBusinessContainer.getVisibility() == View.VISIBLE) {
            // The summary joins the location parts, a fixed crop-category label, the industry
            // name, the scale formatted by decimalFormat and the unit. A scale of 12.0 with unit
            // "亩" ends in "12亩".
            txtIndustryInfo.setText(currentApplyInfo.getIndustryProvince() + currentApplyInfo.getIndustryCity() + currentApplyInfo.getIndustryRegion() + "    粮食作物  " + currentApplyInfo.getIndustryInfoName() + "    " + decimalFormat.format(currentApplyInfo.getIndustryScale()) + currentApplyInfo.getIndustryUnit());
        }
        if (llayoutSkillContainer.getVisibility() == View.VISIBLE) {
            // With no job name in the record, the skill rows disabled by setCustomView are enabled
            // so the user can pick. Otherwise location, type, job and experience are copied from
            // the record. viewEditable runs after this, so a committed declaration still ends up
            // locked.
            if (TextUtils.isEmpty(currentApplyInfo.getJobName())) {
                llayoutWorkLocation.setEnabled(true);
                llayoutJobType.setEnabled(true);
                llayoutWorkingYears_skill.setEnabled(true);
                edtWorkingYears_skill.setEnabled(true);
            } else {
                //使用申请信息中的工作地点和工种
                txtWorkLocation.setText(currentApplyInfo.getJobProvince() + currentApplyInfo.getJobCity() + currentApplyInfo.getJobRegion());
                workProvinceName = currentApplyInfo.getJobProvince();
                workCityName = currentApplyInfo.getJobCity();
                workRegionName = currentApplyInfo.getJobRegion();
                txtJobType.setText(currentApplyInfo.getJobName());
                selectedJobType = new JobTypeViewModel(currentApplyInfo.getJobTypeId(), currentApplyInfo.getJobTypeName());
                selectedJobInfo = new JobInfoViewModel(currentApplyInfo.getJobTypeId(), currentApplyInfo.getJobTypeName(), currentApplyInfo.getJobId(), currentApplyInfo.getJobName());
                // An experience of 0 or less shows as an empty field instead of "0".
                edtWorkingYears_skill.setText(currentApplyInfo.getExperience() <= 0 ? "" : decimalFormat.format(currentApplyInfo.getExperience()));
            }
        }
    }

    private void loadDetailData() {
        // Runs only when a saved detail exists. Keeping the stored image path means a re-save
        // without a new photo still sends it. Each picker label gets its text and a
        // SimpleViewModel tag back, so buildRequestEntity can read the codes without the user
        // picking again.
        selectedImageUrl = currentApplyDetail.getImagePath();
        txtNationality.setText(currentApplyDetail.getNationalityName());
        txtNationality.setTag(new SimpleViewModel(currentApplyDetail.getNationality(), currentApplyDetail.getNationalityName()));
        txtPolitical.setText(currentApplyDetail.getPoliticalStatusName());
        txtPolitical.setTag(new SimpleViewModel(currentApplyDetail.getPoliticalStatus(), currentApplyDetail.getPoliticalStatusName()));
        txtLocation.setText(currentApplyDetail.getProvince() + currentApplyDetail.getCity() + currentApplyDetail.getRegion());
        birthProvinceName = currentApplyDetail.getProvince();
        birthCityName = currentApplyDetail.getCity();
        birthRegionName = currentApplyDetail.getRegion();
        ImageViewUtil.setUserAvatarWithURLString(context, currentApplyDetail.getImagePath(), imagePortrait);
        // setChecked fires onCheckedChanged, which opens the training sub-rows. Times and
        // experience are loaded only when trained is true, and 0 or fewer times shows as an empty
        // field.
        sbHasTrained.setChecked(currentApplyDetail.getTrained());
        if (currentApplyDetail.getTrained()) {
            edtTrainingTimes.setText(currentApplyDetail.getOtherTrainingTime() <= 0 ? "" : currentApplyDetail.getOtherTrainingTime() + "");
            txtTrainingExperience.setText("已填写");
            trainingExperience = currentApplyDetail.getTrainingExperience();
        }
        // getHasNoCertification drives the certificate switch, and buildRequestEntity writes that
        // same switch back through setHasNoCertification, so the flag makes the round trip
        // unchanged.
        sbHasCertificate.setChecked(currentApplyDetail.getHasNoCertification());
        sbHasProFarmerCertificate.setChecked(currentApplyDetail.getHasNewTypeTrainingCertification());
        sbHasNationCertificate.setChecked(currentApplyDetail.getHasNationalCertification());
        txtNationCertificateLevel.setText(currentApplyDetail.getNationalCertificationGradeName());
        // The numeric grade becomes a string code through +"" and is turned back by
        // Integer.parseInt when saving: grade 3 becomes "3" and then 3 again.
        txtNationCertificateLevel.setTag(new SimpleViewModel(currentApplyDetail.getNationalCertificationGrade() + "", currentApplyDetail.getNationalCertificationGradeName()));
        sbProFarmerAffirmSwitch.setChecked(currentApplyDetail.getHasNewTypeCertification());
        if (currentApplyDetail.getFarmerAffirmList() != null && currentApplyDetail.getFarmerAffirmList().size() > 0) {
            // addData appends to whatever the adapter already holds; this runs once per created
            // form.
            affirmRecyclerAdapter.addData(currentApplyDetail.getFarmerAffirmList());
        }
        if (llayoutBusinessContainer.getVisibility() == View.VISIBLE) {
            // Values of 0 or less show as empty fields. A stored land scale of 0 therefore leaves
            // that field blank, and for kind 1 saving stops until it is filled.
            edtWorkingYears.setText(currentApplyDetail.getIndustryExperience() <= 0 ? "" : decimalFormat.format(currentApplyDetail.getIndustryExperience()));
            edtLastYearIncome.setText(currentApplyDetail.getLastYearIncome() <= 0 ? "" : decimalFormat.format(currentApplyDetail.getLastYearIncome()));
            sbFarmHasRegisted.setChecked(currentApplyDetail.getHasRegisted());
            txtFarmExample.setText(currentApplyDetail.getExampleFarmLevelName());
            txtFarmExample.setTag(new SimpleViewModel(currentApplyDetail.getExampleFarmLevel(), currentApplyDetail.getExampleFarmLevelName()));
            edtFarmArea.setText(currentApplyDetail.getFarmLandScale() <= 0 ? "" : decimalFormat.format(currentApplyDetail.getFarmLandScale()));
            edtFamilyPopulation.setText(currentApplyDetail.getFamilyPerson() <= 0 ? "" : currentApplyDetail.getFamilyPerson() + "");
            edtFamilyWorker.setText(currentApplyDetail.getFamilyWorkingPerson() <= 0 ? "" : currentApplyDetail.getFamilyWorkingPerson() + "");
            edtLastYearTotalIncome.setText(currentApplyDetail.getLastYearFamilyIncome() <= 0 ? "" : decimalFormat.format(currentApplyDetail.getLastYearFamilyIncome()));
        }
        if (llayoutSkillContainer.getVisibility() == View.VISIBLE) {
            edtIncomePerYear.setText(currentApplyDetail.getIncome() <= 0 ? "" : decimalFormat.format(currentApplyDetail.getIncome()));
            // Null parts become "" so that neither the joined label nor the request carries
            // "null".
            workProvinceName = currentApplyDetail.getJobProvince() == null ? "" : currentApplyDetail.getJobProvince();
            workCityName = currentApplyDetail.getJobCity() == null ? "" : currentApplyDetail.getJobCity();
            workRegionName = currentApplyDetail.getJobRegion() == null ? "" : currentApplyDetail.getJobRegion();
            txtWorkLocation.setText(workProvinceName + workCityName + workRegionName);
            txtJobType.setText(currentApplyDetail.getJobName());
            selectedJobType = new JobTypeViewModel(currentApplyDetail.getJobType(), currentApplyDetail.getJobTypeName());
            selectedJobInfo = new JobInfoViewModel(currentApplyDetail.getJobType(), currentApplyDetail.getJobTypeName(), currentApplyDetail.getJobId(), currentApplyDetail.getJobName());
            edtWorkingYears_skill.setText(currentApplyDetail.getJobExperience() <= 0 ? "" : decimalFormat.format(currentApplyDetail.getJobExperience()));
        }
    }

    private void saveApplyDetail(boolean isConfirm) {
        // Validates in a fixed order and stops at the first failure with a toast. The grade is
        // required only when both certificate switches are on, and the affirm list must be
        // non-empty only when its switch is on. The business section always needs working years
        // and income, and the five farm fields are checked only for kind 1. The apply type is
        // checked last, and the skill section has no checks.
        if (TextUtils.isEmpty(txtNationality.getText())) {
            ToastUtil.show(context, "请选择民族");
        } else if (TextUtils.isEmpty(txtPolitical.getText())) {
            ToastUtil.show(context, "请选择政治面貌");
        } else if (TextUtils.isEmpty(txtLocation.getText())) {
            ToastUtil.show(context, "请选择户籍所在地");
        } else if (sbHasTrained.isChecked() && TextUtils.isEmpty(edtTrainingTimes.getText().toString())) {
            ToastUtil.show(context, "请填写每年平均培训次数");
        } else if (sbHasCertificate.isChecked() && sbHasNationCertificate.isChecked() && TextUtils.isEmpty(txtNationCertificateLevel.getText())) {
            ToastUtil.show(context, "请选择国家职业资格证书等级");
        } else if (sbProFarmerAffirmSwitch.isChecked() && (affirmRecyclerAdapter.getData() == null || affirmRecyclerAdapter.getData().size() == 0)) {
            ToastUtil.show(context, "请添加新型职业农民证书认定信息");
        } else {
            if (llayoutBusinessContainer.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(edtWorkingYears.getText().toString())) {
                    ToastUtil.show(context, "请填写从业年限");
                    return;
                }
                if (TextUtils.isEmpty(edtLastYearIncome.getText().toString())) {
                    ToastUtil.show(context, "请填写上年度经营收入");
                    return;
                }
                if (declarationType == 1) {
                    if (TextUtils.isEmpty(txtFarmExample.getText())) {
                        ToastUtil.show(context, "请选择示范性家庭农场等级");
                        return;
                    }
                    if (TextUtils.isEmpty(edtFarmArea.getText())) {
                        ToastUtil.show(context, "请填写土地经营规模");
                        return;
                    }
                    if (TextUtils.isEmpty(edtFamilyPopulation.getText())) {
                        ToastUtil.show(context, "请填写家庭总人口");
                        return;
                    }
                    if (TextUtils.isEmpty(edtFamilyWorker.getText())) {
                        ToastUtil.show(context, "请填写家庭从业人口");
                        return;
                    }
                    if (TextUtils.isEmpty(edtLastYearTotalIncome.getText())) {
                        ToastUtil.show(context, "请填写上年度家庭总收");
                        return;
                    }
                }
            }

            if (TextUtils.isEmpty(applyTypeTxt.getText().toString())) {
                ToastUtil.show(context, "请选择申请方式");
                return;
            }

            if (llayoutSkillContainer.getVisibility() == View.VISIBLE) {
            }

            // Commit asks for confirmation first because a submitted declaration cannot be changed
            // afterwards; cancel just closes the dialog. Save goes straight to the request.
            if (isConfirm) {
                IAlertDialog alertDialog = new com.ralnora.farmcourses.widget.AlertDialog(context);
                alertDialog.setTitle("申报信息一旦提交不能修改");
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        confiremDeclaration(isConfirm);
                    }
                });
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                alertDialog.show();

            } else {
                confiremDeclaration(isConfirm);
            }

        }
    }

    private ApplyDetailRequestBO buildRequestEntity(boolean isConfirm) {
        // Builds the request from views, tags and fields. It relies on saveApplyDetail having
        // passed, so the nationality and political tags are set and the required numeric texts are
        // not empty. The name, gender, mobile, ID number and declare id come straight from the
        // application record, not from the screen.
        ApplyDetailRequestBO requestEntity = new ApplyDetailRequestBO();
        if (isConfirm) {
            requestEntity.setOprateType("commit");
        } else {
            requestEntity.setOprateType("save");
        }
        requestEntity.setDeclareId(currentApplyInfo.getDeclareId());
        requestEntity.setDeclareType(declarationType);
        requestEntity.setUserId(NormetixApp.getAppComponent().getUserInfo().getUserId());
        requestEntity.setUserName(currentApplyInfo.getUserName());
        requestEntity.setUserGender(currentApplyInfo.getUserGender());
        requestEntity.setUserMobile(currentApplyInfo.getUserMobile());
        requestEntity.setIdentityNumber(currentApplyInfo.getIdentityNumber());
        requestEntity.setUserBirthday(DateUtil.getTimesStampOfDate(txtBirthDate.getText().toString()));
        requestEntity.setNationality(((SimpleViewModel) txtNationality.getTag()).getCode());
        requestEntity.setPoliticalStatus(((SimpleViewModel) txtPolitical.getTag()).getCode());
        requestEntity.setProvince(birthProvinceName);
        requestEntity.setCity(birthCityName);
        requestEntity.setRegion(birthRegionName);

        // The training fields are sent whatever the switch position; the times are sent as raw
        // text and may be "".
        requestEntity.setIsTrained(sbHasTrained.isChecked() ? "1" : "0");
        requestEntity.setOtherTrainingTime(edtTrainingTimes.getText().toString());
        requestEntity.setTrainingExperience(trainingExperience);
        requestEntity.setHasNoCertification(sbHasCertificate.isChecked() ? 1 : 0);
        requestEntity.setApplyType(selectApplyType.getStatus());

        // The sub-certificate flags and the grade are set only when the main certificate switch is
        // on; otherwise they keep the request defaults.
        if (sbHasCertificate.isChecked()) {
            requestEntity.setHasNewTypeTrainingCertification(sbHasProFarmerCertificate.isChecked() ? 1 : 0);
            requestEntity.setHasNationalCertification(sbHasNationCertificate.isChecked() ? 1 : 0);
            if (sbHasNationCertificate.isChecked()) {
                requestEntity.setNationalCertificationGrade(Integer.parseInt(((SimpleViewModel) txtNationCertificateLevel.getTag()).getCode()));
            }
        }
        requestEntity.setImagePath(selectedImageUrl == null ? "" : selectedImageUrl);

        requestEntity.setHasNewTypeCertification(sbProFarmerAffirmSwitch.isChecked() ? 1 : 0);
        // Each affirm row becomes a FarmerAffirmRequestBO with certification id -1, the declare
        // id, the grade code, the date turned into a timestamp and the department. The list is
        // sent as a JSON array string, so two rows give an array of two objects and no rows give
        // "[]".
        if (affirmRecyclerAdapter.getData() != null && affirmRecyclerAdapter.getData().size() > 0) {
            List<FarmerAffirmRequestBO> certificateList = new ArrayList<>();
            for (FarmerAffirmViewModel viewModel : affirmRecyclerAdapter.getData()) {
                FarmerAffirmRequestBO certificateObj = new FarmerAffirmRequestBO();
                certificateObj.setCertificationId(-1);
                certificateObj.setDeclareId(currentApplyInfo.getDeclareId());
                certificateObj.setCertificationGrade(viewModel.getLevelCode());
                certificateObj.setCertificationDate(DateUtil.getTimesStampOfDate(viewModel.getAffirmTime()));
                certificateObj.setCertificationDepartment(viewModel.getAffirmDeparment());
                certificateList.add(certificateObj);
            }
            requestEntity.setFarmerCertifications(new Gson().toJson(certificateList));
        } else {
            requestEntity.setFarmerCertifications("[]");
        }
        // Working years and last-year income are parsed directly because validation required them,
        // so "15" becomes 15.0. The farm fields are required only for kind 1, so each one is set
        // only when its text is not empty; for kinds 2 and 5 a blank field is left unset.
        if (llayoutBusinessContainer.getVisibility() == View.VISIBLE) {
            requestEntity.setIndustryExperience(Double.parseDouble(edtWorkingYears.getText().toString()));
            requestEntity.setLastYearIncome(Double.parseDouble(edtLastYearIncome.getText().toString()));
            requestEntity.setHasRegisted(sbFarmHasRegisted.isChecked() ? 1 : 0);
            if (!TextUtils.isEmpty(txtFarmExample.getText())) {
                requestEntity.setExampleFarmLevel(((SimpleViewModel) txtFarmExample.getTag()).getCode());
            }
            if (!TextUtils.isEmpty(edtFarmArea.getText().toString())) {
                requestEntity.setFarmLandScale(Double.parseDouble(edtFarmArea.getText().toString()));
            }
            if (!TextUtils.isEmpty(edtFamilyPopulation.getText().toString())) {
                requestEntity.setFamilyPerson(Integer.parseInt(edtFamilyPopulation.getText().toString()));
            }
            if (!TextUtils.isEmpty(edtFamilyWorker.getText().toString())) {
                requestEntity.setFamilyWorkingPerson(Integer.parseInt(edtFamilyWorker.getText().toString()));
            }
            if (!TextUtils.isEmpty(edtLastYearTotalIncome.getText().toString())) {
                requestEntity.setLastYearFamilyIncome(Double.parseDouble(edtLastYearTotalIncome.getText().toString()));
            }
        }
        // The work location parts are sent as they are held. The job type and job ids are sent
        // only when selected, and the optional income and experience only when their text is not
        // empty.
        if (llayoutSkillContainer.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(edtIncomePerYear.getText().toString())) {
                requestEntity.setIncome(Double.parseDouble(edtIncomePerYear.getText().toString()));
            }
            requestEntity.setJobProvince(workProvinceName);
            requestEntity.setJobCity(workCityName);
            requestEntity.setJobRegion(workRegionName);
            if (selectedJobType != null) {
                requestEntity.setJobType(selectedJobType.getTypeId());
            }
            if (selectedJobInfo != null) {
                requestEntity.setJobId(selectedJobInfo.getJobId());
            }

            if (!TextUtils.isEmpty(edtWorkingYears_skill.getText().toString())) {
                requestEntity.setJobExperience(Double.parseDouble(edtWorkingYears_skill.getText().toString()));
            }
        }
        return requestEntity;
    }

    private void confiremDeclaration(boolean isConfirm) {
        // Shows the dialog, builds the request and sends it. Result code 1 counts as success; any
        // other code shows the server message.
        progressDialog.setMessage("正在提交……");
        progressDialog.show();
        final String actionName = isConfirm ? "提交" : "保存";
        ApplyDetailRequestBO entity = buildRequestEntity(isConfirm);
        mDataInterface.addDeclareDetail(this, entity, new HttpResponse2(ResponseEntity2.class) {
            @Override
            public void onSuccess(Object o) {
                progressDialog.dismiss();
                ResponseEntity2 responBo = (ResponseEntity2) o;
                // On success, FirstEventBus with "key_check_apply_info" is posted for listening
                // screens, and a commit also opens ApplyEntryActivity. This form itself stays
                // open.
                if (responBo.getCode() == 1) {
                    ToastUtil.show(context, actionName + "成功");
                    EventBus.getDefault().post(new FirstEventBus("key_check_apply_info"));
                    if (isConfirm) {
                        Intent i = new Intent(context, ApplyEntryActivity.class);
                        startActivity(i);
                    }
                } else {
                    ToastUtil.show(context, actionName + "失败:" + responBo.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                progressDialog.dismiss();
                // A transport failure dismisses the dialog and shows the error with the action
                // name, for example "保存失败:" plus the message.
                ToastUtil.show(context, actionName + "失败:" + errorMsg);
            }
        });
    }

    private void onIndustryResgionPicker() {
        // The location picker returns three levels, items 0, 1 and 2, as province, city and
        // region. Picking A, B and C shows "ABC" while the three parts are kept apart for the
        // request. Both branches ignore failures.
        if (LOCATION_BIRTH_REQUEST_CODE == locationRequestCode) { //户籍所在地
            ProFarmerTool.getDefault().showNGLocationList(this, "户籍所在地", new ProFarmerToolCallBack() {
                @Override
                public void onSelect(List<ISelectAble> list) {
                    birthProvinceName = list.get(0).getName();
                    birthCityName = list.get(1).getName();
                    birthRegionName = list.get(2).getName();
                    txtLocation.setText(birthProvinceName + birthCityName + birthRegionName);
                }

                @Override
                public void failure(String message) {

                }
            });
        } else if (LOCATION_WORK_REQUEST_CODE == locationRequestCode) { //工作地点
            ProFarmerTool.getDefault().showNGLocationList(this, "工作地点", new ProFarmerToolCallBack() {
                @Override
                public void onSelect(List<ISelectAble> list) {
                    workProvinceName = list.get(0).getName();
                    workCityName = list.get(1).getName();
                    workRegionName = list.get(2).getName();
                    txtWorkLocation.setText(workProvinceName + workCityName + workRegionName);
                }

                @Override
                public void failure(String message) {

                }
            });
        }
    }

    private void onApplyTypeListPicker() {
        // Fetches the list again on every tap. The picker opens only when the code is 1 and
        // arrayHasElement accepts the content; otherwise the server message is shown. The dialog
        // is dismissed in both callbacks.
        progressDialog.setMessage("数据获取中……");
        progressDialog.show();
        mDataInterface.getApllyTypeList(context, new HttpResponse2(ApplyTypeListResponseModel.class) {
            @Override
            public void onSuccess(Object o) {
                ApplyTypeListResponseModel respModel = (ApplyTypeListResponseModel) o;
                if (respModel.getCode() == 1 && ListUtil.arrayHasElement(respModel.getContent())) {
                    showApplyTypeListPicker(respModel.getContent());
                } else {
                    ToastUtil.show(context, respModel.getMessage());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                progressDialog.dismiss();
                ToastUtil.show(context, "获取申请列表失败, " + errorMsg);
            }
        });
    }

    private void showApplyTypeListPicker(List<ApplyTypeListResponseModel.ApplyTypeListModel> list) {
        final List<ApplyTypeListResponseModel.ApplyTypeListModel> parsData = list;
        // Every entry's value goes into the wheel in list order. The picked index maps straight
        // back into parsData.
        String[] datas = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            datas[i] = list.get(i).getValue();
        }
        OptionPicker picker = new OptionPicker(this, datas);
        picker.setOffset(1); // 偏移量，只有三个选项时的偏移量，大于三项时的默认偏移量为2
        // The wheel opens on index 0, but only onOptionPicked stores a choice; closing without
        // picking leaves selectApplyType and the label unchanged.
        picker.setSelectedIndex(0);
        picker.setTextSize(12);
        picker.setLineConfig(new WheelView.LineConfig(0.3f));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                selectApplyType = parsData.get(index);
                applyTypeTxt.setText(item);
            }
        });
        picker.show();
    }

    //按下回车键时隐藏软键盘并消费该事件
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            boolean flag = false;
            // Only the ACTION_DOWN of Enter is consumed and hides the soft keyboard. The
            // matching ACTION_UP and all other keys pass on to the EditText.
            if ((i == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                // The window token of the field that got the key is used to hide the keyboard.
                InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                flag = true;
            }
            return flag;
        }
    };
}
