/*
 * Edits and sends a new post. onCreateSubView binds the route's post model, or makes a type 21
 * model when none came, and shapes the screen by its post type. send checks the login and the
 * fields, then hands the model, the signed-in user, the title and the text to the interactor. The
 * screen closes only when the server accepts the post.
 */
package com.normetix.business.community.view;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.normetix.annotation.apt.Extra;
import com.normetix.annotation.aspect.CheckLogin;
import com.normetix.annotation.aspect.CheckLoginAspect;
import com.normetix.api.service.CommunityService;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.community.interactor.CommunityInteractor;
import com.normetix.business.community.model.CommunityArticlePostViewModel;

/**
 * Route "community_post_article": the post editor for the kind of post its extra names (21 发贴,
 * 11 长文 with a title, 31 提问, 41 产销发布); sends the post as the user's and closes.
 */
public class CommunityPostArticleActivity extends BaseActivity<ViewDataBinding> {
    @Extra("extra_data")
    public CommunityArticlePostViewModel post;
    private EditText titleEdit;
    private EditText contentEdit;
    private Button sendBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_post_article;
    }

    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        LPRouter.bind(this);
        // Without an extra the editor falls back to an ordinary post (21) instead of working on a
        // null model.
        if (post == null) {
            post = new CommunityArticlePostViewModel();
            post.postType = 21;
        }
        titleEdit = findViewById(R.id.edit_title);
        contentEdit = findViewById(R.id.edit_content);
        sendBtn = findViewById(R.id.btn_send);
        // Any type other than 11, 31 and 41, 21 included, gets the plain post title.
        switch (post.postType) {
            case 11:
                setTitle("长文");
                break;
            case 31:
                setTitle("提问");
                break;
            case 41:
                setTitle("产销发布");
                break;
            default:
                setTitle("发贴");
                break;
        }
        // only a long article has a title of its own
        titleEdit.setVisibility(post.postType == 11 ? View.VISIBLE : View.GONE);
        sendBtn.setOnClickListener(v -> send());
    }

    @CheckLogin(needCompleteInfo = true)
    public void send() {
        if (!CheckLoginAspect.proceed(this)) {
            return;
        }
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        // Only a long article requires a title; other types pass whatever the hidden title field
        // holds.
        if (post.postType == 11 && title.isEmpty()) {
            showToast("请输入标题");
            return;
        }
        // Content is checked after the title, so a long article missing both shows only the title
        // message.
        if (content.isEmpty()) {
            showToast("请输入内容");
            return;
        }
        // The button stays disabled for the length of the call, so a second tap cannot post twice;
        // both outcomes enable it again.
        sendBtn.setEnabled(false);
        new CommunityInteractor(NormetixApp.getAppComponent().getRetrofit().create(CommunityService.class))
                .addArticle(post, NormetixApp.getAppComponent().getUserInfo(), title, content)
                .subscribe(result -> {
                    sendBtn.setEnabled(true);
                    if (!result.isSuccess) {
                        // The server's message is shown when there is one, and a general failure
                        // text otherwise. The screen stays open, so the text can be sent again.
                        showToast(TextUtils.isEmpty(result.message) ? "发布失败" : result.message);
                        return;
                    }
                    showToast("发布成功");
                    finish();
                }, e -> {
                    sendBtn.setEnabled(true);
                    showToast("发布失败");
                });
    }
}
