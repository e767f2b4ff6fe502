/*
 * Collects and submits a professional farmer declaration of type 3 or 4. findView binds each
 * labeled form row. initUI then reads the launch extras and sets the title. When an existing
 * application arrives, initUI fills the form and locks it unless its approve status is 0 or 6.
 * Each picker writes both the row's shown text and a selection field (sex keeps only text).
 * saveDeclaration validates the shown texts, and a confirm dialog then calls confiremDeclaration.
 * That method builds the request from the selection fields in buildSaveEntity and posts it, so
 * every picker must set its text and its field together.
 */
package com.ralnora.farmcourses.profarmer.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.google.gson.Gson;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.MainActivity;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.entity.event.FirstEventBus;
import com.ralnora.farmcourses.entity.response.ResponseEntity2;
import com.ralnora.farmcourses.profarmer.model.ApplyInfoViewModel;
import com.ralnora.farmcourses.profarmer.model.JobInfoViewModel;
import com.ralnora.farmcourses.profarmer.model.JobTypeViewModel;
import com.ralnora.farmcourses.profarmer.model.SimpleViewModel;
import com.ralnora.farmcourses.util.ActivityStackUtil;
import com.ralnora.farmcourses.util.IdCardUtil;
import com.ralnora.farmcourses.util.Regex;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.AlertDialog;
import com.ralnora.farmcourses.widget.IAlertDialog;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.profarmer.model.JobInfoRespModel;
import com.normetix.business.profarmer.model.JobTypeRespModel;
import com.normetix.business.profarmer.model.SimpleValueViewModel;
import com.normetix.business.profarmer.tool.ProFarmerTool;
import com.normetix.business.profarmer.tool.ProFarmerToolCallBack;
import com.normetix.common.UserBehaviorLogTool;
import com.normetix.common.view.jdselector.ISelectAble;
import com.ypy.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProfessionalApplyActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    /**
     * Read from extra_type in initUI, defaulting to 1. Only 3 and 4 get a title and a job picker,
     * and the value is sent unchanged as the declare type.
     */
    private int declarationType;
    /**
     * Created once in initUI and reused for each submission: shown before the request and
     * dismissed in both response callbacks.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the latest confirm dialog; showConfrimDialog replaces it with a new instance each time
     * validation passes.
     */
    private IAlertDialog mDialog;
    //main layout field
    private EditText edtName;
    private EditText edtIdCard;
    private EditText edtPhoneNumber;
    private EditText edtWorkingYears;
    private TextView txtSex;
    private TextView txtEducation;
    private TextView txtLocation;
    private TextView txtJob;
    private TextView txtEmployerType;
    private Button btnConfirm;
    /**
     * Row containers for the picker rows. They receive the clicks that onClick dispatches, and
     * viewEditable disables them so a locked form cannot open pickers.
     */
    private View sexView;
    private View educationView;
    private View locaationView;
    private View jobView;
    private View employerTypeView;


    /**
     * Formats the loaded experience value for display; with pattern "#.#" a whole value such as 3
     * shows as "3", which buildSaveEntity can parse back as an int.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.#");
    //选择结果保存
    private SimpleViewModel selectedEducation;
    private JobTypeViewModel selectedJobType;
    private JobInfoViewModel selectedJobInfo;

    /**
     * All three levels are submitted, even though the picker shows only one of them in
     * txtLocation. loadDataToUI also sets them from the stored application.
     */
    private String provinceName;
    private String cityName;
    private String regionName;
    private SimpleViewModel selectedCompanyType;


    /**
     * Consumes Enter key-down so a single-line field does not act on Enter, and hides the
     * keyboard. The working-years field does not use this listener.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                return true;
            }
            return false;
        }
    };

    //获取编辑数据
    private ApplyInfoViewModel currentApplyInfo;

    /**
     * Starts a blank form. The type is stored under extra_type, which initUI reads with a default
     * of 1.
     */
    public static void startActivity(Context context, @IProFarmerApply.Type int type) {
        Intent intent = new Intent(context, ProfessionalApplyActivity.class);
        intent.putExtra("extra_type", type);
        context.startActivity(intent);
    }

    /**
     * Starts the form on an existing application, passed under extra_parcelable_object so initUI
     * loads it into the rows.
     */
    public static void startActivity(Context context, @IProFarmerApply.Type int type, ApplyInfoViewModel model) {
        Intent intent = new Intent(context, ProfessionalApplyActivity.class);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_parcelable_object", model);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void findView() {
        // Every row is an included layout sharing the ids text, edit and detail_text, so each
        // child lookup is done on its own row view to tell the rows apart.
        setContentView(R.layout.activity_professional_declaration);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        View nameView = findViewById(R.id.llayout_name);
        TextView txtName = (TextView) nameView.findViewById(R.id.text);
        txtName.setText("姓名");
        edtName = (EditText) nameView.findViewById(R.id.edit);
        edtName.setMaxLines(1);
        edtName.setOnKeyListener(keyListener);

        sexView = findViewById(R.id.llayout_sex);
        TextView txtSexTitle = (TextView) sexView.findViewById(R.id.text);
        txtSexTitle.setText("性别");
        txtSex = (TextView) sexView.findViewById(R.id.detail_text);
        sexView.setOnClickListener(this);

        View idCardView = findViewById(R.id.llayout_id_card);
        TextView txtIdCard = (TextView) idCardView.findViewById(R.id.text);
        txtIdCard.setText("身份证号");
        edtIdCard = (EditText) idCardView.findViewById(R.id.edit);
        edtIdCard.setMaxLines(1);
        edtIdCard.setOnKeyListener(keyListener);

        View phoneView = findViewById(R.id.llayout_phone);
        TextView txtPhoneNumber = (TextView) phoneView.findViewById(R.id.text);
        txtPhoneNumber.setText("手机号");
        edtPhoneNumber = (EditText) phoneView.findViewById(R.id.edit);
        edtPhoneNumber.setMaxLines(1);
        edtPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Prefilled with the login phone; when editing, loadDataToUI overwrites it with the
        // application's mobile.
        edtPhoneNumber.setText(NormetixApp.getAppComponent().getUserInfo().getLoginPhone());
        edtPhoneNumber.setOnKeyListener(keyListener);

        educationView = findViewById(R.id.llayout_education);
        TextView txtEducationTitle = (TextView) educationView.findViewById(R.id.text);
        txtEducationTitle.setText("文化程度");
        txtEducation = (TextView) educationView.findViewById(R.id.detail_text);
        educationView.setOnClickListener(this);

        jobView = findViewById(R.id.llayout_job);
        TextView txtJobTitle = (TextView) jobView.findViewById(R.id.text);
        txtJobTitle.setText("从事工种");
        txtJob = (TextView) jobView.findViewById(R.id.detail_text);
        jobView.setOnClickListener(this);

        locaationView = findViewById(R.id.llayout_job_region);
        TextView txtLocationTitle = (TextView) locaationView.findViewById(R.id.text);
        txtLocationTitle.setText("工作所在地");
        txtLocation = (TextView) locaationView.findViewById(R.id.detail_text);
        locaationView.setOnClickListener(this);

        // Working years has a number-only input type and a visible unit label; buildSaveEntity
        // parses its text as an int.
        View workingYearsView = findViewById(R.id.llayout_working_years);
        TextView txtWorkingYearsTitle = (TextView) workingYearsView.findViewById(R.id.text);
        txtWorkingYearsTitle.setText("从业年限");
        edtWorkingYears = (EditText) workingYearsView.findViewById(R.id.edit);
        edtWorkingYears.setMaxLines(1);
        edtWorkingYears.setInputType(InputType.TYPE_CLASS_NUMBER);
        TextView txtYearUnit = (TextView) workingYearsView.findViewById(R.id.custom_unit);
        txtYearUnit.setVisibility(View.VISIBLE);
        txtYearUnit.setText("年");

        employerTypeView = findViewById(R.id.llayout_employer_type);
        TextView txtEmployerTypeTitle = (TextView) employerTypeView.findViewById(R.id.text);
        txtEmployerTypeTitle.setText("单位类别");
        txtEmployerType = (TextView) employerTypeView.findViewById(R.id.detail_text);
        employerTypeView.setOnClickListener(this);

        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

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
        progressDialog = new ProgressDialog(context);

        // A missing extra gives 1, which leaves the toolbar title unset here and makes the job row
        // open nothing on click.
        declarationType = getIntent().getIntExtra("extra_type", 1);
        switch (declarationType) {

            case 3:
                toolbar.setTitle("专业技能型");
                break;
            case 4:
                toolbar.setTitle("专业服务型");
                break;
            default:
                break;

        }
        currentApplyInfo = getIntent().getParcelableExtra("extra_parcelable_object");
        // Opened through its route, the application comes as extra_data.
        if (currentApplyInfo == null && getIntent().hasExtra("extra_data")) {
            // The serializable extra is written to JSON and read back, so Gson maps its fields
            // onto ApplyInfoViewModel by name.
            currentApplyInfo = new Gson().fromJson(new Gson().toJson(getIntent().getSerializableExtra("extra_data")), ApplyInfoViewModel.class);
        }
        if (currentApplyInfo != null) {
            //查看编辑（审核通过错误）：只能查看，不能编辑。审核驳回：可以编辑重新提交
            if (currentApplyInfo.getApproveStatus() != 0 && currentApplyInfo.getApproveStatus() != 6) {
                // Any status other than 0 and 6 locks the form; the data is still loaded below so
                // it can be read.
                viewEditable(false);
            }
            loadDataToUI();
        }
    }

    /**
     * Toggles every input, its clickable row container and the confirm button together, and swaps
     * the button between green and gray backgrounds. This class calls it only with false, so a
     * loaded application with a locking status cannot be changed or resubmitted.
     */
    private void viewEditable(Boolean b) {
        edtName.setEnabled(b);
        txtSex.setEnabled(b);
        edtIdCard.setEnabled(b);
        // The phone field is disabled whichever value is passed.
        edtPhoneNumber.setEnabled(false);
        txtEducation.setEnabled(b);
        txtJob.setEnabled(b);
        txtLocation.setEnabled(b);
        edtWorkingYears.setEnabled(b);
        txtEmployerType.setEnabled(b);

        sexView.setEnabled(b);
        educationView.setEnabled(b);
        jobView.setEnabled(b);
        locaationView.setEnabled(b);
        employerTypeView.setEnabled(b);

        btnConfirm.setEnabled(b);
        if (b) {
            btnConfirm.setBackgroundResource(R.drawable.btn_fill_green_4);
        } else {
            btnConfirm.setBackgroundResource(R.drawable.btn_fill_gray_4);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. The picker rows are registered through their
        // containers, so these are row ids, not the ids of the inner text views.
        switch (view.getId()) {
            case R.id.btn_confirm:
                saveDeclaration();
                break;
            case R.id.llayout_sex:
                onSexPicker();
                break;
            case R.id.llayout_education:
                onEducationLevelPicker();
                break;
            case R.id.llayout_job:
                // Type 3 opens the job-type list and type 4 the service-type list; both fill the
                // same fields. Any other type opens nothing.
                switch (declarationType) {
                    case 3:
                        onJobTypePicker();
                        break;
                    case 4:
                        onServiceTypePicker();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.llayout_job_region:
                onIndustryResgionPicker();
                break;
            case R.id.llayout_employer_type:
                onCompanyTypePicker();
                break;
        }

    }

    /**
     * Offers codes 1 and 2 but keeps only the picked name in txtSex. buildSaveEntity maps that
     * text back to a code, so the names here must match the one it compares against.
     */
    private void onSexPicker() {
        List<SimpleViewModel> sexOptions = new ArrayList<>();
        sexOptions.add(new SimpleViewModel("1", "男"));
        sexOptions.add(new SimpleViewModel("2", "女"));
        SinglePicker<SimpleViewModel> picker = new SinglePicker<>(this, sexOptions);
        picker.setOffset(1);
        // The wheel always opens on the first option, not on the current choice.
        picker.setSelectedIndex(0);
        picker.setTextSize(12);
        picker.setLineConfig(new WheelView.LineConfig(0.3F));
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<SimpleViewModel>() {
            @Override
            public void onItemPicked(int index, SimpleViewModel item) {
                txtSex.setText(item.getName());
            }
        });
        picker.show();
    }

    private void onEducationLevelPicker() {
        ProFarmerTool.getDefault().showEducationLevelList(this, new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> options) {
                // Created on the first pick. After loadDataToUI it already exists and only its
                // code is replaced, so its stored name may go stale; the name is not submitted.
                if (selectedEducation == null) {
                    selectedEducation = new SimpleViewModel();
                }
                // The first selected option carries a SimpleValueViewModel in its arg, and its
                // status is the code sent as education.
                SimpleValueViewModel model = (SimpleValueViewModel) options.get(0).getArg();
                //save selected Edu
                selectedEducation.setCode(model.status);
                txtEducation.setText(options.get(0).getName());
            }

            @Override
            public void failure(String message) {

            }
        });
    }


    private void onCompanyTypePicker() {
        ProFarmerTool.getDefault().showCompanyList(this, new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> options) {
                // Unlike education, both code and name are stored here; only the code is
                // submitted.
                SimpleValueViewModel model = (SimpleValueViewModel) options.get(0).getArg();
                txtEmployerType.setText(model.getName());
                if (selectedCompanyType == null) {
                    selectedCompanyType = new SimpleViewModel();
                }
                selectedCompanyType.setCode(model.status);
                selectedCompanyType.setName(model.getName());
            }

            @Override
            public void failure(String message) {

            }
        });
    }


    /**
     * The callback gets two levels: index 0 is the job type and index 1 the job within it, and the
     * row shows only the job's name. Existing selection objects, including those created by
     * loadDataToUI, are updated in place rather than replaced.
     */
    private void onJobTypePicker() {
        ProFarmerTool.getDefault().showJobTypeList(this, new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> options) {
                txtJob.setText(options.get(1).getName());
                JobTypeRespModel.JobTypeViewModel tempModel = (JobTypeRespModel.JobTypeViewModel) options.get(0);
                if (selectedJobType == null) {
                    selectedJobType = new JobTypeViewModel(tempModel.typeId, tempModel.typeName);
                } else {
                    selectedJobType.setTypeId(tempModel.typeId);
                    selectedJobType.setTypeName(tempModel.typeName);
                }
                // The job entry carries its own type id and name, so selectedJobInfo records the
                // type alongside the job.
                JobInfoRespModel.JobInfoViewModel tempModel1 = (JobInfoRespModel.JobInfoViewModel) options.get(1);
                if (selectedJobInfo == null) {
                    selectedJobInfo = new JobInfoViewModel(tempModel1.typeId, tempModel1.typeName, tempModel1.jobId, tempModel1.jobName);
                } else {
                    selectedJobInfo.setJobId(tempModel1.jobId);
                    selectedJobInfo.setJobName(tempModel1.jobName);
                    selectedJobInfo.setTypeId(tempModel1.typeId);
                    selectedJobInfo.setTypeName(tempModel1.typeName);
                }
            }

            @Override
            public void failure(String message) {

            }
        });
    }


    /**
     * Same two-level handling as onJobTypePicker, against the service-type list used for type 4.
     */
    private void onServiceTypePicker() {
        ProFarmerTool.getDefault().showServiceTypeList(this, new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> options) {
                txtJob.setText(options.get(1).getName());
                JobTypeRespModel.JobTypeViewModel tempModel = (JobTypeRespModel.JobTypeViewModel) options.get(0);
                if (selectedJobType == null) {
                    selectedJobType = new JobTypeViewModel(tempModel.typeId, tempModel.typeName);
                } else {
                    selectedJobType.setTypeId(tempModel.typeId);
                    selectedJobType.setTypeName(tempModel.typeName);
                }
                JobInfoRespModel.JobInfoViewModel tempModel1 = (JobInfoRespModel.JobInfoViewModel) options.get(1);
                if (selectedJobInfo == null) {
                    selectedJobInfo = new JobInfoViewModel(tempModel1.typeId, tempModel1.typeName, tempModel1.jobId, tempModel1.jobName);
                } else {
                    selectedJobInfo.setJobId(tempModel1.jobId);
                    selectedJobInfo.setJobName(tempModel1.jobName);
                    selectedJobInfo.setTypeId(tempModel1.typeId);
                    selectedJobInfo.setTypeName(tempModel1.typeName);
                }
            }

            @Override
            public void failure(String message) {

            }
        });
    }

    /**
     * Copies an existing application into the rows and seeds every selection field. An untouched
     * resubmission therefore sends the stored codes, ids and location names.
     */
    private void loadDataToUI() {
        edtName.setText(currentApplyInfo.getUserName());
        txtSex.setText(currentApplyInfo.getUserGenderName());
        edtIdCard.setText(currentApplyInfo.getIdentityNumber());
        edtPhoneNumber.setText(currentApplyInfo.getUserMobile());
        txtEducation.setText(currentApplyInfo.getEducationName());
        txtJob.setText(currentApplyInfo.getJobName());
        // Here the location row shows all three levels joined with no separator, whereas
        // onIndustryResgionPicker shows only the most specific one.
        txtLocation.setText(currentApplyInfo.getJobProvince() + currentApplyInfo.getJobCity() + currentApplyInfo.getJobRegion());
        edtWorkingYears.setText(decimalFormat.format(currentApplyInfo.getExperience()));
        txtEmployerType.setText(currentApplyInfo.getCompanyTypeName());
        // The newer entry hands the codes alone: a row left without a name shows the name its
        // picker gives the code, as on the young-farmer form.
        if (TextUtils.isEmpty(txtSex.getText())) {
            // Any code other than "1", including null, falls back to the second option.
            txtSex.setText("1".equals(currentApplyInfo.getUserGender()) ? "男" : "女");
        }
        YoungFarmerApplyActivity.showOptionName(txtEducation, "EDUCATION", 0, currentApplyInfo.getEducation());
        YoungFarmerApplyActivity.showOptionName(txtEmployerType, "COMPANY", 0, currentApplyInfo.getCompanyType());
        selectedEducation = new SimpleViewModel(currentApplyInfo.getEducation(), currentApplyInfo.getEducationName());
        selectedJobType = new JobTypeViewModel(currentApplyInfo.getJobTypeId(), currentApplyInfo.getJobTypeName());
        selectedJobInfo = new JobInfoViewModel(currentApplyInfo.getJobTypeId(), currentApplyInfo.getJobTypeName(),
                currentApplyInfo.getJobId(), currentApplyInfo.getJobName());
        provinceName = currentApplyInfo.getJobProvince();
        cityName = currentApplyInfo.getJobCity();
        regionName = currentApplyInfo.getJobRegion();
        selectedCompanyType = new SimpleViewModel(currentApplyInfo.getCompanyType(), currentApplyInfo.getCompanyTypeName());
    }

    /**
     * Checks the fields in a fixed order and toasts only the first problem; the confirm dialog
     * opens only when all checks pass. An empty result from IdCardUtil.errorMessage counts as
     * valid. Picker rows are checked by their shown text, which is why each picker sets its text
     * together with its selection field.
     */
    private void saveDeclaration() {
        if (TextUtils.isEmpty(edtName.getText())) {
            ToastUtil.show(context, "请输入姓名");
        } else {
            String idCareErrorMessage = IdCardUtil.errorMessage(edtIdCard.getText().toString());
            if (!TextUtils.isEmpty(idCareErrorMessage)) {
                ToastUtil.show(ProfessionalApplyActivity.this, idCareErrorMessage);
            } else if (!Regex.checkPhoneNumber(edtPhoneNumber.getText().toString())) {
                ToastUtil.show(context, "手机号码格式有误!");
            } else if (TextUtils.isEmpty(txtSex.getText())) {
                ToastUtil.show(context, "请选择性别");
            } else if (TextUtils.isEmpty(txtEducation.getText())) {
                ToastUtil.show(context, "请选择文化程度");
            } else if (TextUtils.isEmpty(txtLocation.getText())) {
                ToastUtil.show(context, "请选择生产所在地");
            } else if (TextUtils.isEmpty(txtJob.getText())) {
                ToastUtil.show(context, "请选择从事工种");
            } else if (TextUtils.isEmpty(edtWorkingYears.getText())) {
                ToastUtil.show(context, "请输入工作年限");
            } else if (TextUtils.isEmpty(txtEmployerType.getText())) {
                ToastUtil.show(context, "请选择单位类别");
            } else {
                showConfrimDialog();
            }
        }

    }

    private void showConfrimDialog() {
        mDialog = new AlertDialog(context);
        mDialog.setTitle("申报信息一旦提交，审核期间不能修改");
        // Only the positive button submits, so nothing is sent until the user confirms.
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                confiremDeclaration();
            }
        });
        // Cancel adds no action of its own, leaving the form as it is for further edits.
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        mDialog.show();
    }

    /**
     * Builds the request from the current selections and posts it through mDataInterface. The
     * progress dialog is shown first and is dismissed in both the success and the failure
     * callback.
     */
    private void confiremDeclaration() {
        progressDialog.setMessage("正在提交……");
        progressDialog.show();
        ApplyInfoViewModel requestEntity = buildSaveEntity();
        mDataInterface.addDeclareInfo(this, requestEntity, new HttpResponse2(ResponseEntity2.class) {
            @Override
            public void onSuccess(Object result) {
                progressDialog.dismiss();
                ResponseEntity2 responBo = (ResponseEntity2) result;
                // A response code of 1 counts as accepted; any other code toasts the server's
                // message.
                if (responBo.getCode() == 1) {
                    ToastUtil.show(context, "申请已提交，请耐心等候审核");
                    UserBehaviorLogTool.getDefault().postEvent(ProfessionalApplyActivity.this, "zhinong", "declare", "");
                    // If ApplyEntryActivity is still in the stack, an event keyed
                    // key_check_apply_info is posted before returning to it; otherwise the user
                    // goes to MainActivity. This activity is not finished here.
                    if (ActivityStackUtil.isExsit(ProfessionalApplyActivity.this, ApplyEntryActivity.class)) {
                        EventBus.getDefault().post(new FirstEventBus("key_check_apply_info"));
                        Intent intent = new Intent(context, ApplyEntryActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.show(context, "提交失败:" + responBo.getMessage());
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Transport or server failures toast the given message and leave the form filled
                // so it can be resubmitted.
                progressDialog.dismiss();
                ToastUtil.show(context, "提交失败:" + error_msg);
            }
        });

    }

    /**
     * Runs only after saveDeclaration passed, which means every selection field has been set by a
     * picker or by loadDataToUI. Picker choices are sent as codes and ids, plus the three location
     * names.
     */
    private ApplyInfoViewModel buildSaveEntity() {
        ApplyInfoViewModel requestEntity = new ApplyInfoViewModel();
        requestEntity.setDeclareType(declarationType);
        requestEntity.setUserId(NormetixApp.getAppComponent().getUserInfo().getUserId());
        requestEntity.setUserName(edtName.getText().toString());
        // The sex text is mapped back to a code: "男" sends "1", and any other text, such as "女",
        // sends "2".
        requestEntity.setUserGender(txtSex.getText().equals("男") ? "1" : "2");
        requestEntity.setIdentityNumber(edtIdCard.getText().toString());
        requestEntity.setUserMobile(edtPhoneNumber.getText().toString());
        requestEntity.setEducation(selectedEducation.getCode());
        requestEntity.setJobTypeId(selectedJobType.getTypeId());
        requestEntity.setJobId(selectedJobInfo.getJobId());
        requestEntity.setJobProvince(provinceName);
        requestEntity.setJobCity(cityName);
        requestEntity.setJobRegion(regionName);
        // Validation has already ruled out an empty field, and the number-only input type limits
        // the text to digits.
        requestEntity.setExperience(Integer.parseInt(edtWorkingYears.getText().toString()));
        requestEntity.setCompanyType(selectedCompanyType.getCode());
        return requestEntity;
    }


    /**
     * Expects three levels (province, city, region) in the callback and stores all three for the
     * request, then shows one of them in the row.
     */
    private void onIndustryResgionPicker() {
        ProFarmerTool.getDefault().showNGLocationList(this, "产业所在地", new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> options) {
                provinceName = options.get(0).getName();
                cityName = options.get(1).getName();
                regionName = options.get(2).getName();
                // show the most specific non-empty level
                String regionText = provinceName;
                if (!TextUtils.isEmpty(cityName)) {
                    regionText = cityName;
                }
                if (!TextUtils.isEmpty(regionName)) {
                    regionText = regionName;
                }
                txtLocation.setText(regionText);
            }

            @Override
            public void failure(String message) {

            }
        });

    }
}
