package com.normetix.business.community.view.farmermoment;

import com.normetix.business.community.view.CommunityArticleListFragment;

/**
 * The farmers' moments: the community's posts (type 21), page by page; a row opens the post.
 */
public class FarmerMomentFragment extends CommunityArticleListFragment {
    private static final int POST_TYPE_MOMENT = 21;

    public static FarmerMomentFragment newInstance() {
        return new FarmerMomentFragment();
    }

    @Override
    protected void loadPage(boolean refresh) {
        presenter.loadArticleList(POST_TYPE_MOMENT, refresh);
    }
}
