/*
 * Turns one gateway post into a list row. It copies the post's fields and splits the author and
 * the counts into new nested view models, so each row owns its own objects.
 */
package com.normetix.business.community.model;

import com.normetix.business.community.model.response.CommunityArticleItemModel;

/**
 * A row of a post list: the post, its author and its counts.
 */
public class CommunityArticleItemViewModel {
    public String articleId;
    public int postType;
    public String articleTitle;
    public String articleContent;
    public String publishDate;
    public CommunityUserViewModel userViewModel;
    public CommunityBottomToolViewModel communityViewModel;

    /**
     * item must be non-null, or the first read throws NullPointerException. The counts object's
     * articleId and isLike stay at null and false here; ArticleDetailViewModel.from fills them for
     * the detail screen.
     */
    public static CommunityArticleItemViewModel from(CommunityArticleItemModel item) {
        CommunityArticleItemViewModel viewModel = new CommunityArticleItemViewModel();
        viewModel.articleId = item.articleId;
        viewModel.postType = item.postType;
        viewModel.articleTitle = item.title;
        viewModel.articleContent = item.content;
        viewModel.publishDate = item.publishTime;
        viewModel.userViewModel = new CommunityUserViewModel();
        viewModel.userViewModel.userId = item.userId;
        viewModel.userViewModel.userName = item.userNickName;
        viewModel.userViewModel.avatarUrl = item.userAvatar;
        viewModel.userViewModel.userType = item.userType;
        viewModel.communityViewModel = new CommunityBottomToolViewModel();
        viewModel.communityViewModel.shareCount = item.shareCount;
        viewModel.communityViewModel.commentCount = item.commentCount;
        viewModel.communityViewModel.likeCount = item.likeCount;
        return viewModel;
    }
}
