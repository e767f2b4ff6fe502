/*
 * Shows a post's share, comment and like counts in three equal buttons and acts on taps.
 * setViewModel stores the model that every tap reads, and with no model set the taps do nothing.
 * Forward and comment only open another screen. A like is sent to the server and, on success,
 * changes the stored counts, redraws the bar and posts the changed model on the bus.
 */
package com.normetix.business.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normetix.annotation.aspect.CheckLogin;
import com.normetix.annotation.aspect.CheckLoginAspect;
import com.normetix.api.service.CommunityService;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.community.interactor.CommunityInteractor;
import com.normetix.business.community.model.CommunityBottomToolViewModel;
import com.normetix.common.RxBus;

import java.util.HashMap;

/**
 * The bar under a post: forward, comment and like, each with its count. Forward and comment open
 * the post-comment screen (post type 1 and 2); a like (or unlike) goes to the server and is told
 * on the bus as "community_article_praise".
 */
public class CommunityBottomToolBar extends LinearLayout {
    private final TextView transpondTxt;
    private final TextView commentTxt;
    private final TextView praiseTxt;
    private CommunityBottomToolViewModel viewModel;

    public CommunityBottomToolBar(Context context) {
        this(context, null);
    }

    public CommunityBottomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        transpondTxt = addButton(context);
        commentTxt = addButton(context);
        praiseTxt = addButton(context);
        transpondTxt.setOnClickListener(v -> postComment(1));
        commentTxt.setOnClickListener(v -> postComment(2));
        praiseTxt.setOnClickListener(v -> praise());
    }

    private TextView addButton(Context context) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 24, 0, 24);
        // Zero width with weight 1 gives each of the three buttons a third of the bar.
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /** The counts of a post; inList: the bar of a list row (rather than of the post's screen). */
    public void setViewModel(CommunityBottomToolViewModel viewModel, boolean inList) {
        this.viewModel = viewModel;
        setCommunityInfo(inList);
    }

    /** Shows the counts again (after they changed). */
    public void setCommunityInfo(boolean inList) {
        // A bar with no model keeps whatever text it already shows.
        if (viewModel == null) {
            return;
        }
        transpondTxt.setText("转发 " + viewModel.shareCount);
        commentTxt.setText("评论 " + viewModel.commentCount);
        praiseTxt.setText((viewModel.isLike ? "已赞 " : "点赞 ") + viewModel.likeCount);
    }

    private void postComment(int postType) {
        if (viewModel == null) {
            return;
        }
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra_data", viewModel.articleId);
        extra.put("extra_post_type", postType);
        LPRouter.go(getContext(), "community_post_comment", extra);
    }

    @CheckLogin(needCompleteInfo = true)
    public void praise() {
        // The like goes out only when the login check lets it; otherwise the tap is dropped.
        if (viewModel == null || !CheckLoginAspect.proceed(this)) {
            return;
        }
        // The model is held locally, so the result updates the post that was tapped even if
        // setViewModel binds another one before the server answers.
        CommunityBottomToolViewModel item = viewModel;
        // Operate 1 likes the post and 0 takes the like back; the value is chosen from the current
        // state.
        new CommunityInteractor(NormetixApp.getAppComponent().getRetrofit().create(CommunityService.class))
                .articleLike(item.articleId, NormetixApp.getAppComponent().getUserInfo().getUserId(), item.isLike ? 0 : 1)
                .subscribe(result -> {
                    // A failed result, like an error, leaves the counts as they were and shows the
                    // user no message.
                    if (!result.isSuccess) {
                        return;
                    }
                    // The count changes before isLike flips because this step reads the old state.
                    // Trace: with likeCount 5 and isLike false, 1 is sent; on success likeCount
                    // becomes 6 and isLike true.
                    item.likeCount += item.isLike ? -1 : 1;
                    item.isLike = !item.isLike;
                    setCommunityInfo(false);
                    RxBus.getDefault().post("community_article_praise", item);
                }, e -> { });
    }
}
