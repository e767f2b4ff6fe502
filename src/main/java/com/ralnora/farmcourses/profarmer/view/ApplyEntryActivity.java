/*
 * Shows a signed-in user's farmer application as two tappable cards, one for the basic declaration
 * and one for the detailed information, each with a status label. initUI sends guests to the login
 * route; for other users it runs a chain of up to three requests: checkUserApplyInfo, then
 * loadUserApplyInfo, then loadApplyDetail. Each step decides whether to call the next one. The
 * chain fills currentApplyInfo, currentApplyDetail and currentStatus. Card clicks read that shared
 * state to pick the next screen. A FirstEventBus message carrying KEY_CHECK_APPLY_INFO reruns the
 * whole chain so the labels refresh.
 */
package com.ralnora.farmcourses.profarmer.view;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.event.FirstEventBus;
import com.ralnora.farmcourses.profarmer.model.ApplyDetailViewModel;
import com.ralnora.farmcourses.profarmer.model.ApplyInfoViewModel;
import com.ralnora.farmcourses.profarmer.model.DeclareCheckResponseModel;
import com.ralnora.farmcourses.profarmer.model.DeclareDetailRequestBO;
import com.ralnora.farmcourses.profarmer.model.DeclareDetailResponseModel;
import com.ralnora.farmcourses.profarmer.model.DeclareInfoRequestBO;
import com.ralnora.farmcourses.profarmer.model.DeclareInfoResponseModel;
import com.ralnora.farmcourses.profarmer.model.FarmerAffirmViewModel;
import com.ralnora.farmcourses.util.DateUtil;
import com.ralnora.farmcourses.util.IdCardUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The layout fields are looked up in findView, so findView must run before initListener and
 * initUI, which dereference them.
 */
