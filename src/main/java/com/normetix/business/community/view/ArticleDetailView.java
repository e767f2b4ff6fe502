package com.normetix.business.community.view;

import com.normetix.base.model.SimpleViewModel;
import com.normetix.base.view.BaseDataView;
import com.normetix.business.community.model.ArticleCommentViewModel;
import com.normetix.business.community.model.ArticleDetailViewModel;

import java.util.List;

/**
 * The post detail screen: the post with its first comments, further comment pages, and the
 * outcomes of liking a comment and following the author.
 */
public interface ArticleDetailView extends BaseDataView<ArticleDetailViewModel> {
    /** The post and its first page of comments; a null post when it could not be loaded. */
    void receiveArticleInfo(ArticleDetailViewModel viewModel, List<ArticleCommentViewModel> commentViewModels);

    void receiveCommentList(List<ArticleCommentViewModel> commentViewModels);

    void commentClickLike(SimpleViewModel viewModel);

    void subscribeUserOperateSuccess(int operate);

    void subscribeUserOperateFailed(int operate, String errorMsg);
}
