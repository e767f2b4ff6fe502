/*
 * Drives the entry screen of a two-part application flow (a base declaration and a detail form) by
 * asking a presenter for the user's status and redrawing two cards and a confirm button from the
 * callbacks. Loading runs as a chain: initUI checks the declaration, then loads the base info,
 * then loads the detail unless the application is marked denied. Submitting is a second chain:
 * base info first, then detail info from the base-info success callback. Event-bus messages from
 * the pages opened here restart the loading chain. The shared fields currentStatus, isDenied and
 * canSave carry state between these callbacks and the click handlers.
 */
package com.normetix.business.profarmer.view;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.normetix.annotation.apt.Extra;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.apt.LPRouter;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.databinding.ActivityProApplyEntryBinding;
import com.normetix.business.profarmer.model.ApplyBaseInfoViewModel;
import com.normetix.business.profarmer.model.ApplyDetailInfoViewModel;
import com.normetix.business.profarmer.model.DeclareInfoRespModel;
import com.normetix.business.profarmer.presenter.ProApplyEntryPresenter;
import com.normetix.common.RxBus;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Receives presenter callbacks through ProApplyEntryView; every callback runs on this activity's
 * UI state.
 */
public class ProApplyEntryActivity extends BaseActivity<ActivityProApplyEntryBinding> implements ProApplyEntryView {

    @Inject
    ProApplyEntryPresenter proApplyEntryPresenter;
    @Inject
    UserInfoModel userInfoModel;
    /**
     * Set only by loadUserApplyInfoSuccess; null until then, which confirm, showApplyDetail and
     * showApplyInfo check before using it.
     */
    private ApplyBaseInfoViewModel applyBaseInfoViewModel;
    /**
     * Either the server's detail or, for a denied application, a fresh empty object;
     * buildApplyDetail never replaces it with null.
     */
    private ApplyDetailInfoViewModel applyDetailInfoViewModel;
    /**
     * Passed to the child forms as extra_apply_save; it is true for a denied application and for
     * any status other than 2, 3 and 5 once the detail has loaded.
     */
    private boolean canSave;
    private int currentStatus = 1;//认证流程状态：0：审核失败，1：未填写，2：审核中，3：审核通过
    /**
     * Set by refreshUI(0) or a list_to_entry event and cleared only by a confirm_detail_info
     * "confirmSuccess" event, so a denial keeps later loads from fetching the old detail.
     */
    private boolean isDenied = false;

    /**
     * Filled by LPRouter.bind from the launching extras and forwarded to the declaration pages.
     */
    @Extra("extra_type")
    public String fromPage;

    @InjectComponent("ProFarmerComponent")
    @Override
    public void onCreateSubView(Bundle bundle) {
        // Binding must come before initUI so fromPage is set before any click handler forwards it.
        LPRouter.bind(this);
        // Registering before the first load means events posted by the child pages are received
        // whenever this activity is alive; onDestroy removes it.
        RxBus.getDefault().register(this);
        setTitle(R.string.title_apply_entry);
        viewBinding.txtWebLink.setText(Html.fromHtml("您也可访问<a href='http://declare.example'>http://declare.example</a>进行网页申报"));
        // Listeners are attached once here; initUI can run again later without adding more.
        initUI();
        initListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro_apply_entry;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }


    @Override
    public void checkDeclareInfoSuccess(DeclareInfoRespModel.DeclareInfoData declareInfoData) {
        // Cards were disabled by checkUserApplyInfo while the request ran.
        viewBinding.cardDeclare.setEnabled(true);
        viewBinding.cardDetailInfo.setEnabled(true);
        // Type 0 means nothing has been declared: the page shows status 1, and the confirm button
        // is disabled after refreshUI has enabled it, so the order of these two calls matters.
        if (declareInfoData.getDeclareType() == 0) {
            changeMainInfoUIWithStatus(1);
            setConfirmEnable(false);
        } else {
            loadUserApplyInfo(declareInfoData.getDeclareType());
        }

    }