public class ApplyEntryActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView txtWebLink;
    private CardView cardDeclare;
    private CardView cardDetailInfo;
    private TextView txtDeclareStatus;
    private TextView txtDetailStatus;

    /**
     * One dialog is reused by all three request steps, and each step resets its message before
     * showing it.
     */
    private ProgressDialog progressDialog;

    /**
     * Local status code that drives both the labels and the declaration card's click target. From
     * the mapping in buildApplyInfo and loadApplyDetail: 0 is not approved or rejected, 1 is no
     * application yet, 2 is under review or an unknown server status, 3 is approved with the
     * detail not filled, 4 is detail filled but not completed, 5 is completed, and 6 is not
     * submitted. It starts at 1, so a tap before any response opens the statement screen.
     */
    private int currentStatus = 1;

    /**
     * Built only by buildApplyInfo; stays null when the user has no declaration, and both show
     * methods do nothing useful while it is null.
     */
    private ApplyInfoViewModel currentApplyInfo;
    /**
     * Built only by buildApplyDetail after an approved declaration; it can still be null when the
     * detail response had no content or base info.
     */
    private ApplyDetailViewModel currentApplyDetail;

    /**
     * Message text that other screens post through FirstEventBus to make this activity reload its
     * data.
     */
    public static final String KEY_CHECK_APPLY_INFO = "key_check_apply_info";

    /**
     * Intent extra; when true and the user has no usable declaration, the statement screen opens
     * automatically once the check returns.
     */
    public static final String EXTRA_AUTO_APPLY = "extra_auto_apply";

    private boolean shouldAutoApply = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bounds the window in which
        // onEventMainThread can be delivered to this activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_apply_entry);
        cardDeclare = (CardView) findViewById(R.id.card_declare);
        cardDetailInfo = (CardView) findViewById(R.id.card_detail_info);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtWebLink = (TextView) findViewById(R.id.txt_web_link);
        txtDeclareStatus = (TextView) findViewById(R.id.txt_declare_status);
        txtDetailStatus = (TextView) findViewById(R.id.txt_detail_status);
    }

    @Override
    protected void initListener() {
        cardDeclare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default branch covers statuses 2 through 6, which open the existing
                // declaration for viewing or editing.
                switch (currentStatus) {
                    // Status 0 (not approved or rejected) restarts by choosing an application
                    // type.
                    case 0:
                        startActivity(ApplyTypeListActivity.class);
                        break;
                    // Status 1 means nothing is declared yet, so the flow starts from the
                    // statement screen.
                    case 1:
                        startActivity(ApplyStatementActivity.class);
                        break;
                    default:
                        showApplyInfoActivity();
                        break;
                }
            }
        });

        // Always clickable once enabled; showApplyDetailActivity itself refuses and toasts unless
        // the declaration is approved.
        cardDetailInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showApplyDetailActivity();
            }
        });
    }

    @Override
    protected void initUI() {
        View statusView = findViewById(R.id.status_view);
        int statusBarHeight = 0;
        // The status bar height is only measured from KitKat on; on older versions it stays 0 and
        // the spacer keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ValueUtil.getStatusBarHeight(this);
        }
        if (statusBarHeight > 0) {
            statusView.getLayoutParams().height = statusBarHeight;
        }
        toolbar.setTitle("新型职业农民申请");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.icon_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String htmlText = "您也可访问" +
                "<a href='http://declare.ngonline.cn'>" +
                "http://declare.ngonline.cn</a>进行网页申报";
        txtWebLink.setText(Html.fromHtml(htmlText));

        // Created here rather than in findView because the request methods it serves are first
        // called a few lines below.
        progressDialog = new ProgressDialog(context);

        shouldAutoApply = getIntent().getBooleanExtra(EXTRA_AUTO_APPLY, false);

        // Guests never trigger a request; they are routed to login and this screen closes, so the
        // request chain only runs with a real user id.
        if (!MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
            checkUserApplyInfo();
        } else {
            LPRouter.go(context, "login");
            finish();
        }
    }

    /**
     * The EventBus library calls this on the main thread for each posted FirstEventBus, which
     * makes the UI updates in the request chain legal here. Other messages are ignored.
     */
    public void onEventMainThread(FirstEventBus event) {
        if (event.getmMsg().equals(KEY_CHECK_APPLY_INFO)) {
            checkUserApplyInfo();
        }
    }

    /**
     * Sets only the labels; callers that need routing to change must also assign currentStatus.
     */
    private void changeUIWithStatus(@IProFarmerApply.Status int status) {
        // Reset first so that a red label left over from status 0 does not persist into a later
        // status.
        cardDeclare.setEnabled(true);
        txtDeclareStatus.setTextColor(getResources().getColor(R.color.base_white));
        switch (status) {
            case 1:
                txtDeclareStatus.setText("点击马上申请>>");
                txtDetailStatus.setText("申请通过后填写>>");
                break;
            case 2:
                txtDeclareStatus.setText("审核中不能修改>>");
                txtDetailStatus.setText("申请通过后填写>>");
                break;
            case 0:
                txtDeclareStatus.setTextColor(getResources().getColor(R.color.red));
                txtDeclareStatus.setText("审核不通过，请完善资料>>");
                txtDetailStatus.setText("申请通过后填写>>");
                break;
            case 3:
                txtDeclareStatus.setText("已审核>>");
                txtDetailStatus.setText("请马上完善>>");
                break;
            case 4:
                txtDeclareStatus.setText("已审核>>");
                txtDetailStatus.setText("请完善提交>>");
                break;
            case 5:
                txtDeclareStatus.setText("已审核>>");
                txtDetailStatus.setText("已提交>>");
                break;
            case 6:
                txtDeclareStatus.setText("请完善提交>>");
                txtDetailStatus.setText("申请通过后填写>>");
                break;

            // An unknown code keeps the previous label texts and only restores the enabled state
            // and the white colour.
            default:
                break;
        }
    }

    /**
     * First step of the chain. Both cards stay disabled while the request is pending, so a tap
     * cannot route on stale status. On failure only a toast is shown and the cards stay disabled.
     */
    private void checkUserApplyInfo() {
        cardDeclare.setEnabled(false);
        cardDetailInfo.setEnabled(false);
        progressDialog.setMessage("数据获取中……");
        progressDialog.show();
        mDataInterface.checkDeclareInfo(this, new DeclareInfoRequestBO(
                NormetixApp.getAppComponent().getUserInfo().getUserId()), new HttpResponse2(DeclareCheckResponseModel.class) {
            @Override
            public void onSuccess(Object bean) {
                progressDialog.dismiss();
                cardDeclare.setEnabled(true);
                cardDetailInfo.setEnabled(true);
                DeclareCheckResponseModel responseModel = (DeclareCheckResponseModel) bean;
                // No content and declareType 0 are handled the same way: the user has not
                // declared, so status 1 is shown and the optional auto-apply starts.
                if (responseModel.getContent() == null) {
                    changeUIWithStatus(1);
                    if (shouldAutoApply) {
                        startActivity(ApplyStatementActivity.class);
                    }
                } else {
                    if (responseModel.getContent().getDeclareType() == 0) {
                        changeUIWithStatus(1);
                        if (shouldAutoApply) {
                            startActivity(ApplyStatementActivity.class);
                        }
                    } else {
                        // A nonzero declareType is passed on so the second request fetches the
                        // declaration of that type.
                        loadUserApplyInfo(responseModel.getContent().getDeclareType());
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                progressDialog.dismiss();
                ToastUtil.show(context, "获取用户申报情况失败" + "  statusCode:" + statusCode + "  errorMsg:" + errorMsg);
            }
        });
    }

    /**
     * Second step. It fetches the declaration and maps its server status through buildApplyInfo.
     * It then either finishes with that status or, if the declaration is approved, passes the
     * declaration id on to loadApplyDetail.
     */
    private void loadUserApplyInfo(int declareType) {
        cardDeclare.setEnabled(false);
        cardDetailInfo.setEnabled(false);
        progressDialog.setMessage("数据获取中……");
        progressDialog.show();
        mDataInterface.getDeclareInfo(this, new DeclareInfoRequestBO(
                NormetixApp.getAppComponent().getUserInfo().getUserId(), declareType), new HttpResponse2(DeclareInfoResponseModel.class) {
            @Override
            public void onSuccess(Object bean) {
                progressDialog.dismiss();
                cardDeclare.setEnabled(true);
                cardDetailInfo.setEnabled(true);
                DeclareInfoResponseModel responseModel = (DeclareInfoResponseModel) bean;
                // With no content, the labels show status 1, but currentStatus is not reassigned
                // and keeps whatever value it already had.
                if (responseModel.getContent() == null) {
                    changeUIWithStatus(1);
                } else {
                    buildApplyInfo(responseModel.getContent());
                    // Approved (3) is not applied here: loadApplyDetail refines it to 3, 4 or 5.
                    // Until that request succeeds, currentStatus keeps its earlier value.
                    if (currentApplyInfo.getApproveStatus() == 3) {
                        loadApplyDetail(responseModel.getContent().getDeclareId());
                    } else {
                        currentStatus = currentApplyInfo.getApproveStatus();
                        changeUIWithStatus(currentStatus);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                progressDialog.dismiss();
                ToastUtil.show(context, "获取用户申报情况失败" + "  statusCode:" + statusCode + "  errorMsg:" + errorMsg);
            }
        });
    }

    /**
     * Third step, reached only for approved declarations. It does not touch the cards' enabled
     * state on success because loadUserApplyInfo already re-enabled them; on failure it disables
     * both cards.
     */
    private void loadApplyDetail(int declareId) {
        progressDialog.setMessage("数据获取中……");
        progressDialog.show();
        mDataInterface.getDeclareDetail(this, new DeclareDetailRequestBO(declareId), new HttpResponse2(DeclareDetailResponseModel.class) {
            @Override
            public void onSuccess(Object bean) {
                progressDialog.dismiss();
                DeclareDetailResponseModel detailResponseModel = (DeclareDetailResponseModel) bean;
                if (detailResponseModel.getContent() != null && detailResponseModel.getContent().getBaseInfo() != null) {
                    buildApplyDetail(detailResponseModel.getContent());
                    // An empty nationality counts as detail not yet filled (3). Filled but not
                    // completed gives 4, and completed gives 5. With null content or no base info,
                    // currentStatus and the labels stay as they were.
                    if (TextUtils.isEmpty(currentApplyDetail.getNationality())) {
                        currentStatus = 3;
                        changeUIWithStatus(3);
                    } else if (!currentApplyDetail.getHasCommit()) {
                        currentStatus = 4;
                        changeUIWithStatus(4);
                    } else {
                        currentStatus = 5;
                        changeUIWithStatus(5);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                progressDialog.dismiss();
                cardDeclare.setEnabled(false);
                cardDetailInfo.setEnabled(false);
                ToastUtil.show(context, "获取用户申报情况失败" + "  statusCode:" + statusCode + "  errorMsg:" + errorMsg);
            }
        });
    }

    /**
     * Copies the declaration response into a fresh view model. The null guard returns early and
     * leaves any previous currentApplyInfo in place, although the only caller already checks for
     * null.
     */
    private void buildApplyInfo(DeclareInfoResponseModel.DeclareInfoContent content) {
        if (content == null) {
            return;
        }
        currentApplyInfo = new ApplyInfoViewModel();
        currentApplyInfo.setDeclareId(content.getDeclareId());
        currentApplyInfo.setDeclareType(content.getDeclareType());

        currentApplyInfo.setUserId(content.getUserId());
        currentApplyInfo.setUserName(content.getUserName());
        currentApplyInfo.setUserGender(content.getUserGender());
        currentApplyInfo.setUserGenderName(content.getUserGenderName());
        currentApplyInfo.setIdentityNumber(content.getIdentityNumber());
        currentApplyInfo.setUserMobile(content.getUserMobile());
        currentApplyInfo.setEducation(content.getEducation());
        currentApplyInfo.setEducationName(content.getEducationName());

        // map the server's declare status to the local approve status
        if (content.getDeclareStatus() == null) {
            // A missing server status is treated as under review (2), the same as any unrecognised
            // value in the final branch.
            currentApplyInfo.setApproveStatus(2);
        } else if (content.getDeclareStatus().equals("NOT_APPROVE") || content.getDeclareStatus().equals("REJECT")) {
            // Both the not-approved and the rejected server values map to 0, which shows the red
            // label and routes the card to the type list.
            currentApplyInfo.setApproveStatus(0);
        } else if (content.getDeclareStatus().equals("APPROVE")) {
            currentApplyInfo.setApproveStatus(3);
        } else if (content.getDeclareStatus().equals("NOT_SUBMIT")) {
            // Not submitted maps to 6, which asks the user to complete and submit, and routes the
            // card to the existing declaration.
            currentApplyInfo.setApproveStatus(6);
        } else {
            currentApplyInfo.setApproveStatus(2);
        }
        currentApplyInfo.setIndustryTypeId(content.getIndustryTypeId());
        currentApplyInfo.setIndustryTypeName(content.getIndustryTypeName());
        currentApplyInfo.setIndustryInfoId(content.getIndustryId());
        currentApplyInfo.setIndustryInfoName(content.getIndustryName());
        currentApplyInfo.setIndustryProvince(content.getIndustryProvince());
        currentApplyInfo.setIndustryCity(content.getIndustryCity());
        currentApplyInfo.setIndustryRegion(content.getIndustryRegion());
        currentApplyInfo.setIndustryScale(content.getIndustryScale());
        currentApplyInfo.setIndustryUnit(content.getIndustryUnit());

        currentApplyInfo.setPersonCategory(content.getPersonCategory());
        currentApplyInfo.setPersonCategoryName(content.getPersonCategoryName());
        currentApplyInfo.setJobTypeId(content.getJobTypeId());
        currentApplyInfo.setJobTypeName(content.getJobTypeName());
        currentApplyInfo.setJobId(content.getJobId());
        currentApplyInfo.setJobName(content.getJobName());
        currentApplyInfo.setJobProvince(content.getJobProvince());
        currentApplyInfo.setJobCity(content.getJobCity());
        currentApplyInfo.setJobRegion(content.getJobRegion());
        currentApplyInfo.setExperience(content.getExperience());
        currentApplyInfo.setCompanyType(content.getCompanyType());
        currentApplyInfo.setCompanyTypeName(content.getCompanyTypeName());
        // The server sends this flag as an integer; only exactly 1 becomes true, so 0 or any other
        // value reads as false.
        currentApplyInfo.setAgriculturalServiceOrganizer(content.getIsAgriculturalServiceOrganizer() == 1);
    }

    /**
     * Copies the detail response into a fresh currentApplyDetail. It returns early without
     * replacing it when content or base info is missing, matching the check in loadApplyDetail.
     */
    private void buildApplyDetail(DeclareDetailResponseModel.DeclareDetailContent content) {
        if (content == null || content.getBaseInfo() == null) {
            return;
        }
        currentApplyDetail = new ApplyDetailViewModel();
        DeclareDetailResponseModel.DeclareDetailBaseInfo baseInfo = content.getBaseInfo();
        currentApplyDetail.setDeclareId(baseInfo.getDeclareId());
        currentApplyDetail.setUserName(baseInfo.getUserName());
        currentApplyDetail.setDeclareType(baseInfo.getDeclareType());
        currentApplyDetail.setDeclareTypeName(baseInfo.getDeclareTypeName());
        currentApplyDetail.setUserMobile(baseInfo.getUserMobile());
        currentApplyDetail.setIdentityNumber(baseInfo.getIdentityNumber());

        currentApplyDetail.setAgriculturalServiceOrganizer(baseInfo.getIsAgriculturalServiceOrganizer() == 1);
        currentApplyDetail.setImagePath(baseInfo.getImagePath());
        // The birthday is not taken from the server; it is derived from the identity number. The
        // year, month and day parts are joined with hyphens exactly as IdCardUtil returns them.
        IdCardUtil cardUtil = new IdCardUtil(baseInfo.getIdentityNumber());
        currentApplyDetail.setUserBirthday(cardUtil.getYear() + "-" + cardUtil.getMonth() + "-" + cardUtil.getDay());
        currentApplyDetail.setNationality(baseInfo.getNationality());
        currentApplyDetail.setNationalityName(baseInfo.getNationalityName());
        currentApplyDetail.setPoliticalStatus(baseInfo.getPoliticalStatus());
        currentApplyDetail.setPoliticalStatusName(baseInfo.getPoliticalStatusName());
        currentApplyDetail.setProvince(baseInfo.getProvince());
        currentApplyDetail.setCity(baseInfo.getCity());
        currentApplyDetail.setRegion(baseInfo.getRegion());

        currentApplyDetail.setTrained(baseInfo.getIsTrained() == 1);
        currentApplyDetail.setOtherTrainingTime(baseInfo.getOtherTrainingTime());
        currentApplyDetail.setTrainingExperience(baseInfo.getTrainingExperience());

        currentApplyDetail.setHasNoCertification(baseInfo.getHasNoCertification() == 1);
        currentApplyDetail.setHasNewTypeTrainingCertification(baseInfo.getHasNewTypeTrainingCertification() == 1);
        currentApplyDetail.setHasNationalCertification(baseInfo.getHasNationalCertification() == 1);
        currentApplyDetail.setNationalCertificationGrade(baseInfo.getNationalCertificationGrade());
        currentApplyDetail.setNationalCertificationGradeName(baseInfo.getNationalCertificationGradeName());

        // The server's completed flag becomes hasCommit, which loadApplyDetail uses to choose
        // between status 4 and 5.
        currentApplyDetail.setHasCommit(baseInfo.getIsCompleted() == 1);
        currentApplyDetail.setHasNewTypeCertification(baseInfo.getHasNewTypeCertification() == 1);
        // The affirm list is created only when the server list has items. For a null or empty
        // server list, the view model's list is left unset rather than set to an empty list.
        if (baseInfo.getFarmerCertificationList() != null && baseInfo.getFarmerCertificationList().size() > 0) {
            currentApplyDetail.setFarmerAffirmList(new ArrayList<FarmerAffirmViewModel>());
            for (DeclareDetailResponseModel.FarmerCertification fc : baseInfo.getFarmerCertificationList()) {
                FarmerAffirmViewModel viewModel = new FarmerAffirmViewModel();
                viewModel.setLevelCode(fc.getCertificationGrade());
                viewModel.setLevelName(fc.getCertificationGradeName());
                // Each certification date passes through DateUtil.getDate before it is stored, so
                // the view model holds that converted form, not the raw server value.
                viewModel.setAffirmTime(DateUtil.getDate(fc.getCertificationDate()));
                viewModel.setAffirmDeparment(fc.getCertificationDepartment());
                viewModel.setCertificationId(fc.getCertificationId());
                currentApplyDetail.getFarmerAffirmList().add(viewModel);
            }
        }

        // Industry, family and job fields come from the content object itself, not from baseInfo,
        // unlike the personal fields above.
        currentApplyDetail.setIndustryProvince(content.getIndustryProvince());
        currentApplyDetail.setIndustryCity(content.getIndustryCity());
        currentApplyDetail.setIndustryRegion(content.getIndustryRegion());
        currentApplyDetail.setIndustryTypeId(content.getIndustryTypeId());
        currentApplyDetail.setIndustryTypeName(content.getIndustryTypeName());
        currentApplyDetail.setIndustryId(content.getIndustryId());
        currentApplyDetail.setIndustryName(content.getIndustryName());
        currentApplyDetail.setIndustryScale(content.getIndustryScale());
        currentApplyDetail.setIndustryUnit(content.getIndustryUnit());
        currentApplyDetail.setIndustryExperience(content.getIndustryExperience());
        currentApplyDetail.setLastYearIncome(content.getLastYearIncome());

        currentApplyDetail.setHasRegisted(content.getHasRegisted() == 1);
        currentApplyDetail.setExampleFarmLevel(content.getExampleFarmLevel());
        currentApplyDetail.setExampleFarmLevelName(content.getExampleFarmLevelName());
        currentApplyDetail.setFarmLandScale(content.getFarmLandScale());
        currentApplyDetail.setFamilyPerson(content.getFamilyPerson());
        currentApplyDetail.setFamilyWorkingPerson(content.getFamilyWorkingPerson());
        currentApplyDetail.setLastYearFamilyIncome(content.getLastYearFamilyIncome());

        currentApplyDetail.setJobProvince(content.getJobProvince());
        currentApplyDetail.setJobCity(content.getJobCity());
        currentApplyDetail.setJobRegion(content.getJobRegion());
        currentApplyDetail.setJobType(content.getJobType());
        currentApplyDetail.setJobTypeName(content.getJobTypeName());
        currentApplyDetail.setJobId(content.getJobId());
        currentApplyDetail.setJobName(content.getJobName());
        currentApplyDetail.setJobExperience(content.getJobExperience());

        currentApplyDetail.setIncome(content.getIncome());
    }

    /**
     * Opens the existing declaration for statuses 2 to 6, choosing the screen by declaration type;
     * it does nothing when no declaration has been loaded.
     */
    private void showApplyInfoActivity() {
        if (currentApplyInfo != null) {
            int type = currentApplyInfo.getDeclareType();
            // Types 1, 2 and 5 use the young-farmer form, and every other type uses the
            // professional form.
            if (type == 1
                    || type == 5
                    || type == 2
            )
                YoungFarmerApplyActivity.startActivity(this, type, currentApplyInfo);
            else
                ProfessionalApplyActivity.startActivity(this, type, currentApplyInfo);
        }
    }

    /**
     * The detail form opens only for an approved declaration (approve status 3). It receives
     * currentApplyDetail, which is null if the detail request failed or returned no base info.
     */
    private void showApplyDetailActivity() {
        if (currentApplyInfo != null
                && currentApplyInfo.getApproveStatus() == 3) {
            int type = currentApplyInfo.getDeclareType();
            YoungFarmerDetailActivity.startActivity(this, type,
                    currentApplyInfo.getAgriculturalServiceOrganizer(),
                    currentApplyInfo, currentApplyDetail);
        } else {
            // Reached when no declaration is loaded or it is not yet approved, including while the
            // first request is still pending.
            ToastUtil.show(context, "手机申报基本信息提交并审核通过后方可填写详细信息");
        }
    }
}
