/*
 * Pages one post list for its view. The three public loads differ only in which list the
 * interactor fetches, and all of them go through load, which hands each page to the view. They
 * share one page counter: a refresh sets it back to 1, and each page that is not cut off as the
 * end moves it on.
 */
package com.normetix.business.community.presenter;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.community.interactor.CommunityInteractor;
import com.normetix.business.community.model.CommunityArticleItemViewModel;
import com.normetix.business.community.view.CommunityArticleListView;

import java.util.List;

import io.reactivex.Observable;

/**
 * Loads a post list page by page: a refresh starts again at page 1, each later call asks for the
 * next page. An empty page ends the list.
 */
public class CommunityArticleListPresenter extends BasePresenter<CommunityInteractor, CommunityArticleListView> {
    public static final int PAGE_SIZE = 10;
    private int pageNum = 1;

    public CommunityArticleListPresenter() {
    }

    public void loadHotArticleList(boolean refresh) {
        if (refresh) {
            pageNum = 1;
        }
        load(interactor.loadHotArticleList(pageNum, PAGE_SIZE));
    }

    public void loadArticleList(int postType, boolean refresh) {
        if (refresh) {
            pageNum = 1;
        }
        load(interactor.loadArticleList(postType, pageNum, PAGE_SIZE));
    }

    public void loadUserArticleList(int userId, boolean refresh) {
        if (refresh) {
            pageNum = 1;
        }
        load(interactor.loadUserArticleList(userId, pageNum, PAGE_SIZE));
    }

    private void load(Observable<List<CommunityArticleItemViewModel>> page) {
        page.subscribe(rows -> {
            // An empty page past the first ends the list and leaves the counter as it is. An empty
            // first page still reaches receiveData. Trace: a refresh returns 10 rows and the
            // counter becomes 2; the next call asks for page 2, gets none, and calls noMoreData,
            // so the counter stays 2.
            if (rows.isEmpty() && pageNum > 1) {
                view.noMoreData();
                return;
            }
            pageNum++;
            view.receiveData(rows);
        }, e -> view.receiveDataError(e.getMessage()));
    }
}
