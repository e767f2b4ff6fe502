/*
 * Shows the statement screen at the start of an application. Confirm opens "pro_apply_type_list",
 * passing fromPage on as extra_type and an empty extra_data. The activity registers on RxBus in
 * onCreateSubView and unregisters in onDestroy. While registered, a "1" on "list_to_statement"
 * from the type list makes it post "1" on "statement_to_entry" and close, so the screens close in
 * a chain.
 */
package com.normetix.business.profarmer.view;

import android.os.Bundle;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.normetix.annotation.apt.Extra;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.apt.LPRouter;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.databinding.ActivityProApplyStatementBinding;
import com.normetix.common.RxBus;

import java.util.HashMap;

public class ProApplyStatementActivity extends BaseActivity<ActivityProApplyStatementBinding> {

    //从哪里过来的
    @Extra("extra_type")
    public String fromPage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro_apply_statement;
    }

    @Override
    @InjectComponent("ProFarmerComponent")
    public void onCreateSubView(Bundle savedInstanceState) {
        LPRouter.bind(this);
        setTitle(R.string.title_apply_entry);
        RxBus.getDefault().register(this);
        initUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    private void initUI() {
        viewBinding.btnConfirm.setOnClickListener(v -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("extra_data", "");
            map.put("extra_type", fromPage);
            LPRouter.go(this, "pro_apply_type_list", map);
        });
    }

    /**
     * Only the value "1" acts; any other string is ignored and the screen stays open.
     */
    @Subscribe(tags = {@Tag("list_to_statement")}, thread = EventThread.MAIN_THREAD)
    public void trainExperienceResult(String result) {
        if(result.equals("1")) {
            RxBus.getDefault().post("statement_to_entry","1");
            viewFinish();
        }
    }
}
