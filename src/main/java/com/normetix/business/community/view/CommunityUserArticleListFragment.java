package com.normetix.business.community.view;

import android.os.Bundle;

/**
 * The posts of one user, loaded page by page as the list scrolls; a row opens the post.
 */
public class CommunityUserArticleListFragment extends CommunityArticleListFragment {
    private static final String EXTRA_USER_ID = "extra_user_id";

    public static CommunityUserArticleListFragment newInstance(int userId) {
        CommunityUserArticleListFragment fragment = new CommunityUserArticleListFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadPage(boolean refresh) {
        presenter.loadUserArticleList(getArguments().getInt(EXTRA_USER_ID), refresh);
    }
}
