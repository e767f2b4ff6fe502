/*
 * Screen for one training class: on creation it binds the class id extra, sets up a vertical list
 * backed by ClassDetailAdapter, and asks the injected presenter to load the detail. The presenter
 * reports back through receiveData, receiveDataError or noMoreData. On the first successful result
 * a header with five titled sections is inflated and attached to the adapter once; every result
 * then hands the view model's hot class list to the adapter.
 */
package com.normetix.business.trainclass.view;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normetix.annotation.apt.Extra;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.apt.LPRouter;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.databinding.ActivityClassDetailBinding;
import com.normetix.business.trainclass.model.viewmodel.ClassDetailViewModel;
import com.normetix.business.trainclass.presenter.ClassDetailPresenter;
import com.normetix.business.trainclass.view.adapter.ClassDetailAdapter;

import javax.inject.Inject;

public class ClassDetailActivity extends BaseActivity<ActivityClassDetailBinding> implements ClassDetailView {

    private ClassDetailAdapter classDetailAdapter;
    /**
     * Stays null until the first receiveData; once set it marks the header as attached, so later
     * results never add a second copy.
     */
    private View headerView;
    /**
     * Latest result from the presenter, overwritten on every receiveData.
     */
    private ClassDetailViewModel viewModel;

    @Inject
    ClassDetailPresenter presenter;
    @Inject
    UserInfoModel userInfoModel;

    /**
     * Filled by LPRouter.bind from the extra keyed extra_data; it is parsed as a decimal integer
     * when the load starts.
     */
    @Extra("extra_data")
    public String classId;

    @Override
    @InjectComponent("TrainClassComponent")
    protected void onCreateSubView(Bundle savedInstanceState) {
        // Binding runs first so classId is set before it is parsed below.
        LPRouter.bind(this);
        setTitle("培育班详情");
        // The adapter is created and attached before the load request because receiveData and
        // addHeaderView both use it.
        classDetailAdapter = new ClassDetailAdapter(R.layout.item_hot_class);
        viewBinding.recyclerList.setAdapter(classDetailAdapter);
        viewBinding.recyclerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Integer.parseInt throws NumberFormatException when classId is null or not a decimal
        // integer, and in that case no load request is sent.
        presenter.loadClassDetail(65, Integer.parseInt(classId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_detail;
    }

    private void addHeaderView() {
        if (headerView == null) {
            // Inflated with a null parent, so the layout params set next give it full width and
            // content height.
            headerView = LayoutInflater.from(this).inflate(R.layout.header_class_detail, null);
            headerView.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
            // initHeader runs only after the header is attached, and only on this first pass.
            classDetailAdapter.addHeaderView(headerView);
            initHeader();
        }
    }

    @Override
    public void noMoreData() {
    }

    @Override
    public void receiveDataError(String errorMsg) {
        // Errors only show a toast; the list and header keep whatever they last held.
        showToast(errorMsg);
    }

    @Override
    public void receiveData(ClassDetailViewModel viewModel) {
        this.viewModel = viewModel;
        // The header is ensured before the list data is set, so it exists by the time items
        // appear.
        this.addHeaderView();
        classDetailAdapter.setNewData(viewModel.hotClassViewModels);
    }

    /**
     * Every section reuses the same child ids txt_titile, txt_sub_titile and llayout_detail; the
     * introduction, expert and hot class sections hide llayout_detail, while the book and product
     * sections keep it visible and set a subtitle.
     */
    private void initHeader() {
        ((TextView)headerView.findViewById(R.id.div_class_introduce).findViewById(R.id.txt_titile)).setText("培育班简介");
        headerView.findViewById(R.id.div_class_introduce).findViewById(R.id.llayout_detail).setVisibility(View.GONE);

        ((TextView)headerView.findViewById(R.id.div_class_expert).findViewById(R.id.txt_titile)).setText("课程专家");
        headerView.findViewById(R.id.div_class_expert).findViewById(R.id.llayout_detail).setVisibility(View.GONE);

        ((TextView)headerView.findViewById(R.id.div_class_books).findViewById(R.id.txt_titile)).setText("精选教材");
        ((TextView)headerView.findViewById(R.id.div_class_books).findViewById(R.id.txt_sub_titile)).setText("更多教材");
        
        ((TextView)headerView.findViewById(R.id.div_class_products).findViewById(R.id.txt_titile)).setText("相关农资");
        ((TextView)headerView.findViewById(R.id.div_class_products).findViewById(R.id.txt_sub_titile)).setText("更多农资");

        ((TextView)headerView.findViewById(R.id.div_class_classes).findViewById(R.id.txt_titile)).setText("热门培育班");
        headerView.findViewById(R.id.div_class_classes).findViewById(R.id.llayout_detail).setVisibility(View.GONE);
    }


}
