package com.normetix.business.cloudservice.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.normetix.annotation.apt.Extra;
import com.normetix.apt.LPRouter;
import com.normetix.business.cloudservice.model.viewmodel.CommonRouterViewModel;

import java.util.HashMap;

/**
 * Opens the page of a route named from outside (extra_data: a {@link CommonRouterViewModel}),
 * handing it the id as its extra_data (the course page: as its course_id), then finishes.
 */
public class CommonRouterTransitActivity extends Activity {
    @Extra("extra_data")
    CommonRouterViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LPRouter.bind(this);
        if (viewModel != null && !TextUtils.isEmpty(viewModel.target)) {
            HashMap<String, Object> extra = new HashMap<>();
            extra.put("extra_data", viewModel.id);
            // the course page reads its id as the number course_id
            if ("course_detail".equals(viewModel.target) && viewModel.id != null && viewModel.id.matches("\\d+")) {
                extra.put("course_id", Integer.parseInt(viewModel.id));
            }
            LPRouter.go(this, viewModel.target, extra);
        }
        finish();
    }
}
