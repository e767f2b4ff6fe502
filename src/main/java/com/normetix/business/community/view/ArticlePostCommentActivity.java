/*
 * Writes and sends a comment, a reply or a forward of a post. onCreateSubView binds the route
 * extras, sets the title and, for a forward from a comment, fills in the quoted text. send checks
 * the login and the content and picks the interactor call by post type. On success it posts an
 * event carrying the post id on the bus and closes the screen. The send button stays disabled
 * while a call is running.
 */
package com.normetix.business.community.view;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.normetix.annotation.apt.Extra;
import com.normetix.annotation.aspect.CheckLogin;
import com.normetix.annotation.aspect.CheckLoginAspect;
import com.normetix.api.service.CommunityService;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.SimpleViewModel;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.community.interactor.CommunityInteractor;
import com.normetix.business.community.model.response.CommunityUserItemModel;
import com.normetix.common.RxBus;

import io.reactivex.Observable;

/**
 * Route "community_post_comment": writes a comment on a post (post type 2), a reply to a comment's
 * author (3) or a forward of the post (1), sends it and tells the post's screen through the bus.
 */
public class ArticlePostCommentActivity extends BaseActivity<ViewDataBinding> {
    @Extra("extra_data")
    public String articleId;
    @Extra("extra_post_type")
    public int postType = 2;
    @Extra("extra_user_info")
    public CommunityUserItemModel userInfo;
    @Extra("extra_post_replay_id")
    public String replyCommentId;
    @Extra("extra_comment_info")
    public String commentInfo;
    @Extra("extra_relevant_article_id")
    public String relevantArticleId;
    private EditText contentEdit;
    private Button sendBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_post_comment;
    }

    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        LPRouter.bind(this);
        contentEdit = findViewById(R.id.edit_content);
        sendBtn = findViewById(R.id.btn_send);
        if (postType == 1) {
            setTitle("转发");
            // a forward from a comment carries that comment on, as "//@name:comment"
            if (userInfo != null && !TextUtils.isEmpty(commentInfo)) {
                contentEdit.setText("//@" + userInfo.getUserNickName() + ":" + commentInfo);
                // The cursor goes before the quoted text, so the user's own words come first.
                contentEdit.setSelection(0);
            }
        } else if (postType == 3 && userInfo != null) {
            setTitle("回复评论");
            contentEdit.setHint("回复 @" + userInfo.getUserNickName());
        } else {
            setTitle("评论");
        }
        sendBtn.setOnClickListener(v -> send());
    }

    @CheckLogin(needCompleteInfo = true)
    public void send() {
        // When the login check does not let the call go on, nothing is sent.
        if (!CheckLoginAspect.proceed(this)) {
            return;
        }
        String content = contentEdit.getText().toString().trim();
        // A forward may go out with no text of its own, but a comment or reply needs some after
        // trimming, so spaces alone count as empty.
        if (postType != 1 && content.isEmpty()) {
            showToast("请输入评论内容");
            return;
        }
        CommunityInteractor interactor = new CommunityInteractor(
                NormetixApp.getAppComponent().getRetrofit().create(CommunityService.class));
        // A reply (3) passes the id of the comment it answers and a plain comment passes null.
        // Both pass the named user's id, or 0 when no user came with the extras.
        Observable<SimpleViewModel> call = postType == 1
                // a forward of a forward names the post forwarded first
                ? interactor.transmitArticle(relevantArticleId != null ? relevantArticleId : articleId,
                NormetixApp.getAppComponent().getUserInfo(), content)
                : interactor.addComment(articleId, NormetixApp.getAppComponent().getUserInfo(), content,
                postType == 3 ? replyCommentId : null, userInfo == null ? 0 : userInfo.getUserId());
        // The button stays disabled until the call ends, so a second tap cannot send the same text
        // twice; both callbacks enable it again.
        sendBtn.setEnabled(false);
        call.subscribe(result -> {
            sendBtn.setEnabled(true);
            if (!result.isSuccess) {
                showToast(TextUtils.isEmpty(result.message) ? "发送失败" : result.message);
                return;
            }
            showToast(postType == 1 ? "转发成功" : "评论成功");
            // The event carries articleId, the post this screen was opened for, even when a
            // forward named relevantArticleId to the server.
            RxBus.getDefault().post(postType == 1 ? "community_article_transmit_success"
                    : "community_article_comment_success", articleId);
            finish();
        }, e -> {
            sendBtn.setEnabled(true);
            showToast("发送失败");
        });
    }
}