    @Override
    public void changeMainInfoUIWithStatus(int status) {
        viewBinding.cardDeclare.setEnabled(true);
        viewBinding.cardDetailInfo.setEnabled(true);
        viewBinding.txtDeclareStatus.setTextColor(getResources().getColor(R.color.normetix_bg_content));
        refreshUI(status);
    }


    @Override
    public void loadUserApplyInfoSuccess(ApplyBaseInfoViewModel applyBaseInfoViewModel) {
        buildApplyBaseInfo(applyBaseInfoViewModel);
        // currentStatus is what the declaration card's click handler switches on.
        currentStatus = applyBaseInfoViewModel.getApproveStatus();
        refreshUI(currentStatus);
        // For a denied application the old detail is not fetched; an empty model is used, so the
        // nationality check in confirm fails until the user fills the detail again.
        if (isDenied || currentStatus == 0) {
            applyDetailInfoViewModel = new ApplyDetailInfoViewModel();
            canSave = true;
        }else {
            loadApplyDetail(applyBaseInfoViewModel.getDeclareId());
        }
    }

    @Override
    public void loadApplyDetailSuccess(ApplyDetailInfoViewModel applyDetailInfoViewModel) {
        // A null detail leaves the previous model in place.
        buildApplyDetail(applyDetailInfoViewModel);
        // Redrawing after the detail is stored lets statuses 4 and 6 show the detail card as
        // filled when a nationality is present.
        refreshUI(applyBaseInfoViewModel.getApproveStatus());
        int approveStatus = applyBaseInfoViewModel.getApproveStatus();
        // Statuses 2 and 5 swap the confirm button for the request-to-modify link; status 3 keeps
        // the button, which refreshUI has already disabled; any other status allows saving.
        if (approveStatus == 5 || approveStatus == 2) {
            // 审核中可以修改主页的基本信息
            viewBinding.btnConfirm.setVisibility(View.GONE);
            viewBinding.txtApplyModify.setVisibility(View.VISIBLE);
            canSave = false;
        } else if (approveStatus == 3) {
            viewBinding.btnConfirm.setVisibility(View.VISIBLE);
            viewBinding.txtApplyModify.setVisibility(View.GONE);
            canSave = false;
        } else {
            viewBinding.btnConfirm.setVisibility(View.VISIBLE);
            viewBinding.txtApplyModify.setVisibility(View.GONE);
            canSave = true;
        }
    }

    @Override
    public void addDeclareBaseInfoSuccess() {
        // Second step of submission: the detail is sent only after the base info succeeds.
        confirmDetailInfo();
    }

    @Override
    public void addDeclareDetailInfoSuccess() {
        showToast("申报已提交");
        // Reloads the whole status so the cards show the new review state.
        initUI();

    }

    @Override
    public void retreatDeclareInfoSuccess() {
        dismissProgressText();
        this.initUI();
        showToast("申请修改提交成功");
    }

    @Override
    public void getDataError(String message) {
        dismissProgressText();
        showToast(message);
    }


