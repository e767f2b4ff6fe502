package com.normetix.business.cloudservice.view;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.normetix.annotation.apt.Extra;
import com.normetix.apt.LPRouter;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.cloudservice.model.viewmodel.WebViewParams;

/**
 * Route "web_view": shows the page of the {@link WebViewParams} in extra "extra_data" in the
 * platform's web page fragment, under the params' title.
 */
public class WebViewActivity extends BaseActivity<ViewDataBinding> {
    @Extra("extra_data")
    public WebViewParams params;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        LPRouter.bind(this);
        if (params.getTitle() != null) {
            setTitle(params.getTitle());
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, WebViewFragment.newInstance(params)).commit();
        }
    }
}
