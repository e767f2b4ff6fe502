/*
 * Lists the application categories. Five views map to type codes: 1, 2 and 6 open
 * "young_farmer_apply_new", while 3 and 4 open "profession_apply_new". Each launch passes the
 * type, a null extra_data, extraData as extra_code and extra_apply_save set to true, then records
 * a tracking event with fromPage and the type's label. Two RxBus tags carry results back from
 * those screens and are handled identically. "back" closes this screen and posts to the statement
 * screen, "denied" closes it and posts on "list_to_entry", and anything else leaves it open.
 */
package com.normetix.business.profarmer.view;

import android.os.Bundle;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.normetix.annotation.apt.Extra;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.apt.LPRouter;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.databinding.ActivityProApplyTypeListBinding;
import com.normetix.business.maintab.tool.SensorEventTool;
import com.normetix.business.profarmer.presenter.ProApplyTypeListPresenter;
import com.normetix.common.RxBus;

import java.util.HashMap;

import javax.inject.Inject;

public class ProApplyTypeListActivity extends BaseActivity<ActivityProApplyTypeListBinding> implements ProApplyTypeListView {

    @Inject
    UserInfoModel userInfoModel;

    @Inject
    ProApplyTypeListPresenter proApplyTypeListPresenter;

    /**
     * Received as extra_data and forwarded unchanged to the next screen as extra_code.
     */
    @Extra("extra_data")
    public String extraData;


    //从哪里过来的
    @Extra("extra_type")
    public String fromPage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro_apply_type_list;
    }

    @Override
    @InjectComponent("ProFarmerComponent")
    public void onCreateSubView(Bundle savedInstanceState) {
        LPRouter.bind(this);
        // Registration here is paired with the unregister in onDestroy, so the result handlers act
        // only while this screen exists.
        RxBus.getDefault().register(this);
        setTitle(R.string.title_apply_entry);
        initUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    private void initUI() {
        viewBinding.txtYoungFarmer.setOnClickListener(v -> {
            goToYoungFarmer(1);
        });

        viewBinding.txtProfessionalSkills.setOnClickListener(v -> {
            goToProfession(3);
        });

        viewBinding.txtProfessionalServices.setOnClickListener(v -> {
            goToProfession(4);
        });

        viewBinding.txtProductionAndOperation.setOnClickListener(v -> {
            goToYoungFarmer(2);
        });

        viewBinding.txtAgricultureManager.setOnClickListener(v -> {
            goToYoungFarmer(6);
        });
    }

    /**
     * Identical to goToYoungFarmer except for the route name. The tracking event is recorded after
     * navigation starts.
     */
    private void goToProfession(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("extra_type", type);
        map.put("extra_data", null);
        map.put("extra_code", extraData);
        map.put("extra_apply_save", true);
        LPRouter.go(this, "profession_apply_new", map);
        SensorEventTool.getDefault().applyTraining(fromPage, transformTypeName(type));
    }

    private void goToYoungFarmer(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("extra_type", type);
        map.put("extra_data", null);
        map.put("extra_code", extraData);
        map.put("extra_apply_save", true);
        LPRouter.go(this, "young_farmer_apply_new", map);
        SensorEventTool.getDefault().applyTraining(fromPage, transformTypeName(type));
    }

    /**
     * Results from the profession screen. "back" tells the statement screen to close too via
     * "list_to_statement"; "stay" and unknown values do nothing.
     */
    @Subscribe(tags = {@Tag("professional_to_list")}, thread = EventThread.MAIN_THREAD)
    public void trainExperienceResult(String result) {
        if(result.equals("back")) {
            RxBus.getDefault().post("list_to_statement","1");
            viewFinish();
        } else if (result.equals("stay")) {

        } else if (result.equals("denied") ) {
            RxBus.getDefault().post("list_to_entry","1");
            viewFinish();
        }

    }

    /**
     * Same handling as trainExperienceResult, for results posted by the young farmer screen.
     */
    @Subscribe(tags = {@Tag("young_farmer_to_list")}, thread = EventThread.MAIN_THREAD)
    public void trainExperienceResult2(String result) {
        if(result.equals("back")) {
            RxBus.getDefault().post("list_to_statement","1");
            viewFinish();
        } else if (result.equals("stay")) {

        } else if (result.equals("denied") ) {
            RxBus.getDefault().post("list_to_entry","1");
            viewFinish();
        }

    }

    /**
     * Maps a type code to the label sent with the tracking event. For example, 4 gives the last
     * label listed, and an unlisted code such as 5 gives an empty string.
     */
    private String transformTypeName(int type) {
        String source = "";
        switch (type) {
            case 1:
                source = "现代青年农场主";
                break;
            case 2:
                source = "新型农业经营主体带头人（生产经营型）";
                break;
            case 6:
                source = "农业职业经理人";
                break;
            case 3:
                source = "专业技能型农民";
                break;
            case 4:
                source = "专业服务型农民";
                break;
        }
        return source;
    }
}