    private void initListener() {
        HashMap<String, Object> bundle = new HashMap<>();
        // This map is created once and shared by every click, so keys put by an earlier click
        // remain present in later ones.
        viewBinding.cardDeclare.setOnClickListener(view -> {
            switch (currentStatus) {
                case 0:
                    bundle.put("extra_data","approve_denied");
                    bundle.put("extra_type",fromPage);
                    // Status 0 reopens the type list marked as denied; its list_to_entry event
                    // later sets isDenied.
                    LPRouter.go(this,"pro_apply_type_list",bundle);
                    break;
                case 1:
                    bundle.put("extra_type",fromPage);
                    LPRouter.go(ProApplyEntryActivity.this,"pro_apply_statement",bundle);
                    break;
                default:
                    // Any status other than 0 or 1 opens the filled form, which does nothing while
                    // the base info is still null.
                    showApplyInfo();
                    break;
            }
        });

        viewBinding.cardDetailInfo.setOnClickListener(view -> {
            showApplyDetail();
        });

        viewBinding.btnConfirm.setOnClickListener(view -> {
            confirm();
        });

        viewBinding.txtApplyModify.setOnClickListener(view -> {
            // Status 3 only shows a cancelable message; other statuses ask the presenter to
            // withdraw the declaration.
            if (applyBaseInfoViewModel.getApproveStatus() == 3) {
                showProgressText("审核中，申报表不能修改...", true);
            } else {
                showProgressText("申请修改提交中...", false);
                proApplyEntryPresenter.retreatDeclareInfo(userInfoModel.getUserId());
            }
        });

        viewBinding.fflayoutOtherApp.setOnClickListener(view -> {
            HashMap<String,Object> bundle2 = new HashMap<>();
            // Each location field prefers the industry value and falls back to the job value, for
            // example an empty industry city with a job city set sends the job city as extra_city;
            // this row is shown only in statuses 2 and 3, after the base info has loaded.
            bundle2.put("extra_province",TextUtils.isEmpty(applyBaseInfoViewModel.getIndustryProvince()) ? applyBaseInfoViewModel.getJobProvince() : applyBaseInfoViewModel.getIndustryProvince());
            bundle2.put("extra_city",TextUtils.isEmpty(applyBaseInfoViewModel.getIndustryCity()) ? applyBaseInfoViewModel.getJobCity() : applyBaseInfoViewModel.getIndustryCity());
            bundle2.put("extra_region",TextUtils.isEmpty(applyBaseInfoViewModel.getIndustryRegion()) ? applyBaseInfoViewModel.getJobRegion() : applyBaseInfoViewModel.getIndustryRegion());
            LPRouter.go(ProApplyEntryActivity.this,"pro_apply_phone_list", bundle2);
        });

    }

    private void initUI() {
        // Guests are sent to login and this page closes, so no presenter request is made for them.
        if (!userInfoModel.isGuest()) {
            checkUserApplyInfo();
        }else {
            LPRouter.go(ProApplyEntryActivity.this, "login");
            this.viewFinish();
        }

    }

    private void checkUserApplyInfo() {
        // Cards stay disabled until a success callback re-enables them, which prevents clicks on
        // stale data.
        viewBinding.cardDeclare.setEnabled(false);
        viewBinding.cardDetailInfo.setEnabled(false);
        showProgressText("数据获取中……", false);
        proApplyEntryPresenter.checkDeclareInfo(userInfoModel.getUserId());
    }

    private void loadUserApplyInfo( int declareType) {
        viewBinding.cardDeclare.setEnabled(false);
        viewBinding.cardDetailInfo.setEnabled(false);
        setConfirmEnable(false);
        showProgressText("数据获取中……", false);
        proApplyEntryPresenter.loadUserApplyInfo(userInfoModel.getUserId(),  declareType);
    }

    private void loadApplyDetail( int declareId) {
        showProgressText("数据获取中……", false);
        proApplyEntryPresenter.loadApplyDetail(declareId);
    }

    private void confirm() {
        if (applyBaseInfoViewModel == null) {
            showToast("请先填写申报信息");
            return;
        }
        // A non-empty nationality is the test used here, and in refreshUI, for a completed detail
        // form.
        if (applyDetailInfoViewModel==null || TextUtils.isEmpty(applyDetailInfoViewModel.getNationality())) {
            showToast("请完善详细信息");
            return;
        }

        confirmBaseInfo();
    }

    private void setConfirmEnable(boolean enable) {
        viewBinding.btnConfirm.setEnabled(enable);
        if (enable) {
            // The drawable is swapped as well, because enabling alone does not change how the
            // button looks.
            viewBinding.btnConfirm.setBackgroundResource(R.drawable.normetix_btn_primary_color_bg_normal);
        }else {
            viewBinding.btnConfirm.setBackgroundResource(R.drawable.normetix_btn_disable_normal);
        }
    }

    private void buildApplyBaseInfo(ApplyBaseInfoViewModel applyBaseInfoViewModel) {
        this.applyBaseInfoViewModel = applyBaseInfoViewModel;
    }

    public void buildApplyDetail(ApplyDetailInfoViewModel applyDetailInfoViewModel) {
        if (applyDetailInfoViewModel==null){
            return;
        }
        this.applyDetailInfoViewModel = applyDetailInfoViewModel;
    }

