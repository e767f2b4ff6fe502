package com.normetix.business.profarmer.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.normetix.annotation.apt.Extra;
import com.normetix.apt.LPRouter;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.databinding.ActivityTrainExperienceBinding;
import com.normetix.business.R;
import com.normetix.common.RxBus;

/**
 * The training experience of the declaration detail (route train_experience): opened with the
 * text written so far, it hands the confirmed text back over RxBus with tag "train_experience".
 */
public class TrainExperienceActivity extends BaseActivity<ActivityTrainExperienceBinding> {

    @Extra("extra_data")
    public String experience;

    @Override
    public int getLayoutId() {
        return R.layout.activity_train_experience;
    }

    @Override
    public void onCreateSubView(Bundle savedInstanceState) {
        LPRouter.bind(this);
        setTitle("培训经历");
        if (!TextUtils.isEmpty(experience)) {
            viewBinding.editTrainExperience.setText(experience);
        }
        viewBinding.btnConfirm.setOnClickListener(v -> {
            RxBus.getDefault().post("train_experience", viewBinding.editTrainExperience.getText().toString());
            viewFinish();
        });
    }
}
