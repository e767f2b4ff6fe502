/*
 * Shows one community article with its comments in a list whose header holds the article body,
 * author, counts and an optional related article. Setup binds the router extras, registers on
 * RxBus, attaches the header to the comment adapter and asks the presenter to load the article;
 * the presenter answers through the ArticleDetailView callbacks, which fill viewModel and redraw
 * the header. RxBus events from comment rows and the bottom toolbar start likes, replies, forwards
 * and copies, with currentArticleComment carrying the targeted comment until the action sheet
 * choice or presenter reply arrives. Login-gated actions check CheckLoginAspect.proceed before
 * calling the presenter.
 */
package com.normetix.business.community.view;

import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.normetix.annotation.apt.Extra;
import com.normetix.annotation.aspect.CheckLogin;
import com.normetix.annotation.aspect.CheckLoginAspect;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.apt.LPRouter;
import com.normetix.base.model.SimpleViewModel;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.community.model.ArticleCommentViewModel;
import com.normetix.business.community.model.ArticleDetailViewModel;
import com.normetix.business.community.model.CommunityBottomToolViewModel;
import com.normetix.business.community.model.response.CommunityUserItemModel;
import com.normetix.business.community.presenter.ArticleDetailPresenter;
import com.normetix.business.community.tool.ArticleItemTool;
import com.normetix.business.community.tool.DeletePostItemContract;
import com.normetix.business.community.view.adapter.ArticleCommentAdapter;
import com.normetix.business.databinding.ActivityArticleDetailBinding;
import com.normetix.common.RxBus;
import com.normetix.common.UserBehaviorLogTool;
import com.normetix.common.utils.CopyUtil;
import com.normetix.common.utils.ImageUtil;
import com.normetix.common.utils.UIUtil;
import com.normetix.common.view.CircleImageView;
import com.normetix.common.view.RevealFollowButton;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the presenter's view, as the listener for the comment action sheet, and as the adapter's
 * load-more listener.
 */
