package com.normetix.business.community.presenter;

import com.normetix.base.model.SimpleViewModel;
import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.community.interactor.CommunityInteractor;
import com.normetix.business.community.view.ArticleDetailView;

import io.reactivex.Observable;

/**
 * Loads a post with its first page of comments, then (each later call) its next comment page;
 * an empty page ends the comments. Likes comments and follows the author for the user.
 */
public class ArticleDetailPresenter extends BasePresenter<CommunityInteractor, ArticleDetailView> {
    public static final int PAGE_SIZE = 10;
    /** The comment page the next load asks for; 1 until the post is loaded. */
    private int pageNum = 1;

    public ArticleDetailPresenter() {
    }

    public void loadArticleInfo(String articleId) {
        if (pageNum == 1) {
            reloadArticleInfo(articleId);
            return;
        }
        interactor.loadCommentList(articleId, userInfo.getUserId(), pageNum, PAGE_SIZE).subscribe(rows -> {
            if (rows.isEmpty()) {
                view.noMoreData();
                return;
            }
            pageNum++;
            view.receiveCommentList(rows);
        }, e -> view.receiveDataError(e.getMessage()));
    }

    /** The post and its comments again from their first page. */
    public void reloadArticleInfo(String articleId) {
        Observable.zip(interactor.loadArticleDetail(articleId, userInfo.getUserId()),
                interactor.loadCommentList(articleId, userInfo.getUserId(), 1, PAGE_SIZE), (article, comments) -> {
                    article.commentViewModels = comments;
                    return article;
                }).subscribe(article -> {
            pageNum = 2;
            view.receiveArticleInfo(article, article.commentViewModels);
        }, e -> view.receiveArticleInfo(null, null));
    }

    public void commentLike(String commentId, int operate) {
        interactor.commentLike(commentId, userInfo.getUserId(), operate)
                .subscribe(view::commentClickLike, e -> view.commentClickLike(new SimpleViewModel(false, e.getMessage())));
    }

    public void subscribeUser(int userId, int subscribeUserId, int operate) {
        interactor.subscribeUser(userId, subscribeUserId, operate).subscribe(result -> {
            if (result.isSuccess) {
                view.subscribeUserOperateSuccess(operate);
            } else {
                view.subscribeUserOperateFailed(operate, result.message);
            }
        }, e -> view.subscribeUserOperateFailed(operate, e.getMessage()));
    }
}
