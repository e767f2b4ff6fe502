package com.normetix.business.community.view;

/**
 * The hot posts ("热门"), loaded page by page from the gateway; a row opens the post.
 */
public class HotInfomationFragment extends CommunityArticleListFragment {

    @Override
    protected void loadPage(boolean refresh) {
        presenter.loadHotArticleList(refresh);
    }
}
