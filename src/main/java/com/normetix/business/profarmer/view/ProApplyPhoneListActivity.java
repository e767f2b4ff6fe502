/*
 * Shows a narrow, full-screen-flagged popup that fetches contact phone numbers for a region and
 * lets the user call one. onCreateSubView sizes the window, binds extras, wires the list and
 * buttons, then calls getPhoneList. getPhoneList builds the request, falling back to the user's
 * stored location for any empty extra, and hands it to the presenter. Results come back through
 * getPhoneListSuccess or getPhoneListFailed. A single number gets its own layout whose Call button
 * places the call after a permission request; otherwise a list is shown where tapping a row opens
 * the dialer.
 */
package com.normetix.business.profarmer.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.annotation.apt.Extra;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.apt.LPRouter;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.databinding.ActivityProApplyPhoneListBinding;
import com.normetix.business.profarmer.model.PhoneListViewModel;
import com.normetix.business.profarmer.presenter.ProApplyPhoneListPresenter;
import com.normetix.business.profarmer.view.adapter.PhoneListAdapter;
import com.normetix.common.utils.PermissionTool;
import com.normetix.common.utils.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ProApplyPhoneListActivity extends BaseActivity<ActivityProApplyPhoneListBinding> implements ProApplyPhoneListView{

    @Inject
    ProApplyPhoneListPresenter presenter;
    @Inject
    UserInfoModel userInfoModel;

    /**
     * Backing list given to the adapter; rows from a result are appended through addData.
     */
    private List<PhoneListViewModel> data;
    private PhoneListAdapter adapter;

    /**
     * Number dialed by the Call button; it is assigned only when the result holds exactly one
     * entry.
     */
    private String phone;

    /**
     * Sent as the "limit" request parameter, as a string.
     */
    private static final String PHONE_LIMIT = "5";

    //省份
    @Extra("extra_province")
    public String province;
    //城市
    @Extra("extra_city")
    public String city;
    //区域
    @Extra("extra_region")
    public String region;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro_apply_phone_list;
    }

    @Override
    protected Boolean needSwipeBack() {
        return false;
    }

    @Override
    @InjectComponent("ProFarmerComponent")
    protected void onCreateSubView(Bundle savedInstanceState) {
        // The window is 232dp wide, converted to pixels for this device, and touching outside it
        // does not close it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setFinishOnTouchOutside(false);
        WindowManager.LayoutParams params =  getWindow().getAttributes();
        params.width = UIUtil.dip2pixel(this, 232);
        getWindow().setAttributes(params);
        // Binding runs before getPhoneList, which reads the @Extra fields.
        LPRouter.bind(this);
        setTitle("");

        data = new ArrayList<>();
        adapter = new PhoneListAdapter();
        adapter.setNewData(data);
        viewBinding.recyclerPhoneList.setAdapter(adapter);
        viewBinding.recyclerPhoneList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The tapped item is read from the adapter's own data at the clicked position, then handed
        // to the dialer.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PhoneListViewModel viewModel = (PhoneListViewModel)adapter.getData().get(position);
                toSystemCallPage(viewModel.getPhone());
            }
        });

        // Both cancel views just close the activity.
        viewBinding.txtCancel.setOnClickListener(view -> finish());
        viewBinding.txtSingleCancel.setOnClickListener(view -> finish());
        viewBinding.txtCall.setOnClickListener(view -> call());

        // The request is made last so the adapter and listeners exist before any result arrives.
        getPhoneList();
    }

    @Override
    public void getPhoneListSuccess(List<PhoneListViewModel> phoneList) {
        // Exactly one entry fills the title and number views and keeps that number for the Call
        // button.
        if(phoneList.size() == 1) {
            viewBinding.txtTitle.setText(phoneList.get(0).getName());
            viewBinding.txtPhoneNumber.setText(phoneList.get(0).getPhone());
            phone = phoneList.get(0).getPhone();
            viewBinding.layoutSinglePhone.setVisibility(View.VISIBLE);
            viewBinding.layoutMultiPhone.setVisibility(View.GONE);
            viewBinding.imageLine.setVisibility(View.GONE);
        } else if (phoneList.size() > 1 || phoneList.size() == 0) {
            // This branch covers every size except 1. An empty result also shows the list layout,
            // with no rows added.
            viewBinding.txtTitle.setText("联系电话");
            viewBinding.layoutSinglePhone.setVisibility(View.GONE);
            viewBinding.layoutMultiPhone.setVisibility(View.VISIBLE);
            viewBinding.imageLine.setVisibility(View.VISIBLE);
            adapter.addData(phoneList);
        }
    }

    @Override
    public void getPhoneListFailed(String msg) {
        showToast(msg);
    }

    private void getPhoneList() {
        HashMap<String, Object> params = new HashMap<>();
        // Each empty or null extra falls back to the stored location. For example, a null province
        // with a stored province named X sends "X".
        params.put("province", TextUtils.isEmpty(province) ?
                userInfoModel.getLocation().getProvince().areaName : province);
        params.put("city", TextUtils.isEmpty(city) ?
                userInfoModel.getLocation().getCity().areaName : city);
        params.put("region", TextUtils.isEmpty(region) ?
                userInfoModel.getLocation().getCounty().areaName : region);
        // The organization level is always "REGION", whatever location is used.
        params.put("organizationLevel", "REGION");
        params.put("limit", PHONE_LIMIT);
        presenter.getPhoneList(params);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * requested here.
     */
    private void toSystemCallPage(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * ACTION_CALL places the call directly, so it runs only after the permission callback
     * succeeds. A denial does nothing.
     */
    private void call() {
        PermissionTool.requestCallPremission(this, new PermissionTool.PermissionToolListner() {
            @Override
            public void getPermissionSuccess() {
                try {
                    Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    startActivity(intentPhone);
                } catch (SecurityException e) {
                    // A SecurityException from starting the call is logged and swallowed, so the
                    // popup stays open.
                    Timber.e(e);
                }
            }

            @Override
            public void getPermissionFailed() {

            }
        });
    }
}
