/*
 * Shows and edits the detail part of a farmer application as one vertical list of typed rows, then
 * validates it and hands it to the presenter. onCreateSubView binds the extras and sets the title;
 * createData builds the rows from the declare type, the person category and the flags already in
 * the detail model; initUI wires the adapter listeners; loadDataToUI fills the rows from both
 * models. Listeners write edits straight into applyDetailInfoViewModel. They also insert or remove
 * dependent rows in data and notify the adapter each time, so list positions and adapter positions
 * stay equal. The save row runs confirmDetailInfo, and success posts an RxBus event and closes the
 * page.
 */
package com.normetix.business.profarmer.view;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.normetix.annotation.apt.Extra;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.cloudservice.tool.CloudServiceTool;
import com.normetix.business.databinding.ActivityYoungFarmerApplyDetailNewBinding;
import com.normetix.business.maintab.tool.SensorEventTool;
import com.normetix.business.profarmer.model.ApplyBaseInfoViewModel;
import com.normetix.business.profarmer.model.ApplyDetailInfoViewModel;
import com.normetix.business.profarmer.model.ProApplyInfoItemModel;
import com.normetix.business.profarmer.model.SimpleValueViewModel;
import com.normetix.business.profarmer.presenter.YoungFarmerApplyDetailNewPresenter;
import com.normetix.business.profarmer.tool.ProFarmerTool;
import com.normetix.business.profarmer.tool.ProFarmerToolCallBack;
import com.normetix.business.profarmer.view.adapter.ProApplyAdapter;
import com.normetix.common.RxBus;
import com.normetix.common.utils.AliYun.AliYunOssUtil;
import com.ralnora.farmcourses.util.DateUtil;
import com.ralnora.farmcourses.util.IdCardUtil;
import com.normetix.common.utils.ImageSelectorLoader;
import com.normetix.common.view.jdselector.ISelectAble;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The two view callbacks near the end, confirmDetailInfoSuccess and confirmDetailInfoFailed, close
 * the save flow that confirmDetailInfo starts through the presenter.
 */
public class YoungFarmerApplyDetailNewActivity extends BaseActivity<ActivityYoungFarmerApplyDetailNewBinding> implements YoungFarmerApplyDetailNewView {
    //申请类型
    @Extra("extra_type")
    public int declareType;
    //申请基础信息
    @Extra("extra_apply_base_info")
    public ApplyBaseInfoViewModel applyBaseInfoViewModel;
    //申请详细信息
    @Extra("extra_apply_detail_info")
    public ApplyDetailInfoViewModel applyDetailInfoViewModel;
    //是否可编辑
    @Extra("extra_apply_save")
    public boolean canSave;

    /**
     * Receives the finished detail model in confirmDetailInfo. Injected through the component
     * named on onCreateSubView.
     */
    @Inject
    YoungFarmerApplyDetailNewPresenter presenter;
    /**
     * Only its user id is read, in buildDetailInfo.
     */
    @Inject
    UserInfoModel userInfoModel;

    /**
     * Row models in display order. Adapter positions index this list directly, so every insert or
     * remove here is paired with a matching notify call.
     */
    private List<ProApplyInfoItemModel> data = null;
    private ProApplyAdapter proApplyAdapter;
    /**
     * Set on each editable item click before a selector opens. Selector callbacks later write
     * their result into the row at this index.
     */
    private int currentClickPosition;
    /**
     * Set true when a grade is picked, and cleared when the national certificate or the acquire
     * switch is turned off.
     */
    private boolean hasSetNationalCertificationGrade = false;
    /**
     * Passed to the gallery picker as its path list.
     */
    private List<String> imagePathList = new ArrayList();
    /**
     * Tracks the "certification_aquire" switch: true when it is turned on, or when any certificate
     * flag is set at load. It gates changeHasNoCertification and the grade check in
     * confirmDetailInfo.
     */
    private boolean hasNoCertification = false;
    /**
     * Year, month and day from the ID number, joined with "-". It is set by loadDataToUI and
     * converted to a timestamp in buildDetailInfo.
     */
    private String userBirthday;
    /**
     * Remains null for a declareType outside 1 to 6. It is used as the top row fallback and in the
     * sensor event.
     */
    private String declareTypeName;
    /**
     * This is false while a scroll is dragging or settling. It starts true.
     */
    private boolean isStop = true;

    /**
     * Order matters here. Extras must be bound before declareType or the models are read. data
     * must exist before initUI, because createData appends to it. loadDataToUI must follow initUI,
     * because it notifies the adapter.
     */
    @Override
    @InjectComponent("ProFarmerComponent")
    public void onCreateSubView(Bundle savedInstanceState) {
        // Fills the @Extra fields from the launching intent. Nothing above this line may read
        // them.
        LPRouter.bind(this);
        // Registers the @Subscribe method trainExperienceResult. It is balanced by unregister in
        // onDestroy.
        RxBus.getDefault().register(this);
        // Maps the type code to a page title and a type name. For example, 4 gives the title
        // "专业服务型详细信息" and the name "专业服务型农民". Any other value leaves the default title and a null
        // name.
        if (declareType == 1) {
            setTitle("现代青年农场主详细信息");
            declareTypeName = "现代青年农场主";
        } else if (declareType == 2) {
            setTitle("新型农业经营主体带头人（生产经营型）详细信息");
            declareTypeName = "新型农业经营主体带头人（生产经营型）";
        } else if (declareType == 5) {
            setTitle("新型农业经营主体带头人详细信息");
            declareTypeName = "新型农业经营主体带头人";
        } else if (declareType == 4) {
            setTitle("专业服务型详细信息");
            declareTypeName = "专业服务型农民";
        } else if (declareType == 3) {
            setTitle("专业技能型详细信息");
            declareTypeName = "专业技能型农民";
        } else if (declareType == 6) {
            setTitle("农业职业经理人");
            declareTypeName = "农业职业经理人";
        }
        // Blank models stand in for missing extras, so the many getter calls below never
        // dereference null.
        if (applyDetailInfoViewModel == null) {
            applyDetailInfoViewModel = new ApplyDetailInfoViewModel();
        }
        if (applyBaseInfoViewModel == null){
            applyBaseInfoViewModel = new ApplyBaseInfoViewModel();
        }
        // Must be a fresh list before initUI, because createData only appends.
        data = new ArrayList<>();
        initUI();
        loadDataToUI();

        // Keeps isStop current for onCheckChanged. The three RecyclerView scroll states are the
        // only values handled.
        viewBinding.recyclerApplyDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState){
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        isStop = false;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        isStop = true;
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateSubView, so the bus stops delivering to a
        // destroyed activity.
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling. The page posts "1" on "confirm_detail_info" and
        // closes, while a successful save posts "confirmSuccess" on the same tag, so a listener
        // can tell leaving from saving.
        RxBus.getDefault().post("confirm_detail_info", "1");
        viewFinish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_young_farmer_apply_detail_new;
    }

