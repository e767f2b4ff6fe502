package com.normetix.business.community.model;

import com.normetix.business.community.model.response.ArticleCommentItemModel;

/**
 * A comment under a post: its author, text, date and likes (and whether the viewer liked it).
 * postion is the row it shows in, so that a like can refresh that row.
 */
public class ArticleCommentViewModel {
    public String commentId;
    public String commentContent;
    public String commentDate;
    public CommunityUserViewModel userViewModel;
    public int likeCount;
    public boolean isLike;
    public int postion;

    public static ArticleCommentViewModel from(ArticleCommentItemModel item) {
        ArticleCommentViewModel viewModel = new ArticleCommentViewModel();
        viewModel.commentId = item.commentId;
        viewModel.commentContent = item.content;
        viewModel.commentDate = item.publishTime;
        viewModel.userViewModel = new CommunityUserViewModel();
        viewModel.userViewModel.userId = item.userId;
        viewModel.userViewModel.userName = item.userNickName;
        viewModel.userViewModel.avatarUrl = item.userAvatar;
        viewModel.userViewModel.userType = item.userType;
        viewModel.likeCount = item.likeCount;
        viewModel.isLike = item.isLike;
        return viewModel;
    }
}
