package com.normetix.business.community.view;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.normetix.annotation.apt.Extra;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;

/**
 * Route "community_self_info": the community page of a user (extra "extra_data", the user id; none:
 * the signed-in user's own, 我的社区) with the user's posts.
 */
public class CommunitySelfInfoActivity extends BaseActivity<ViewDataBinding> {
    @Extra("extra_data")
    public Integer userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_self_info;
    }

    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        LPRouter.bind(this);
        int self = NormetixApp.getAppComponent().getUserInfo().getUserId();
        int user = userId == null ? self : userId;
        setTitle(user == self ? "我的社区" : "TA的社区");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, CommunityUserArticleListFragment.newInstance(user)).commit();
        }
    }
}