    /**
     * createData must fill data before the adapter is built on it. The listeners below all read
     * rows by adapter position from the same list.
     */
    private void initUI() {
        createData();
        proApplyAdapter = new ProApplyAdapter(NormetixApp.getCurrentActivity(),data);
        // Passes the same list the constructor received, so the adapter shows data as it stands
        // after createData.
        proApplyAdapter.setNewData(data);
        viewBinding.recyclerApplyDetail.setAdapter(proApplyAdapter);
        viewBinding.recyclerApplyDetail.setLayoutManager(new LinearLayoutManager(YoungFarmerApplyDetailNewActivity.this, RecyclerView.VERTICAL, false));
        // Item clicks act only when canSave is true. Type 2 rows open a selector chosen by tag,
        // and both "family_farm" and "model_family_farm" open the farmer level selector. Type 10
        // opens the photo picker. The type 11 training row opens the training page with the
        // current text.
        proApplyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (canSave) {
                    // Stored before any selector opens, because the selector callbacks have no
                    // position of their own.
                    currentClickPosition = position;
                    ProApplyInfoItemModel item = data.get(position);
                    if (item.getItemType() == 2) {
                        // Every row built in this class sets a tag, so the equals calls below have
                        // a non-null receiver.
                        String tag = item.getTag();
                        if (tag.equals("family_farm")) {
                            showFarmerLevel();
                        } else if (tag.equals("nation")) {
                            showNationalityList();
                        } else if (tag.equals("political_status")) {
                            showPoliticalStatus();
                        } else if (tag.equals("household")) {
                            showHousehold();
                        } else if (tag.equals("nation_certification_grade")) {
                            showNationalCertificationGradeList();
                        } else if (tag.equals("model_family_farm")) {
                            showFarmerLevel();
                        }
                    }
                    if (item.getItemType() == 10) {
                        photoPicker();
                    }
                    if (item.getItemType() == 11 && item.getTag().equals("train_experience")) {
                        // The training page gets the current text under "extra_data". Its result
                        // comes back through trainExperienceResult, which subscribes to the
                        // "train_experience" tag.
                        Map<String, Object> params = new HashMap<>();
                        params.put("extra_data", applyDetailInfoViewModel.getTrainingExperience());
                        LPRouter.go(NormetixApp.getCurrentActivity(), "train_experience", params);
                    }
                }
            }
        });
        // Only child clicks inside the save row (view type 7) matter. Saving still requires
        // canSave.
        proApplyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getItemViewType(position) == 7) {
                    if (canSave) {
                        confirmDetailInfo();
                    }
                }
            }
        });
        // Each numeric tag is parsed with Integer.valueOf, and an empty field stores 0. For
        // example, "12" stores 12 and "" stores 0, which loadDataToUI shows as an empty field.
        // Text that is not an int throws NumberFormatException. "average_each_year" is kept as
        // text and parsed later in confirmDetailInfo.
        proApplyAdapter.setOnTextChangedListener(new ProApplyAdapter.onTextChangedListener() {
            @Override
            public void onTextChanged(int position, String content) {
                if (data.get(position).getTag().equals("average_each_year")) {
                    applyDetailInfoViewModel.setOtherTrainingTime(content);
                } else if (data.get(position).getTag().equals("income_each_year")) {
                    if (!TextUtils.isEmpty(content)) {
                        applyDetailInfoViewModel.setIncome(Integer.valueOf(content));
                    }else {
                        applyDetailInfoViewModel.setIncome(0);
                    }
                } else if (data.get(position).getTag().equals("farm_scale")) {
                    if (!TextUtils.isEmpty(content)) {
                        applyDetailInfoViewModel.setFarmLandScale(Integer.valueOf(content));
                    }else {
                        applyDetailInfoViewModel.setFarmLandScale(0);
                    }
                } else if (data.get(position).getTag().equals("family_number")) {
                    if (!TextUtils.isEmpty(content)) {
                        applyDetailInfoViewModel.setFamilyPerson(Integer.valueOf(content));
                    }else {
                        applyDetailInfoViewModel.setFamilyPerson(0);
                    }
                } else if (data.get(position).getTag().equals("family_work_number")) {
                    if (!TextUtils.isEmpty(content)) {
                        applyDetailInfoViewModel.setFamilyWorkingPerson(Integer.valueOf(content));
                    }else {
                        applyDetailInfoViewModel.setFamilyWorkingPerson(0);
                    }
                } else if (data.get(position).getTag().equals("last_year_family_income")) {
                    if (!TextUtils.isEmpty(content)) {
                        applyDetailInfoViewModel.setLastYearFamilyIncome(Integer.valueOf(content));
                    }else {
                        applyDetailInfoViewModel.setLastYearFamilyIncome(0);
                    }
                } else if (data.get(position).getTag().equals("period_of_job")) {
                    if (!TextUtils.isEmpty(content)) {
                        applyDetailInfoViewModel.setIndustryExperience(Integer.valueOf(content));
                    }else {
                        applyDetailInfoViewModel.setIndustryExperience(0);
                    }
                } else if (data.get(position).getTag().equals("last_year_income")) {
                    if (!TextUtils.isEmpty(content)) {
                        applyDetailInfoViewModel.setLastYearIncome(Integer.valueOf(content));
                    }else {
                        applyDetailInfoViewModel.setLastYearIncome(0);
                    }
                }else if (data.get(position).getTag().equals("jobAge")) {
                    if (!TextUtils.isEmpty(content)) {
                        applyDetailInfoViewModel.setJobExperience(Integer.valueOf(content));
                    }else {
                        applyDetailInfoViewModel.setJobExperience(0);
                    }
                }
                // Saves the typed text on the row as well, so a recycled view rebinds with what
                // the user entered.
                data.get(position).setContent(content);
            }
        });

        proApplyAdapter.setOnCheckChangedListener(new ProApplyAdapter.onCheckChangedListener() {
            @Override
            public void onCheckChanged(int position, boolean isChecked) {
                // RecyclerView rejects adapter notifications while it computes a layout. Check
                // changes are acted on only when the list is idle and not laying out; isStop
                // is false while a scroll drags or settles. Ignored
                // changes touch neither the model nor data.
                if (canSave && isStop && !viewBinding.recyclerApplyDetail.isComputingLayout()) {
                    // Turning training on records "1" and inserts the count and experience rows
                    // under this switch. Turning it off records "0" and removes them.
                    if (data.get(position).getTag().equals("local_agriculture_train")) {
                        if (isChecked) {
                            applyDetailInfoViewModel.setIsTrained("1");
                            addLocalAgricultureTrain(position);
                        } else {
                            applyDetailInfoViewModel.setIsTrained("0");
                            removeLocalAgricultureTrain();
                        }
                    } else if (data.get(position).getTag().equals("certification_aquire")) {
                        if (isChecked) {
                            // judgeCertification is read before the flag is set to 1 on the next
                            // lines. Otherwise it would always be true, and the certificate rows
                            // would never be inserted.
                            if (!judgeCertification()) {
                                addCertification(position);
                            }
                            applyDetailInfoViewModel.setHasNoCertification(1);
                            hasNoCertification = true;
                        } else {
                            // Rows are removed while the flags still show certificates, because
                            // judgeCertification is read first. All certificate flags and the
                            // grade are then reset to 0 or empty.
                            if (judgeCertification()) {
                                removeCertification();
                            }
                            applyDetailInfoViewModel.setHasNoCertification(0);
                            applyDetailInfoViewModel.setHasNewTypeTrainingCertification(0);
                            applyDetailInfoViewModel.setHasNationalCertification(0);
                            applyDetailInfoViewModel.setHasNewTypeCertification(0);
                            applyDetailInfoViewModel.setNationalCertificationGrade(0);
                            applyDetailInfoViewModel.setNationalCertificationGradeName("");
                            applyDetailInfoViewModel.setHasFarmerManagerCertification(0);
                            applyDetailInfoViewModel.setManagerGrade(0);
                            hasSetNationalCertificationGrade = false;
                            hasNoCertification = false;
                        }
                    } else if (data.get(position).getTag().equals("nation_certification")) {
                        // The grade row is inserted right below this switch and removed from that
                        // same place when the switch is turned off.
                        if (isChecked) {
                            applyDetailInfoViewModel.setHasNationalCertification(1);
                            // A specific certificate being chosen sets the model's "no
                            // certification" flag to 0, and clearing one sets it back to 1, but
                            // only while the acquire switch is on.
                            changeHasNoCertification(true);
                            addNationCertificationGradeList(position);
                        } else {
                            applyDetailInfoViewModel.setHasNationalCertification(0);
                            changeHasNoCertification(false);
                            hasSetNationalCertificationGrade = false;
                            removeNationCertificationGradeList(position);
                        }
                    } else if (data.get(position).getTag().equals("new_pro_train_certification")) {
                        if (isChecked) {
                            applyDetailInfoViewModel.setHasNewTypeTrainingCertification(1);
                            changeHasNoCertification(true);
                        } else {
                            applyDetailInfoViewModel.setHasNewTypeTrainingCertification(0);
                            changeHasNoCertification(false);
                        }
                    } else if (data.get(position).getTag().equals("if_register")) {
                        if (isChecked) {
                            applyDetailInfoViewModel.setHasRegisted(1);
                        } else {
                            applyDetailInfoViewModel.setHasRegisted(0);
                        }
                    } else if (data.get(position).getTag().equals("manager_grade")) {
                        // The manager certificate switch stores 1 or 0 in managerGrade and updates
                        // the acquire flag like the other certificate switches.
                        if (isChecked) {
                            applyDetailInfoViewModel.setManagerGrade(1);
                            changeHasNoCertification(true);
                        } else {
                            applyDetailInfoViewModel.setManagerGrade(0);
                            changeHasNoCertification(false);
                        }
                    }
                }
            }
        });
    }

    private void createData() {
        // 可编辑时为输入项，否则为只读内容项
        int itemPattern = canSave ? 1 : 11;
        // Builds rows top to bottom: header, basic section, photo, birthday, nation, political
        // status, household, apply type, training section and switch, optional training rows,
        // certificate section and switch, optional certificate rows, the type-specific block, a
        // spacer and the save row.
        ProApplyInfoItemModel.Builder builder = new ProApplyInfoItemModel.Builder();
        // top
        ProApplyInfoItemModel topModel = builder.itemType(5)
                .title("")
                .tag("detail_top")
                .content("")
                .unit("")
                .keyBoardType(1)
                .build();
        data.add(topModel);
        // section="基本资料"
        ProApplyInfoItemModel baseInfoSectionModel = builder
                .itemType(3)
                .title("基本资料")
                .tag("section")
                .content("")
                .unit("")
                .keyBoardType(1)
                .build();
        data.add(baseInfoSectionModel);
        // 头像选择
        ProApplyInfoItemModel photoSelectModel = builder.itemType(10)
                .title("1寸照片")
                .tag("avatar_select")
                .content("")
                .unit("")
                .keyBoardType(1)
                .build();
        data.add(photoSelectModel);
        // 出生年月
        ProApplyInfoItemModel birthdayModel = builder.itemType(11)
                .title("出生年月")
                .tag("birthday")
                .content("")
                .unit("")
                .keyBoardType(1)
                .build();
        data.add(birthdayModel);
        // 民族
        ProApplyInfoItemModel nationModel = builder.itemType(2)
                .title("民族")
                .tag("nation")
                .content("")
                .unit("")
                .keyBoardType(1)
                .hint("请选择民族")
                .build();
        data.add(nationModel);
        // 政治面貌
        ProApplyInfoItemModel politicalStatusModel = builder.itemType(2)
                .title("政治面貌")
                .tag("political_status")
                .content("")
                .unit("")
                .keyBoardType(1)
                .hint("请选择政治面貌")
                .build();
        data.add(politicalStatusModel);
        // 户籍所在地
        ProApplyInfoItemModel householdModel = builder.itemType(2)
                .title("户籍所在地")
                .tag("household")
                .content("")
                .unit("")
                .keyBoardType(1)
                .hint("请选择户籍所在地")
                .build();
        data.add(householdModel);
        // 申请类型
        ProApplyInfoItemModel applyTypeModel = builder.itemType(11)
                .title("申请方式")
                .tag("apply_type")
                .content("个人申请")
                .unit("")
                .keyBoardType(1)
                .build();
        data.add(applyTypeModel);
        // section="学习培训经历"
        ProApplyInfoItemModel trainingSectionModel = builder
                .itemType(3)
                .title("学习培训经历")
                .tag("section")
                .content("系统将自动记录您参加国家培训的经历")
                .unit("")
                .keyBoardType(1)
                .build();
        data.add(trainingSectionModel);

        // 参加地方培训
        ProApplyInfoItemModel localAgricultureTrainModel = builder.itemType(6)
                .title("参加地方农业培训")
                .tag("local_agriculture_train")
                .content("")
                .unit("")
                .keyBoardType(1)
                .build();
        data.add(localAgricultureTrainModel);

        // Shown at load only when training is already "1". The rows and their place directly under
        // the switch match what addLocalAgricultureTrain inserts later.
        if (applyDetailInfoViewModel.getIsTrained() != null && applyDetailInfoViewModel.getIsTrained().equals("1")) {
            // 每年平均次数
            ProApplyInfoItemModel averageNumberPerYearModel = builder.itemType(itemPattern)
                    .title("每年平均次数")
                    .content("")
                    .unit("次")
                    .keyBoardType(2)
                    .tag("average_each_year")
                    .hint("请输入平均次数")
                    .build();
            data.add(averageNumberPerYearModel);
            // 培训经历
            ProApplyInfoItemModel trainExperienceModel = builder.itemType(11)
                    .title("培训经历")
                    .content("选填")
                    .tag("train_experience")
                    .unit("")
                    .keyBoardType(1)
                    .build();
            data.add(trainExperienceModel);
        }

        // section="获取证书情况"
        ProApplyInfoItemModel certificateSectionModel = builder
                .itemType(3)
                .title("获取证书情况")
                .tag("section")
                .content("")
                .unit("")
                .keyBoardType(1)
                .build();
        data.add(certificateSectionModel);

        // 任意选择全有/无 证书
        ProApplyInfoItemModel certificationAcquireModel = builder.itemType(6)
                .title("获得证书")
                .tag("certification_aquire")
                .content("")
                .unit("")
                .keyBoardType(1)
                .build();
        data.add(certificationAcquireModel);

        // Certificate rows appear at load when any certificate flag is non-zero. They sit directly
        // under the acquire switch, the same place addCertification uses.
        if (judgeCertification()) {
            //新型职业农民培训证书
            ProApplyInfoItemModel newProFarmerTrainModel = builder.itemType(6)
                    .title("新型职业农民培训证书")
                    .content("")
                    .tag("new_pro_train_certification")
                    .unit("")
                    .keyBoardType(1)
                    .build();
            data.add(newProFarmerTrainModel);

            //国家职业资格证书
            ProApplyInfoItemModel nationCertificationModel = builder.itemType(6)
                    .title("国家职业资格证书")
                    .content("")
                    .tag("nation_certification")
                    .unit("")
                    .keyBoardType(1)
                    .build();
            data.add(nationCertificationModel);
            // The grade row is present only with a national certificate and sits directly under
            // it, as addNationCertificationGradeList places it.
            if (applyDetailInfoViewModel.getHasNationalCertification() == 1) {
                // 国家职业资格证书等级
                ProApplyInfoItemModel nationCertificationGradeModel = builder.itemType(2)
                        .title("国家职业资格证书等级")
                        .content("")
                        .tag("nation_certification_grade")
                        .unit("")
                        .keyBoardType(1)
                        .hint("请选择证书")
                        .build();
                data.add(nationCertificationGradeModel);
            }

            // 农业职业经理人等级证书
            if (declareType == 6) {
                ProApplyInfoItemModel managerGradeModel = builder.itemType(6)
                        .title("农业职业经理人等级证书")
                        .content("")
                        .tag("manager_grade")
                        .unit("")
                        .keyBoardType(1)
                        .build();
                data.add(managerGradeModel);
            }
        }

        // 产业经营/从业服务信息
        if (isYoungFarmer()) {
            addYoungFarmer();
        } else {
            addProfession();
        }

        // 空白组件
        ProApplyInfoItemModel emptyModel = builder.itemType(0)
                .title("")
                .tag("empty")
                .content("")
                .unit("")
                .keyBoardType(1)
                .build();
        data.add(emptyModel);
        // 保存按钮
        ProApplyInfoItemModel saveModel = builder.itemType(7)
                .title("")
                .tag("detail_confirm")
                .content("")
                .unit("")
                .keyBoardType(1)
                .build();
        data.add(saveModel);
    }

    // 创建 青年农场主 详细信息
    private void addYoungFarmer() {
        int itemPattern = canSave ? 1 : 11;
        ProApplyInfoItemModel.Builder builder = new ProApplyInfoItemModel.Builder();
        // 农业产业经营情况
        ProApplyInfoItemModel industryInfoModel = builder.itemType(9)
                .title("产业经营情况")
                .tag("industry_info")
                .content("")
                .unit("")
                .keyBoardType(1)
                .build();
        data.add(industryInfoModel);
        // 从业年限
        ProApplyInfoItemModel lineTypeModel = builder.itemType(itemPattern)
                .title("从业年限")
                .tag("period_of_job")
                .content("")
                .unit("年")
                .keyBoardType(2)
                .hint("请输入从业年限")
                .build();
        data.add(lineTypeModel);

        // 上年度经营收入
        ProApplyInfoItemModel lastYearIncomeModel = builder.itemType(itemPattern)
                .title("上年度经营收入")
                .tag("last_year_income")
                .content("")
                .unit("万元")
                .keyBoardType(2)
                .hint("请输入上年度经营收入")
                .build();
        data.add(lastYearIncomeModel);

        // section="家庭农场情况"
        ProApplyInfoItemModel certificateSectionModel = builder
                .itemType(3)
                .title("家庭农场情况")
                .tag("section")
                .content("")
                .unit("")
                .keyBoardType(1)
                .build();
        data.add(certificateSectionModel);
        // 是否登记注册
        ProApplyInfoItemModel ifRegisterModel = builder.itemType(6)
                .title("是否登记注册")
                .content("")
                .tag("if_register")
                .unit("")
                .keyBoardType(1)
                .build();
        data.add(ifRegisterModel);
        // 示范性家庭农场
        ProApplyInfoItemModel exampleFarmModel = builder.itemType(2)
                .title("示范性家庭农场")
                .content("")
                .tag("model_family_farm")
                .unit("")
                .keyBoardType(1)
                .hint("请选择示范性家庭农场")
                .build();
        data.add(exampleFarmModel);
        // 土地经营规模
        ProApplyInfoItemModel farmScaleModel = builder.itemType(itemPattern)
                .title("土地经营规模")
                .tag("farm_scale")
                .content("")
                .unit("亩")
                .keyBoardType(2)
                .hint("请输入土地经营规模")
                .build();
        data.add(farmScaleModel);
        // 家庭总人口
        ProApplyInfoItemModel familyNumberModel = builder.itemType(itemPattern)
                .title("家庭总人口")
                .tag("family_number")
                .content("")
                .unit("人")
                .keyBoardType(2)
                .hint("请输入家庭总人口")
                .build();
        data.add(familyNumberModel);
        // 家庭从业人数
        ProApplyInfoItemModel familyWorkNumberModel = builder.itemType(itemPattern)
                .title("家庭从业人数")
                .tag("family_work_number")
                .content("")
                .unit("人")
                .keyBoardType(2)
                .hint("请输入家庭从业人数")
                .build();
        data.add(familyWorkNumberModel);
        // 上年度家庭总收入
        ProApplyInfoItemModel lastYearFamilyIncomeModel = builder.itemType(itemPattern)
                .title("上年度家庭总收入")
                .tag("last_year_family_income")
                .content("")
                .unit("万元")
                .keyBoardType(2)
                .hint("请输入上年度家庭总收入")
                .build();
        data.add(lastYearFamilyIncomeModel);
    }

    // 创建 专业服务型/专业农业职业经理人 详细信息
    private void addProfession() {
        ProApplyInfoItemModel.Builder builder = new ProApplyInfoItemModel.Builder();

        String section = "从业服务情况";
        if (declareType == 6) {
            section = "产业生产经营和服务基本情况";
        }
        ProApplyInfoItemModel baseInfoSectionModel = builder
                .itemType(3)
                .title(section)
                .tag("section")
                .content("")
                .unit("")
                .keyBoardType(1)
                .build();
        data.add(baseInfoSectionModel);
        // 农业职业经理人没有工作所在地和从事工种
        if (declareType != 6) {
            //工作所在地
            ProApplyInfoItemModel jobRegiontModel = builder.itemType(11)
                    .title("工作所在地")
                    .tag("jobLocation")
                    .content("")
                    .unit("")
                    .keyBoardType(1)
                    .build();
            data.add(jobRegiontModel);

            //从事工种
            ProApplyInfoItemModel jobNameModel = builder.itemType(11)
                    .title("从事工种")
                    .tag("jobType")
                    .content("")
                    .unit("")
                    .keyBoardType(1)
                    .build();
            data.add(jobNameModel);
        }
        // 从业年限
        ProApplyInfoItemModel lineTypeModel = builder.itemType(declareType == 6 ? 1 : 11)
                .title("从业年限")
                .tag("jobAge")
                .content("")
                .unit("年")
                .keyBoardType(2)
                .hint("请输入从业年限")
                .build();
        data.add(lineTypeModel);
        // 年收入
        int incomeType = canSave ? 1 : 11;
        ProApplyInfoItemModel incomeModel = builder.itemType(incomeType)
                .title("年收入")
                .tag("income_each_year")
                .content("")
                .unit("万元")
                .keyBoardType(2)
                .hint("请输入年收入")
                .build();
        data.add(incomeModel);
    }

    /**
     * Requires a non-null person category in the base model, since equals is called on it. For
     * example, declareType 2 with category "AGRICULTURAL_SERVICE_ORGANIZER" gives false, so the
     * job and service block is used.
     */
    private boolean isYoungFarmer() {
        // 以下情况，判断为 青年农场主详细信息填写
        return (this.declareType == 1
                || this.declareType == 2
                || this.declareType == 5)
                && !applyBaseInfoViewModel.getPersonCategory().equals("AGRICULTURAL_SERVICE_ORGANIZER");
    }

    /**
     * 家庭农场类型
     */
    private void showFarmerLevel() {
        // Uses only the first picked item. Its name goes into the clicked row's content and its
        // status into the example farm level. A failure leaves everything unchanged.
        ProFarmerTool.getDefault().showFarmerLevelSelector(this, new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> itemList) {
                SimpleValueViewModel simpleValueViewModel = (SimpleValueViewModel) itemList.get(0).getArg();
                data.get(currentClickPosition).setContent(simpleValueViewModel.getName());
                proApplyAdapter.notifyItemChanged(currentClickPosition);
                applyDetailInfoViewModel.setExampleFarmLevel(simpleValueViewModel.status);
            }

            @Override
            public void failure(String message) {

            }
        });
    }

    /**
     * 国家职业资格证书等级
     */
    private void showNationalCertificationGradeList() {
        // Unlike the other selectors, this writes the grade name into the row title, which
        // addNationCertificationGradeList set as a prompt. The status text is parsed into an int
        // grade.
        ProFarmerTool.getDefault().showNationalCertificationGradeList(this, new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> itemList) {
                SimpleValueViewModel simpleValueViewModel = (SimpleValueViewModel) itemList.get(0).getArg();
                data.get(currentClickPosition).setTitle(simpleValueViewModel.getName());
                proApplyAdapter.notifyItemChanged(currentClickPosition);
                applyDetailInfoViewModel.setNationalCertificationGrade(Integer.valueOf(simpleValueViewModel.status));
                applyDetailInfoViewModel.setNationalCertificationGradeName(simpleValueViewModel.getName());
                hasSetNationalCertificationGrade = true;
            }

            @Override
            public void failure(String message) {

            }
        });
    }

    // 国籍列表
    private void showNationalityList() {
        // The picked status becomes the nationality code, which confirmDetailInfo requires to be
        // non-empty. The row shows the name.
        ProFarmerTool.getDefault().showNationalityList(this, new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> itemList) {
                SimpleValueViewModel simpleValueViewModel = (SimpleValueViewModel) itemList.get(0).getArg();
                data.get(currentClickPosition).setContent(simpleValueViewModel.getName());
                proApplyAdapter.notifyItemChanged(currentClickPosition);
                applyDetailInfoViewModel.setNationality(simpleValueViewModel.status);
            }

            @Override
            public void failure(String message) {

            }
        });
    }

    // 政治面貌
    private void showPoliticalStatus() {
        // The picked status becomes the political status code checked in confirmDetailInfo. The
        // row shows the name.
        ProFarmerTool.getDefault().showPoliticalStatusList(this, new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> itemList) {
                SimpleValueViewModel simpleValueViewModel = (SimpleValueViewModel) itemList.get(0).getArg();
                data.get(currentClickPosition).setContent(simpleValueViewModel.getName());
                proApplyAdapter.notifyItemChanged(currentClickPosition);
                applyDetailInfoViewModel.setPoloticalStatus(simpleValueViewModel.status);
            }

            @Override
            public void failure(String message) {

            }
        });
    }

    // 户籍所在地
    private void showHousehold() {
        // Expects three levels: province, city and region. The model stores all three names as
        // given, including empty ones.
        ProFarmerTool.getDefault().showNGLocationList(this, "户籍所在地", new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> itemList) {
                applyDetailInfoViewModel.setProvince(itemList.get(0).getName());
                applyDetailInfoViewModel.setCity(itemList.get(1).getName());
                applyDetailInfoViewModel.setRegion(itemList.get(2).getName());

                // The row shows the deepest non-empty level. For example, province "P" with an
                // empty city and region shows "P", and with city "C" and an empty region it shows
                // "C".
                String province = itemList.get(0).getName();
                String city = province;
                if (!TextUtils.isEmpty(itemList.get(1).getName())) {
                    city = itemList.get(1).getName();
                }
                String region = city;
                if (!TextUtils.isEmpty(itemList.get(2).getName())) {
                    region = itemList.get(2).getName();
                }
                data.get(currentClickPosition).setContent(region);
                proApplyAdapter.notifyItemChanged(currentClickPosition);
            }

            @Override
            public void failure(String s) {

            }
        });
    }

    /**
     * 打开相册或者拍照获取图像
     */
    private void photoPicker() {
        // Single selection with camera and cropping. The chosen path comes back through
        // iHandlerCallBack.
        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new ImageSelectorLoader())
                .iHandlerCallBack(iHandlerCallBack)
                .provider(NormetixApp.getCurrentActivity().getPackageName() + ".fileprovider")
                .pathList(imagePathList)
                .isShowCamera(true)
                .crop(true)
                .filePath("/normetix/uploadImage")// 图片存放路径
                .multiSelect(false)// 设置是否单选
                .build();
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(NormetixApp.getCurrentActivity());
    }

    /**
     * 图片选择回调
     */
    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
            Timber.i("onStart: 开启");
        }

        @Override
        public void onSuccess(List<String> photoList) {
            Timber.i("onSuccess: 返回返回数据");
            showProgressText("上传图片中...", true);
            uploadImage(photoList.get(0));
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError() {
        }
    };

    /**
     * Uploads a local image through the cloud tool. On success, the returned remote path becomes
     * the model's image path and the photo row's content.
     */
    private void uploadImage(String imagePath) {
        showProgressText("正在上传图片", true);
        CloudServiceTool.getDefault().uploadImage(imagePath, new AliYunOssUtil.UploadFileListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, final String aliYunImagePath) {
                dismissProgressText();
                // The model and the list are changed on the UI thread, and the whole list is
                // refreshed because the photo row's index is not kept.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        applyDetailInfoViewModel.setImagePath(aliYunImagePath);
                        for (ProApplyInfoItemModel item : data) {
                            if (item.getTag().equals("avatar_select")) {
                                item.setContent(aliYunImagePath);
                                break;
                            }
                        }
                        proApplyAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                dismissProgressText();
                // On failure the model and the photo row keep their previous image.
                showToast(getString(R.string.toast_action_failed));
            }
        });
    }

    /**
     * 将后台数据加载到UI
     */
    private void loadDataToUI() {
        // Fills each row's content from the models by tag. Numeric fields equal to 0 become "" so
        // the input shows its hint. For example, income 0 gives "" and income 15 gives "15".
        // Switch rows get "1" for on.
        for (ProApplyInfoItemModel item : data) {
            if (item.getTag().equals("detail_top")) {
                // Shows name, mobile, ID number and type name, separated by commas. The detail
                // model's type name wins over declareTypeName when it is non-empty.
                item.setContent(applyBaseInfoViewModel.getUserName() + "," +
                        applyBaseInfoViewModel.getUserMobile() + "," +
                        applyBaseInfoViewModel.getIdentityNumber() + "," +
                        (TextUtils.isEmpty(applyDetailInfoViewModel.getDeclareTypeName()) ? declareTypeName : applyDetailInfoViewModel.getDeclareTypeName()));
            } else if (item.getTag().equals("birthday")) {
                // The birthday comes from the ID number. The same text is kept in userBirthday for
                // buildDetailInfo.
                IdCardUtil idCardUtil = new IdCardUtil(applyBaseInfoViewModel.getIdentityNumber());
                item.setContent(idCardUtil.getYear() + "-" + idCardUtil.getMonth() + "-" + idCardUtil.getDay());
                this.userBirthday = idCardUtil.getYear() + "-" + idCardUtil.getMonth() + "-" + idCardUtil.getDay();
            } else if (item.getTag().equals("jobLocation")) {
                item.setContent(applyBaseInfoViewModel.getJobRegion());
            } else if (item.getTag().equals("jobType")) {
                item.setContent(applyBaseInfoViewModel.getJobName());
            } else if (item.getTag().equals("jobAge")) {
                item.setContent(applyBaseInfoViewModel.getExperience() == 0 ? "" : String.valueOf(applyBaseInfoViewModel.getExperience()));
            } else if (item.getTag().equals("nation")) {
                item.setContent(applyDetailInfoViewModel.getNationalityName() == null ? "" : applyDetailInfoViewModel.getNationalityName());
            } else if (item.getTag().equals("household")) {
                item.setContent(applyDetailInfoViewModel.getRegion() == null ? "" : applyDetailInfoViewModel.getRegion());
            } else if (item.getTag().equals("income_each_year")) {
                item.setContent(applyDetailInfoViewModel.getIncome() == 0 ? "" : String.valueOf(applyDetailInfoViewModel.getIncome()));
            } else if (item.getTag().equals("avatar_select")) {
                item.setContent(applyDetailInfoViewModel.getImagePath() == null ? "" : applyDetailInfoViewModel.getImagePath());
            } else if (item.getTag().equals("average_each_year")) {
                item.setContent(String.valueOf(applyDetailInfoViewModel.getOtherTrainingTime()));
            } else if (item.getTag().equals("train_experience")) {
                // With no text the row shows "选填", and the model is set to "" so later reads are
                // never null.
                if (!TextUtils.isEmpty(applyDetailInfoViewModel.getTrainingExperience())) {
                    item.setContent("已填写");
                } else {
                    item.setContent("选填");
                    applyDetailInfoViewModel.setTrainingExperience("");
                }
            } else if (item.getTag().equals("nation_certification_grade")) {
                item.setContent(applyDetailInfoViewModel.getNationalCertificationGradeName() == null ? "" : applyDetailInfoViewModel.getNationalCertificationGradeName());
            } else if (item.getTag().equals("local_agriculture_train")) {
                // A null training value shows "0" and "1" shows "1". Any other value keeps the
                // content the row was built with.
                if (applyDetailInfoViewModel.getIsTrained() == null) {
                    item.setContent("0");
                } else {
                    if (applyDetailInfoViewModel.getIsTrained().equals("1")) {
                        item.setContent("1");
                    }
                }
            } else if (item.getTag().equals("certification_aquire")) {
                // Also turns hasNoCertification on, so the switch state and the flag agree from
                // the start.
                if (judgeCertification()) {
                    item.setContent("1");
                    hasNoCertification = true;
                }
            } else if (item.getTag().equals("new_pro_train_certification")) {
                if (applyDetailInfoViewModel.getHasNewTypeTrainingCertification() == 1) {
                    item.setContent("1");
                }
            } else if (item.getTag().equals("nation_certification")) {
                if (applyDetailInfoViewModel.getHasNationalCertification() == 1) {
                    item.setContent("1");
                }
            } else if (item.getTag().equals("political_status")) {
                item.setContent(applyDetailInfoViewModel.getPoloticalStatusName() == null ? "" : applyDetailInfoViewModel.getPoloticalStatusName());
            } else if (item.getTag().equals("if_register")) {
                if (applyDetailInfoViewModel.getHasRegisted() == 1) {
                    item.setContent("1");
                }
            } else if (item.getTag().equals("farm_scale")) {
                item.setContent(applyDetailInfoViewModel.getFarmLandScale() == 0 ? "" : String.valueOf(applyDetailInfoViewModel.getFarmLandScale()));
            } else if (item.getTag().equals("detail_confirm")) {
                if (!canSave) {
                    item.setContent("1");
                }
            } else if (item.getTag().equals("manager_grade")) {
                if (applyDetailInfoViewModel.getManagerGrade() == 1) {
                    item.setContent("1");
                }
            } else if (item.getTag().equals("industry_info")) {
                // Runs only when the detail model has an industry province. The text then joins
                // the base model's location, type, name, scale and unit.
                if (applyDetailInfoViewModel.getIndustryProvince() == null) {
                    item.setContent("");
                } else {
                    item.setContent(applyBaseInfoViewModel.getIndustryProvince() + applyBaseInfoViewModel.getIndustryCity() + applyBaseInfoViewModel.getIndustryRegion() + " " + applyBaseInfoViewModel.getIndustryTypeName() + " " + applyBaseInfoViewModel.getIndustryName() + " " + applyBaseInfoViewModel.getIndustryScale() + applyBaseInfoViewModel.getIndustryUnit());
                }
            } else if (item.getTag().equals("period_of_job")) {
                item.setContent(applyDetailInfoViewModel.getIndustryExperience() == 0 ? "" : String.valueOf(applyDetailInfoViewModel.getIndustryExperience()));
            } else if (item.getTag().equals("last_year_income")) {
                item.setContent(applyDetailInfoViewModel.getLastYearIncome() == 0 ? "" : String.valueOf(applyDetailInfoViewModel.getLastYearIncome()));
            } else if (item.getTag().equals("model_family_farm")) {
                item.setContent(applyDetailInfoViewModel.getExampleFarmLevelName() == null ? "" : applyDetailInfoViewModel.getExampleFarmLevelName());
            } else if (item.getTag().equals("family_number")) {
                item.setContent(applyDetailInfoViewModel.getFamilyPerson() == 0 ? "" : String.valueOf(applyDetailInfoViewModel.getFamilyPerson()));
            } else if (item.getTag().equals("family_work_number")) {
                item.setContent(applyDetailInfoViewModel.getFamilyWorkingPerson() == 0 ? "" : String.valueOf(applyDetailInfoViewModel.getFamilyWorkingPerson()));
            } else if (item.getTag().equals("last_year_family_income")) {
                item.setContent(applyDetailInfoViewModel.getLastYearFamilyIncome() == 0 ? "" : String.valueOf(applyDetailInfoViewModel.getLastYearFamilyIncome()));
            }
        }
        // Many rows changed, so the whole list is refreshed. initUI has already set the adapter.
        proApplyAdapter.notifyDataSetChanged();
    }

    /**
     * 参加地方农业培训 添加培训次数和培训经历
     */
    private void addLocalAgricultureTrain(int position) {
        // position is the training switch row. The two rows go to position+1 and position+2, then
        // the notify starts from the first of them. For example, a switch at 10 inserts at 11 and
        // 12 and notifies (11, 2).
        ProApplyInfoItemModel.Builder builder = new ProApplyInfoItemModel.Builder();
        ProApplyInfoItemModel averageItem = builder
                .itemType(1)
                .title("每年平均次数")
                .content("")
                .tag("average_each_year")
                .unit("次")
                .hint("请输入每年平均次数")
                .build();
        data.add(++position, averageItem);

        ProApplyInfoItemModel trainExperienceModel = builder
                .itemType(11)
                .title("培训经历")
                .content("选填")
                .tag("train_experience")
                .unit("")
                .build();
        data.add(++position, trainExperienceModel);
        proApplyAdapter.notifyItemRangeInserted(--position, 2);
    }

    /**
     * 取消参加地方农业培训 移除培训次数和培训经历
     */
    private void removeLocalAgricultureTrain() {
        // Rows are collected first and then removed with removeAll, because removing inside the
        // for-each loop would break the iteration.
        List<ProApplyInfoItemModel> tempRemove = new ArrayList<>();
        int startPosition = 0;
        for (ProApplyInfoItemModel item : data) {
            if (item.getTag().equals("average_each_year") || item.getTag().equals("train_experience")) {
                tempRemove.add(item);
                if (item.getTag().equals("average_each_year")) {
                    startPosition = data.indexOf(item);
                }
            }
        }
        data.removeAll(tempRemove);
        // The count is fixed at 2 and starts at the count row. This relies on the two rows being
        // next to each other, as both builders place them.
        proApplyAdapter.notifyItemRangeRemoved(startPosition, 2);
    }

    /**
     * 勾选获得证书
     */
    private void addCertification(int position) {
        // Inserts the certificate switches below the acquire switch, plus the manager switch for
        // declareType 6. Afterward position is the last inserted index.
        ProApplyInfoItemModel.Builder builder = new ProApplyInfoItemModel.Builder();
        //新型职业农民培训证书
        ProApplyInfoItemModel newProFarmerTrainModel = builder.itemType(6)
                .title("新型职业农民培训证书")
                .content("")
                .tag("new_pro_train_certification")
                .unit("")
                .build();
        data.add(++position, newProFarmerTrainModel);
        //国家职业资格证书
        ProApplyInfoItemModel nationCertificationModel = builder.itemType(6)
                .title("国家职业资格证书")
                .content("")
                .tag("nation_certification")
                .unit("")
                .build();
        data.add(++position, nationCertificationModel);
        int rangeCount = 2;
        if (declareType == 6) {
            // add manager certification
            ProApplyInfoItemModel managerGradeModel = builder.itemType(6)
                    .title("农业职业经理人等级证书")
                    .content("")
                    .tag("manager_grade")
                    .unit("")
                    .keyBoardType(1)
                    .build();
            data.add(++position, managerGradeModel);
            rangeCount++;
        }

        // The start is computed back from the last index. For example, a switch at 14 with 2 rows
        // gives position 16 and start 16-2+1=15, and with 3 rows gives 17-3+1=15.
        proApplyAdapter.notifyItemRangeInserted(position - rangeCount + 1, rangeCount);
    }

    /**
     * 移除获得证书
     */
    private void removeCertification() {
        // Removes every certificate row that exists, up to four. The start is the index of the
        // training certificate row, counted before removal, and the count is the number of
        // matches. This relies on the rows forming one block under the acquire switch.
        List<ProApplyInfoItemModel> tempRemove = new ArrayList<>();
        int startPosition = 0;
        int removeCount = 0;
        for (ProApplyInfoItemModel item : data) {
            if (item.getTag().equals("new_pro_train_certification")
                    || item.getTag().equals("nation_certification")
                    || item.getTag().equals("nation_certification_grade")
                    || item.getTag().equals("manager_grade")) {
                tempRemove.add(item);
                if (item.getTag().equals("new_pro_train_certification")) {
                    startPosition = data.indexOf(item);
                }
                removeCount++;
            }
        }
        data.removeAll(tempRemove);
        proApplyAdapter.notifyItemRangeRemoved(startPosition, removeCount);
    }

    /**
     * 添加国家职业资格证书等级列表
     */
    private void addNationCertificationGradeList(int position) {
        ProApplyInfoItemModel.Builder builder = new ProApplyInfoItemModel.Builder();
        // The title acts as the prompt until showNationalCertificationGradeList replaces it with
        // the picked grade name.
        ProApplyInfoItemModel nationCertificationGradeModel = builder.itemType(2)
                .title("请选择国家职业资格证书等级")
                .content("")
                .tag("nation_certification_grade")
                .unit("")
                .hint("")
                .build();
        data.add(++position, nationCertificationGradeModel);

        proApplyAdapter.notifyItemInserted(position);
    }

    /**
     * 移除国家职业资格证书等级列表
     */
    private void removeNationCertificationGradeList(int position) {
        // Removes the row just below the national certificate switch, where
        // addNationCertificationGradeList put the grade row.
        data.remove(++position);
        proApplyAdapter.notifyItemRemoved(position);
    }

    /**
     * 保存基本信息
     */
    private void confirmDetailInfo() {
        // buildDetailInfo runs first, so checks see the filled model. The checks run in order, and
        // the first failure shows its toast and stops the save.
        buildDetailInfo();

        if (TextUtils.isEmpty(applyDetailInfoViewModel.getNationality())) {
            showToast("请选择民族");
            return;
        }
        if (TextUtils.isEmpty(applyDetailInfoViewModel.getPoloticalStatus())) {
            showToast("请选择政治面貌");
            return;
        }
        // The household check fails only when province, city and region are all empty.
        if (TextUtils.isEmpty(applyDetailInfoViewModel.getProvince()) && TextUtils.isEmpty(applyDetailInfoViewModel.getCity()) && TextUtils.isEmpty(applyDetailInfoViewModel.getRegion())) {
            showToast("请选择户籍所在地");
            return;
        }

        if ("1".equals(applyDetailInfoViewModel.getIsTrained())) {
            if (TextUtils.isEmpty(applyDetailInfoViewModel.getOtherTrainingTime())) {
                showToast("请输入每年平均次数");
                return;
            }
            // The count is parsed here. For example, "0" is rejected and "3" passes. Text that is
            // not an int throws NumberFormatException.
            if (Integer.valueOf(applyDetailInfoViewModel.getOtherTrainingTime()) <= 0) {
                showToast("每年平均次数请输入大于0的整数");
                return;
            }
        }
        // The grade is required only while the acquire switch is on and the national certificate
        // is set.
        if (hasNoCertification) {
            if (applyDetailInfoViewModel.getHasNationalCertification() == 1) {
                if (TextUtils.isEmpty(applyDetailInfoViewModel.getNationalCertificationGradeName())) {
                    showToast("请选择国家职业资格证书等级");
                    return;
                }
            }
        }
        if (isYoungFarmer()) {
            if (applyDetailInfoViewModel.getIndustryExperience() <= 0) {
                showToast("从业年限请输入大于0的整数");
                return;
            }
            if (applyDetailInfoViewModel.getLastYearIncome() <= 0) {
                showToast("上年度经营收入请输入大于0的整数");
                return;
            }
            // The person category was copied from the base model in buildDetailInfo. Family farm
            // fields are required for category "FAMILY_FARMER" or declareType 1.
            if (applyDetailInfoViewModel.getPersonCategory().equals("FAMILY_FARMER")
                    || declareType == 1) {
                if (TextUtils.isEmpty(applyDetailInfoViewModel.getExampleFarmLevel())) {
                    showToast("请选择示范性家庭农场");
                    return;
                }
                if (applyDetailInfoViewModel.getFarmLandScale() <= 0) {
                    showToast("土地经营规模请输入大于0的整数");
                    return;
                }
                if (applyDetailInfoViewModel.getFamilyPerson() <= 0) {
                    showToast("家庭总人口请输入大于0的整数");
                    return;
                }
                if (applyDetailInfoViewModel.getFamilyWorkingPerson() <= 0) {
                    showToast("家庭从业人数请输入大于0的整数");
                    return;
                }
                if (applyDetailInfoViewModel.getLastYearFamilyIncome() <= 0) {
                    showToast("上年度家庭总收入请输入大于0的整数");
                    return;
                }
            }
        } else {
            // Other types only need a positive yearly income.
            if (applyDetailInfoViewModel.getIncome() <= 0) {
                showToast("年收入请输入大于0的整数");
                return;
            }
        }

        // The progress dialog is closed in confirmDetailInfoSuccess or confirmDetailInfoFailed.
        showProgressText("保存详细信息中...", false);
        presenter.confirmDetailInfo(applyDetailInfoViewModel);
        //神策埋点，农场主提交申请并保存详细信息，字段：农场主类型、基本情况信息
        SensorEventTool.getDefault().profarmerSaveDetail(declareTypeName, applyBaseInfoViewModel);
    }

    /**
     * 构建详细信息实体
     */
    private void buildDetailInfo() {
        // Copies identity and job values from the base model into the detail model before
        // validation and sending. Several lines set a field to its own current value, which leaves
        // it unchanged.
        applyDetailInfoViewModel.setApplyType("PERSONAL");// 申请类型
        applyDetailInfoViewModel.setOprateType("save");
        applyDetailInfoViewModel.setDeclareId(applyBaseInfoViewModel.getDeclareId());
        applyDetailInfoViewModel.setDeclareType(declareType);
        applyDetailInfoViewModel.setUserId(userInfoModel.getUserId());
        applyDetailInfoViewModel.setUserName(applyBaseInfoViewModel.getUserName());
        // Gender code 1 gives "男" and any other value gives "女".
        applyDetailInfoViewModel.setUserGender(applyBaseInfoViewModel.getUserGender() == 1 ? "男" : "女");
        applyDetailInfoViewModel.setUserMobile(applyBaseInfoViewModel.getUserMobile());
        applyDetailInfoViewModel.setIdentityNumber(applyBaseInfoViewModel.getIdentityNumber());
        applyDetailInfoViewModel.setImagePath(applyDetailInfoViewModel.getImagePath());
        // userBirthday is set in loadDataToUI from the birthday row, which createData always
        // builds.
        applyDetailInfoViewModel.setUserBirthday(DateUtil.getTimesStampOfDate(this.userBirthday));
        applyDetailInfoViewModel.setIsTrained(applyDetailInfoViewModel.getIsTrained());
        // Without training, the count is cleared, so the stored model carries no count.
        if (applyDetailInfoViewModel.getIsTrained() == null || applyDetailInfoViewModel.getIsTrained().equals("0")) {
            applyDetailInfoViewModel.setOtherTrainingTime("");
        }
        applyDetailInfoViewModel.setHasNoCertification(applyDetailInfoViewModel.getHasNoCertification());
        applyDetailInfoViewModel.setHasNewTypeTrainingCertification(applyDetailInfoViewModel.getHasNewTypeTrainingCertification());
        applyDetailInfoViewModel.setHasNationalCertification(applyDetailInfoViewModel.getHasNationalCertification());
        applyDetailInfoViewModel.setPersonCategory(applyBaseInfoViewModel.getPersonCategory());
        if (isYoungFarmer()) {
            applyDetailInfoViewModel.setHasRegisted(applyDetailInfoViewModel.getHasRegisted());
        } else {
            applyDetailInfoViewModel.setJobProvince(applyBaseInfoViewModel.getJobProvince());
            applyDetailInfoViewModel.setJobCity(applyBaseInfoViewModel.getJobCity());
            applyDetailInfoViewModel.setJobRegion(applyBaseInfoViewModel.getJobRegion());
            // The job type and job id are parsed from the base model's values with
            // Integer.valueOf, so they must be int text.
            applyDetailInfoViewModel.setJobType(Integer.valueOf(applyBaseInfoViewModel.getJobTypeId()));
            applyDetailInfoViewModel.setJobId(Integer.valueOf(applyBaseInfoViewModel.getJobId()));
            // For types other than 6, experience always comes from the base model, replacing
            // anything typed into the job age row.
            if (declareType != 6) {
                applyDetailInfoViewModel.setJobExperience(applyBaseInfoViewModel.getExperience());
            }
        }

    }

    @Override
    public void confirmDetailInfoSuccess(String message) {
        // Posts "confirmSuccess" on the same tag that onBackPressed uses with "1", then closes the
        // page.
        dismissProgressText();
        showToast(message);
        RxBus.getDefault().post("confirm_detail_info", "confirmSuccess");
        viewFinish();
    }

    @Override
    public void confirmDetailInfoFailed(String message) {
        // The page stays open with the model intact, so the user can correct the fields and save
        // again.
        dismissProgressText();
        showToast(message);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("train_experience")
    })
    public void trainExperienceResult(String result) {
        // The result is stored even when empty. Only a non-empty result marks the training row
        // "已填写".
        applyDetailInfoViewModel.setTrainingExperience(result);
        int index = 0;
        if (!TextUtils.isEmpty(result)) {
            for (ProApplyInfoItemModel item : data) {
                if (item.getTag().equals("train_experience")) {
                    item.setContent("已填写");
                    break;
                }
                index++;
            }
        }
        // With an empty result the loop is skipped and index stays 0, so only the top row is
        // refreshed and the training row keeps its previous text.
        proApplyAdapter.notifyItemChanged(index);
    }

    /**
     * Acts only while the acquire switch is on. true stores 0 and false stores 1. For example,
     * checking the training certificate with the switch on sets the model's "no certification"
     * flag to 0.
     */
    private void changeHasNoCertification(boolean unSelectAllCertification) {
        if (hasNoCertification) {
            applyDetailInfoViewModel.setHasNoCertification(unSelectAllCertification ? 0 : 1);
        }
    }

    /**
     * 判断任意证书的数值状态
     */
    private boolean judgeCertification() {
        // True when any of the four certificate flags is non-zero. Callers read it before changing
        // those flags, so it reflects the state before the change.
        return applyDetailInfoViewModel.getHasNoCertification() != 0
                || applyDetailInfoViewModel.getHasNewTypeTrainingCertification() != 0
                || applyDetailInfoViewModel.getHasNationalCertification() != 0
                || applyDetailInfoViewModel.getManagerGrade() != 0;
    }
}