    private void showApplyDetail() {
        // Status 0 is blocked here even though the declaration card is clickable in that state.
        if (applyBaseInfoViewModel == null || applyBaseInfoViewModel.getApproveStatus() == 0) {
            showToast("手机申报基本信息提交后方可填写详细信息");
            return;
        }

        int declareType = applyBaseInfoViewModel.getDeclareType();
        HashMap<String, Object> bundle = new HashMap<>();
        bundle.put("extra_type",declareType);
        bundle.put("extra_apply_save",canSave);
        bundle.put("extra_apply_base_info",applyBaseInfoViewModel);
        bundle.put("extra_apply_detail_info",applyDetailInfoViewModel);
        LPRouter.go(this, "young_farmer_apply_detail_new",bundle);
    }

    private void showApplyInfo() {
        if (applyBaseInfoViewModel == null) {
            return;
        }
        int declareType = applyBaseInfoViewModel.getDeclareType();
        HashMap<String, Object> bundle = new HashMap<>();
        bundle.put("extra_type",declareType);
        bundle.put("extra_apply_save",canSave);
        bundle.put("extra_data",applyBaseInfoViewModel);
        // Declaration types 1, 2, 5 and 6 open the young-farmer form; every other type, such as 3
        // or 4, opens the profession form.
        if (declareType == 1 || declareType == 2 || declareType == 5 || declareType == 6) {
            LPRouter.go(this, "young_farmer_apply_new",bundle);
        } else {
            LPRouter.go(this, "profession_apply_new",bundle);
        }

    }


    private void confirmBaseInfo() {
        // Marking the model as a commit; the presenter's success callback then triggers
        // confirmDetailInfo.
        applyBaseInfoViewModel.setOprateType("commit");
        proApplyEntryPresenter.addDeclareBaseInfo(applyBaseInfoViewModel);
    }

    private void confirmDetailInfo() {
        applyDetailInfoViewModel.setOprateType("commit");
        applyDetailInfoViewModel.setApplyType("PERSONAL");
        // The detail record is filled from the base info so that both parts refer to the same
        // declaration and user.
        applyDetailInfoViewModel.setDeclareId(applyBaseInfoViewModel.getDeclareId());
        applyDetailInfoViewModel.setDeclareType(applyBaseInfoViewModel.getDeclareType());
        applyDetailInfoViewModel.setUserId(userInfoModel.getUserId());
        applyDetailInfoViewModel.setUserName(applyBaseInfoViewModel.getUserName());
        // Gender 1 maps to the male label; any other value, such as 0 or 2, maps to the female
        // label.
        applyDetailInfoViewModel.setUserGender(applyBaseInfoViewModel.getUserGender() == 1 ? "男" : "女");
        applyDetailInfoViewModel.setUserMobile(applyBaseInfoViewModel.getUserMobile());
        applyDetailInfoViewModel.setIdentityNumber(applyBaseInfoViewModel.getIdentityNumber());
        proApplyEntryPresenter.addDeclareDetailInfo(applyDetailInfoViewModel);
    }

