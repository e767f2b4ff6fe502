/*
 * Shows one mailbox category as a vertical list. The integer passed as the "extra_data" intent
 * extra picks the screen title and one of two row adapters. The injected presenter then loads that
 * category's items, which come back through receiveData. While the activity exists it stays
 * registered on RxBus, so a row tap posted by either adapter under "community_mailbox_read"
 * reaches readMail on the main thread.
 */
package com.normetix.business.community.view;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.normetix.annotation.apt.Extra;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.apt.LPRouter;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.community.model.CommunityMailBoxDetailViewModel;
import com.normetix.business.community.model.CommunityMailBoxViewModel;
import com.normetix.business.community.presenter.CommunityMailBoxDetailPresenter;
import com.normetix.business.community.view.adapter.CommunityMailBoxDetailAdapter;
import com.normetix.business.community.view.adapter.CommunitySimpleMailBoxAdapter;
import com.normetix.business.databinding.ActivityCommunityMailBoxDetailBinding;
import com.normetix.common.RxBus;

import java.util.List;

import javax.inject.Inject;

public class CommunityMailBoxDetailActivity extends BaseActivity<ActivityCommunityMailBoxDetailBinding> implements CommunityMailBoxDetailView {

    @Extra("extra_data")
    public int mailType;
    @Inject
    CommunityMailBoxDetailPresenter presenter;

    private BaseQuickAdapter mailBoxAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_mail_box_detail;
    }

    @Override
    @InjectComponent("CommunityComponent")
    protected void onCreateSubView(Bundle savedInstanceState) {
        // Fills the @Extra fields such as mailType from the launching intent, so it runs before
        // any use of mailType below.
        LPRouter.bind(this);

        // mailType is used directly as an array index, so it must lie within MAILBOXTITLES' bounds
        // or this line throws.
        this.setTitle(CommunityMailBoxViewModel.MAILBOXTITLES[mailType]);

        // Registration here is paired with the unregister in onDestroy, so events stop reaching a
        // destroyed activity.
        RxBus.getDefault().register(this);
        // mail types 0 and 1 use the detailed item layout, all others the simple one
        if (mailType == 0 || mailType == 1) {
            this.mailBoxAdapter = new CommunityMailBoxDetailAdapter();
        } else {
            this.mailBoxAdapter = new CommunitySimpleMailBoxAdapter();
        }
        viewBinding.recyclerList.setAdapter(mailBoxAdapter);
        viewBinding.recyclerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        // Runs last so the adapter is already attached when the presenter answers through
        // receiveData.
        presenter.loadMailDetialListBox(mailType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void noMoreData() {
    }

    @Override
    public void receiveDataError(String error) {
    }

    @Override
    public void receiveData(List<CommunityMailBoxDetailViewModel> list) {
        // Replaces the adapter's whole contents with the received list rather than appending to
        // it.
        mailBoxAdapter.setNewData(list);
        mailBoxAdapter.notifyDataSetChanged();
    }

    @Subscribe(
            tags = {
                    @Tag("community_mailbox_read")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void readMail(CommunityMailBoxDetailViewModel viewModel) {
        // Receives the item posted by a row click in either adapter; it only shows a toast with
        // fixed text.
        showToast("read ------>");
    }

}
