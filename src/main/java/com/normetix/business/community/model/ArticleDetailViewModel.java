package com.normetix.business.community.model;

import com.normetix.business.community.model.response.ArticleDetailItemModel;

import java.util.List;

/**
 * One post as its detail screen shows it: the post, its author (and whether the viewer follows
 * them or wrote it), its counts, the post it relates to, and its comments loaded so far.
 */
public class ArticleDetailViewModel {
    public String articleId;
    public String articleTitle;
    public String articleContent;
    public String publishDate;
    public CommunityUserViewModel userViewModel;
    public CommunityBottomToolViewModel communityViewModel;
    public boolean isConcern;
    public boolean isAuthor;
    /** False once the post is deleted. */
    public boolean isValid = true;
    public RelevantArticleViewModel relevantArticle;
    public List<ArticleCommentViewModel> commentViewModels;

    public String getArticlePublishDate() {
        return publishDate;
    }

    /** The detail of the gateway; isAuthor when the viewer (viewerId) wrote it. */
    public static ArticleDetailViewModel from(ArticleDetailItemModel item, int viewerId) {
        ArticleDetailViewModel viewModel = new ArticleDetailViewModel();
        CommunityArticleItemViewModel row = CommunityArticleItemViewModel.from(item);
        viewModel.articleId = row.articleId;
        viewModel.articleTitle = row.articleTitle;
        viewModel.articleContent = row.articleContent;
        viewModel.publishDate = row.publishDate;
        viewModel.userViewModel = row.userViewModel;
        viewModel.communityViewModel = row.communityViewModel;
        viewModel.communityViewModel.articleId = row.articleId;
        viewModel.communityViewModel.isLike = item.isLike;
        viewModel.isConcern = item.isConcern;
        viewModel.isAuthor = viewerId != 0 && viewerId == item.userId;
        if (item.relevantArticle != null) {
            viewModel.relevantArticle = RelevantArticleViewModel.from(item.relevantArticle);
        }
        return viewModel;
    }

    /** The post a post relates to (e.g. the one it forwards). */
    public static class RelevantArticleViewModel {
        public String articleId;
        public String title;
        public String content;
        public String pictureUrl;
        public String userName;
        public String userAvatarUrl;
        public int userType;

        static RelevantArticleViewModel from(ArticleDetailItemModel.RelevantArticleModel item) {
            RelevantArticleViewModel viewModel = new RelevantArticleViewModel();
            viewModel.articleId = item.articleId;
            viewModel.title = item.title;
            viewModel.content = item.content;
            viewModel.pictureUrl = item.pictureUrl;
            viewModel.userName = item.userNickName;
            viewModel.userAvatarUrl = item.userAvatar;
            viewModel.userType = item.userType;
            return viewModel;
        }
    }
}