public class ArticleDetailActivity extends BaseActivity<ActivityArticleDetailBinding> implements ArticleDetailView,
        ActionSheet.ActionSheetListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled by LPRouter.bind from the "extra_data" extra; every presenter call, the behavior log
     * and the router extras use it.
     */
    @Extra("extra_data")
    public String articleId;
    /**
     * Parsed with Integer.parseInt on the first successful load, so it must be a numeric string;
     * 21 means open scrolled to the comments.
     */
    @Extra("extra_type")
    public String showType;
    @Inject
    ArticleDetailPresenter presenter;
    @Inject
    UserInfoModel userInfo;
    /**
     * Stays null until receiveArticleInfo gets a non-null model; the RxBus handlers and followUser
     * dereference it, so they assume the article has loaded.
     */
    private ArticleDetailViewModel viewModel;
    /**
     * True only until the first successful load, so the scroll and header click listeners in
     * receiveArticleInfo run once and later reloads keep the scroll position.
     */
    private Boolean isInit = true;
    /**
     * Mirrors viewModel.isAuthor so onCreateOptionsMenu can decide whether to add the delete item.
     */
    private boolean isAuthor = false;
    private ArticleCommentAdapter articleCommentAdapter;
    private View headerView;
    private CircleImageView userAvatar;
    private TextView userNameTxt;
    private ImageView vipImg;
    private TextView articlePubtimeTxt;
    private RevealFollowButton revealBtn;
    private TextView transpondCountTxt;
    private TextView commentCountTxt;
    private TextView articleContentTxt;
    private TextView articleTitleTxt;
    private TextView articlePraiseCountTxt;
    private TextView relevantArticleTitleTxt;
    private ImageView relevantArticlePictureImg;
    private TextView relevantArticleSummaryTxt;
    private CircleImageView relevantUserAvatarImg;
    private TextView relevantUserNameTxt;
    private ImageView relevantVipImg;
    /**
     * Comment last targeted by a like or reply event; commentClickLike and the action sheet
     * choices act on it, so a newer event replaces it before an older request answers.
     */
    private ArticleCommentViewModel currentArticleComment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @InjectComponent("CommunityComponent")
    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        // Must run before the presenter call below, because articleId comes from the bound extras.
        LPRouter.bind(this);
        RxBus.getDefault().register(this);
        articleCommentAdapter = new ArticleCommentAdapter();
        // The adapter is created and attached before initHeaderView, which adds the header to it.
        viewBinding.recyclerList.setAdapter(articleCommentAdapter);
        viewBinding.recyclerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Scrolling to the end calls onLoadMoreRequested, which asks the presenter for more with
        // the same articleId.
        articleCommentAdapter.setOnLoadMoreListener(this);
        articleCommentAdapter.setEnableLoadMore(true);
        initHeaderView();
        // Dismissed at the start of receiveArticleInfo, whether or not the load succeeded.
        showProgressText("加载中...", true);
        presenter.loadArticleInfo(articleId);
        UserBehaviorLogTool.getDefault().postEvent(this, "sns", "view", articleId);
        setTitle("帖子详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateSubView so the destroyed activity stops
        // receiving events.
        RxBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // isAuthor starts false, so the delete item only appears after initArticleInfo flips it
        // and calls invalidateOptionsMenu to rebuild this menu.
        if (isAuthor) {
            getMenuInflater().inflate(R.menu.menu_delete_if_room, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            deleteArticleMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (viewModel != null) {
            // Posts the latest view model, with updated counts, follow state and isValid (set
            // false after a delete), on the article change tag.
            RxBus.getDefault().post("community_article_info_change", viewModel);
        }
    }

    private void initHeaderView() {
        // Inflated with no parent, so the layout params are set explicitly on the next line; as
        // the adapter header it sits at position 0, ahead of the comments.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_article_detail, null);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        articleCommentAdapter.addHeaderView(headerView);
        userAvatar = headerView.findViewById(R.id.img_user_avatar);
        userNameTxt = headerView.findViewById(R.id.txt_user_name);
        vipImg = headerView.findViewById(R.id.img_vip);
        articlePubtimeTxt = headerView.findViewById(R.id.txt_article_pubtime);
        revealBtn = headerView.findViewById(R.id.btn_reveal);
        transpondCountTxt = headerView.findViewById(R.id.txt_transpond_count);
        commentCountTxt = headerView.findViewById(R.id.txt_comment_count);
        articleContentTxt = headerView.findViewById(R.id.txt_article_content);
        articleTitleTxt = headerView.findViewById(R.id.txt_article_title);
        articlePraiseCountTxt = headerView.findViewById(R.id.txt_praise_count);
        // Follow clicks go through followUser so the login check applies.
        revealBtn.setFollowClickListener(new RevealFollowButton.OnClickListener() {
            @Override
            public void onClick() {
                followUser();
            }
        });
        relevantArticleTitleTxt = headerView.findViewById(R.id.txt_relevant_article_title);
        relevantArticlePictureImg = headerView.findViewById(R.id.img_relevant_article_picture);
        relevantArticleSummaryTxt = headerView.findViewById(R.id.txt_relevant_article_summary);
        relevantUserAvatarImg = headerView.findViewById(R.id.img_relevant_user_avatar);
        relevantUserNameTxt = headerView.findViewById(R.id.txt_relevant_user_name);
        relevantVipImg = headerView.findViewById(R.id.img_relevant_vip);
    }

    @CheckLogin(needCompleteInfo = true)
    public void followUser() {
        // When the login check does not pass, nothing is sent.
        if (!CheckLoginAspect.proceed(this)) return;
        // Sends 1 to follow and 0 to unfollow, chosen from the current isConcern; isConcern only
        // flips in subscribeUserOperateSuccess.
        presenter.subscribeUser(userInfo.getUserId(), viewModel.userViewModel.userId, viewModel.isConcern ? 0 : 1);
    }

    @Subscribe(tags = {@Tag("community_article_comment_praise")}, thread = EventThread.MAIN_THREAD)
    public void praiseComment(ArticleCommentViewModel item) {
        // Stored so commentClickLike can update this same comment and its row when the presenter
        // replies.
        currentArticleComment = item;
        userPraiseComment(item);
    }

    @CheckLogin(needCompleteInfo = true)
    private void userPraiseComment(ArticleCommentViewModel item) {
        if (!CheckLoginAspect.proceed(this)) return;
        // Sends 1 to like and 0 to unlike, from the comment's current isLike.
        presenter.commentLike(item.commentId, item.isLike ? 0 : 1);
    }

    @Subscribe(tags = {@Tag("community_article_praise")}, thread = EventThread.MAIN_THREAD)
    public void praiseArticle(CommunityBottomToolViewModel item) {
        // The count is taken from the event rather than incremented here.
        viewModel.communityViewModel.likeCount = item.likeCount;
        articlePraiseCountTxt.setText("点赞" + viewModel.communityViewModel.likeCount);
    }

    @Subscribe(tags = {@Tag("community_article_comment_success")}, thread = EventThread.MAIN_THREAD)
    public void addCommentSuccess(Object object) {
        // Reloads the article and comments; receiveArticleInfo then replaces the list with
        // setNewData.
        presenter.reloadArticleInfo(articleId);
    }

    @Subscribe(tags = {@Tag("community_article_transmit_success")}, thread = EventThread.MAIN_THREAD)
    public void transmitArticle(Object object) {
        // The share count is raised locally, then the header counts are redrawn from the view
        // model.
        viewModel.communityViewModel.shareCount++;
        viewBinding.bottomToolBar.setCommunityInfo(false);
        setCommunityInfo();
    }

    @Subscribe(tags = {@Tag("community_article_comment_comment")}, thread = EventThread.MAIN_THREAD)
    public void reviewComment(ArticleCommentViewModel item) {
        currentArticleComment = item;
        setTheme(R.style.ActionSheetStyleiOS7);
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("回复评论", "转发", "复制")
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0:
                // Reply opens the post-comment screen with type 3, the comment's author as the
                // target user and the comment id as the reply id.
                CommunityUserItemModel userItemModel = new CommunityUserItemModel();
                userItemModel.setUserId(currentArticleComment.userViewModel.userId);
                userItemModel.setUserNickName(currentArticleComment.userViewModel.userName);
                HashMap<String, Object> extra = new HashMap();
                extra.put("extra_data", articleId);
                extra.put("extra_post_type", 3);
                extra.put("extra_user_info", userItemModel);
                extra.put("extra_post_replay_id", currentArticleComment.commentId);
                LPRouter.go(this, "community_post_comment", extra);
                break;
            case 1:
                transpondArticle();
                break;
            case 2:
                // Only the copy branch checks for a missing comment; the reply and forward
                // branches read it directly.
                if (currentArticleComment != null) {
                    CopyUtil.copy(this, currentArticleComment.commentContent);
                    showToast("复制成功");
                } else {
                    showToast("复制失败");
                }
                break;
        }
    }

    @Override
    public void receiveCommentList(List<ArticleCommentViewModel> commentViewModels) {
        // Appends the new page to the model's list and redraws, then re-arms load-more for the
        // next page.
        viewModel.commentViewModels.addAll(commentViewModels);
        articleCommentAdapter.notifyDataSetChanged();
        articleCommentAdapter.loadMoreComplete();
        articleCommentAdapter.setEnableLoadMore(true);
    }

    @Override
    public void receiveArticleInfo(ArticleDetailViewModel viewModel, List<ArticleCommentViewModel> commentViewModels) {
        dismissProgressText();
        // On a null model the previous field value and list stay as they were.
        if (viewModel == null) {
            showToast("获取失败");
            return;
        }
        this.viewModel = viewModel;
        // The same list object is stored here and passed to setNewData; receiveCommentList later
        // appends pages to viewModel.commentViewModels and only calls notifyDataSetChanged.
        this.viewModel.commentViewModels = commentViewModels;
        initArticleInfo();
        viewBinding.bottomToolBar.setViewModel(this.viewModel.communityViewModel, false);
        articleCommentAdapter.setNewData(commentViewModels);
        articleCommentAdapter.notifyDataSetChanged();
        articleCommentAdapter.loadMoreComplete();
        articleCommentAdapter.setEnableLoadMore(true);

        // Runs only on the first successful load, not on reloads after commenting.
        if (isInit) {
            // Scroll past the header straight to the comments
            if (Integer.parseInt(showType) == 21) {
                // Position 1 is the first row after the header at position 0.
                viewBinding.recyclerList.scrollToPosition(1);
            }
            // The lambdas read this.viewModel when clicked, so they open the author of the latest
            // loaded model.
            userAvatar.setOnClickListener(v -> ArticleItemTool.getDefault().showUserInfoView(this, this.viewModel.userViewModel.userId));
            userNameTxt.setOnClickListener(v -> ArticleItemTool.getDefault().showUserInfoView(this, this.viewModel.userViewModel.userId));
            isInit = false;
        }

    }

    @Override
    public void receiveData(ArticleDetailViewModel viewModel) {

    }

    @Override
    public void receiveDataError(String errorMsg) {
        showToast(errorMsg);
        // Marks the pending load-more as failed so it can be requested again.
        articleCommentAdapter.loadMoreFail();
    }

    @Override
    public void noMoreData() {
        // Stops further load-more requests for this list.
        articleCommentAdapter.loadMoreEnd(false);
    }

    @Override
    public void commentClickLike(SimpleViewModel viewModel) {
        // On failure the comment's like state is left untouched.
        if (!viewModel.isSuccess) {
            showToast(viewModel.message);
        } else {
            // The count moves from the pre-toggle state: a liked comment with 5 likes becomes
            // unliked with 4, an unliked one with 5 becomes liked with 6.
            if (currentArticleComment.isLike) {
                currentArticleComment.likeCount--;
            } else {
                currentArticleComment.likeCount++;
            }
            currentArticleComment.isLike = !currentArticleComment.isLike;
            // Only the comment's own row is redrawn, using its stored postion.
            articleCommentAdapter.notifyItemChanged(currentArticleComment.postion);
        }
    }

    @Override
    public void subscribeUserOperateSuccess(int operate) {
        // operate echoes the request: 1 was a follow, anything else an unfollow.
        if (operate == 1) {
            revealBtn.setFollowed(true, true);
        } else {
            revealBtn.setFollowed(false, true);
        }
        // Flips the stored state rather than setting it from operate, keeping it in step with the
        // button.
        viewModel.isConcern = !viewModel.isConcern;
    }

    @Override
    public void subscribeUserOperateFailed(int operate, String errorMsg) {
        showToast("操作失败");
        // Reverts the button to the state before the request: a failed follow shows unfollowed, a
        // failed unfollow shows followed.
        if (operate == 1) {
            revealBtn.setFollowed(false, false);
        } else {
            revealBtn.setFollowed(true, false);
        }
    }

    private void initArticleInfo() {
        // The menu is rebuilt only when the author flag actually changes.
        if (viewModel.isAuthor != isAuthor) {
            isAuthor = !isAuthor;
            invalidateOptionsMenu();
        }
        // The avatar is loaded only when on the main thread.
        if (Util.isOnMainThread()) {
            ImageUtil.showUserAvatar(this, userAvatar, viewModel.userViewModel.avatarUrl);
        }
        ArticleItemTool.getDefault().configUserVIPiCon(viewModel.userViewModel.userType, vipImg);
        articlePubtimeTxt.setText(viewModel.getArticlePublishDate());
        ArticleItemTool.getDefault().setHtmlText(articleContentTxt, viewModel.articleContent);
        // The follow button is hidden on the viewer's own article; otherwise it shows the stored
        // follow state.
        if (userInfo.getUserId() == viewModel.userViewModel.userId) {
            revealBtn.setVisibility(View.GONE);
        } else {
            revealBtn.setVisibility(View.VISIBLE);
            revealBtn.setFollowed(viewModel.isConcern, false);
        }
        userNameTxt.setText(viewModel.userViewModel.userName);
        // An empty or null title hides the title view instead of showing a blank line.
        if (TextUtils.isEmpty(viewModel.articleTitle)) {
            articleTitleTxt.setVisibility(View.GONE);
        } else {
            articleTitleTxt.setVisibility(View.VISIBLE);
            articleTitleTxt.setText(viewModel.articleTitle);
        }
        setCommunityInfo();

        // The whole related-article block is hidden when the model has none.
        if (viewModel.relevantArticle == null) {
            headerView.findViewById(R.id.llayout_relevant).setVisibility(View.GONE);
        } else {
            headerView.findViewById(R.id.llayout_relevant).setVisibility(View.VISIBLE);
            relevantArticleTitleTxt.setText(viewModel.relevantArticle.title);
            if (TextUtils.isEmpty(viewModel.relevantArticle.pictureUrl)) {
                relevantArticlePictureImg.setVisibility(View.GONE);
            } else {
                relevantArticlePictureImg.setVisibility(View.VISIBLE);
                // Width is the display width less 24dp; height keeps a 336:252 ratio. For a 1080px
                // screen at density 3: 1080 - 72 = 1008 wide, 1008 * 252 / 336 = 756 high, with
                // integer division truncating.
                int imageViewWidth = UIUtil.getDisplayWidth(this) - UIUtil.dip2pixel(this, 24);
                int imageViewHeight = imageViewWidth * 252 / 336;
                ViewGroup.LayoutParams lp = relevantArticlePictureImg.getLayoutParams();
                lp.height = imageViewHeight;
                relevantArticlePictureImg.setLayoutParams(lp);
                ImageUtil.showLargeImage(this, relevantArticlePictureImg, viewModel.relevantArticle.pictureUrl);
            }

            ArticleItemTool.getDefault().setHtmlText(relevantArticleSummaryTxt, viewModel.relevantArticle.content, true, true);
            if (Util.isOnMainThread()) {
                ImageUtil.showUserAvatar(this, relevantUserAvatarImg, viewModel.relevantArticle.userAvatarUrl);
            }
            relevantUserNameTxt.setText(viewModel.relevantArticle.userName);
            ArticleItemTool.getDefault().configUserVIPiCon(viewModel.relevantArticle.userType, relevantVipImg);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Passes only articleId, so the paging position is not held in this activity.
        presenter.loadArticleInfo(articleId);
    }

    private void setCommunityInfo() {
        // Header labels for shares, comments and likes, all read from communityViewModel.
        transpondCountTxt.setText("转发 " + viewModel.communityViewModel.shareCount);
        commentCountTxt.setText("评论" + viewModel.communityViewModel.commentCount);
        articlePraiseCountTxt.setText("点赞" + viewModel.communityViewModel.likeCount);
    }

    private void transpondArticle() {
        CommunityUserItemModel userItemModel = new CommunityUserItemModel();
        // Forwarding reads currentArticleComment without a null check and names its author as the
        // user.
        userItemModel.setUserId(currentArticleComment.userViewModel.userId);
        userItemModel.setUserNickName(currentArticleComment.userViewModel.userName);
        HashMap<String, Object> extra = new HashMap();
        extra.put("extra_data", articleId);
        extra.put("extra_user_info", userItemModel);
        // Post type 1 with the comment text as extra; the related article id is added only when
        // the article has one.
        extra.put("extra_post_type", 1);
        extra.put("extra_comment_info", currentArticleComment.commentContent);
        if (viewModel.relevantArticle != null) {
            extra.put("extra_relevant_article_id", viewModel.relevantArticle.articleId);
        }
        LPRouter.go(this, "community_post_comment", extra);
    }

    /**
     * Deleting takes two confirmations: a one-item action sheet, then an alert dialog whose
     * confirm button calls deleteArticle.
     */
    private void deleteArticleMenu() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("删除")
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                switch (index) {
                    case 0:
                        AlertDialog.Builder builder = new AlertDialog.Builder(ArticleDetailActivity.this);
                        builder.setTitle("删除");
                        builder.setMessage("是否确定删除帖子？");
                        builder.setPositiveButton("确认", (dialog, which) -> {
                            deleteArticle();
                            dialog.dismiss();
                        });
                        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                        builder.create().show();
                        break;
                }
            }
        }).show();
    }

    void deleteArticle() {
        // Deletes with type 1; on failure the error text is shown and the screen stays open.
        ArticleItemTool.getDefault().deletePostItem(articleId, 1, new DeletePostItemContract() {
            @Override
            public void deletePostFailed(String postID, String errorMsg) {
                showToast("删除失败:" + errorMsg);
            }

            @Override
            public void deletePostSuccess(String postID) {
                // Marks the model invalid before onBackPressed, so the posted change event carries
                // the deletion as the screen closes.
                viewModel.isValid = false;
                onBackPressed();
            }
        });
    }
}