    private void refreshUI(int authenticateStatus) {
        // Cards and confirm are enabled first; each case may disable confirm again, and a status
        // with no case, such as 5, keeps the previous texts and backgrounds with confirm enabled.
        viewBinding.cardDeclare.setEnabled(true);
        viewBinding.cardDetailInfo.setEnabled(true);
        setConfirmEnable(true);
        switch (authenticateStatus) {
            case 0://审核失败
                viewBinding.txtDeclareStatus.setText("审核不通过,请修改资料重新提交");
                viewBinding.txtDetailStatus.setText("审核不通过,请修改资料重新提交");
                viewBinding.cardDeclare.setBackgroundResource(R.drawable.bg_new_apply_denied);
                viewBinding.cardDetailInfo.setBackgroundResource(R.drawable.bg_new_apply_denied);
                // Marks the application as denied, so later loads skip fetching the old detail
                // until a successful detail submission clears it.
                isDenied = true;
                viewBinding.fflayoutOtherApp.setVisibility(View.GONE);
                setConfirmEnable(true);
                break;
            case 1://未填写
                viewBinding.txtDeclareStatus.setText("未填写");
                viewBinding.txtDetailStatus.setText("未填写");
                viewBinding.cardDeclare.setBackgroundResource(R.drawable.bg_new_apply_normal);
                viewBinding.cardDetailInfo.setBackgroundResource(R.drawable.bg_new_apply_normal);
                viewBinding.fflayoutOtherApp.setVisibility(View.GONE);
                setConfirmEnable(true);
                break;
            case 2://审核中
                viewBinding.txtDeclareStatus.setText("审核中");
                viewBinding.txtDetailStatus.setText("审核中");
                viewBinding.cardDeclare.setBackgroundResource(R.drawable.bg_new_apply_wait);
                viewBinding.cardDetailInfo.setBackgroundResource(R.drawable.bg_new_apply_wait);
                viewBinding.fflayoutOtherApp.setVisibility(View.VISIBLE);
                viewBinding.txtOtherAppText.setText("提交后如长时间未审核通过，可点击联系所在地农业局");
                setConfirmEnable(false);
                break;
            case 3://审核通过
                viewBinding.txtDeclareStatus.setText("已审核");
                viewBinding.txtDetailStatus.setText("已审核");
                viewBinding.cardDeclare.setBackgroundResource(R.drawable.bg_new_apply_approved);
                viewBinding.cardDetailInfo.setBackgroundResource(R.drawable.bg_new_apply_approved);
                viewBinding.fflayoutOtherApp.setVisibility(View.VISIBLE);
                viewBinding.txtOtherAppText.setText("审核通过未安排参训，可点击联系所在地农业局");
                setConfirmEnable(false);
                break;
            case 4:
            case 6:
                viewBinding.txtDeclareStatus.setText("已填写");
                // The detail card's text for statuses 4 and 6 depends on the detail loaded so far,
                // which is why loadApplyDetailSuccess calls this again.
                if (applyDetailInfoViewModel != null && !TextUtils.isEmpty(applyDetailInfoViewModel.getNationality())) {
                    viewBinding.txtDetailStatus.setText("已填写");
                } else {
                    viewBinding.txtDetailStatus.setText("未填写");
                }
                viewBinding.cardDeclare.setBackgroundResource(R.drawable.bg_new_apply_normal);
                viewBinding.cardDetailInfo.setBackgroundResource(R.drawable.bg_new_apply_normal);
                viewBinding.fflayoutOtherApp.setVisibility(View.GONE);
                setConfirmEnable(true);
                break;
        }
    }

    /**
     * Named like the private submit method but takes a String, so the two are separate overloads;
     * a null message would throw on equals.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("professional_to_entry")})
    public void confirmBaseInfo(String fromStatus) {
        // 专业农工页面进入后回退发生，需要重新checkInfo
        if (fromStatus.equals("1")) {
            this.initUI();
        }

    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("confirm_detail_info")})
    public void confirmDetailInfo(String fromStatus) {
        // 新增申报详情界面确定后回退发生，收到通知后重新checkInfo，成功时清除被拒状态
        if (fromStatus.equals("confirmSuccess")) {
            // Clearing the denial before reloading lets loadUserApplyInfoSuccess fetch the saved
            // detail again instead of starting from an empty one.
            isDenied = false;
            this.initUI();
        } else {
            this.initUI();
        }

    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("young_farmer_to_entry")})
    public void confirmBaseInfo2(String fromStatus) {
        // 新型农民页面进入后回退发生，需要重新checkInfo
        if (fromStatus.equals("1")) {
            this.initUI();
        }

    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("statement_to_entry")})
    public void confirmBaseInfo3(String fromStatus) {
        // 申报声明页面跳转下一步时，需要重新checkInfo
        if (fromStatus.equals("1")) {
            this.initUI();
        }

    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("list_to_entry")})
    public void confirmBaseInfo4(String fromStatus) {
        // 申请被拒>选择类型后回退发生
        if (fromStatus.equals("1")) {
            // Marking the application as denied before the reload makes the next load start with
            // an empty detail model.
            isDenied = true;
            this.initUI();
        }

    }

}
