/*
 * Shows one post type's list, fed by CommunityArticleListPresenter through the
 * CommunityArticleListView callbacks. reload and the adapter's load-more both go through loadPage,
 * which a subclass overrides to page a different list. The refreshing flag is set before each
 * request and tells receiveData whether the rows replace the list or are added to it. Errors and
 * the end of the list go to the adapter's load-more footer.
 */
package com.normetix.business.community.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.apt.LPRouter;
import com.normetix.base.view.BaseFragment;
import com.normetix.business.R;
import com.normetix.business.community.model.CommunityArticleItemViewModel;
import com.normetix.business.community.presenter.CommunityArticleListPresenter;
import com.normetix.business.community.view.adapter.CommunityArticleAdapter;
import com.normetix.business.databinding.FragmentCommunityArticleListBinding;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * The posts of one type (e.g. 41, 产销信息), loaded page by page from the gateway as the list
 * scrolls; a row opens the post.
 */
public class CommunityArticleListFragment extends BaseFragment<FragmentCommunityArticleListBinding>
        implements CommunityArticleListView, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * newInstance stores the post type in the fragment arguments under this key, and loadPage
     * reads it back on each request.
     */
    private static final String EXTRA_POST_TYPE = "extra_post_type";

    @Inject
    protected CommunityArticleListPresenter presenter;
    private CommunityArticleAdapter articleAdapter;
    /** The page loading is the first one: its rows replace the list. */
    private boolean refreshing;

    public static CommunityArticleListFragment newInstance(int postType) {
        CommunityArticleListFragment fragment = new CommunityArticleListFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_POST_TYPE, postType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_article_list;
    }

    @Override
    @InjectComponent("CommunityComponent")
    protected void onCreateViewInner(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        articleAdapter = new CommunityArticleAdapter();
        viewBinding.recyclerList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        viewBinding.recyclerList.setAdapter(articleAdapter);
        articleAdapter.setOnLoadMoreListener(this);
        articleAdapter.setOnItemClickListener((adapter, view, position) -> showArticle(articleAdapter.getData().get(position)));
        // The first page is requested as soon as the list is set up, so the presenter must already
        // be in place at this point.
        reload();
    }

    /** Loads the list again from its first page. */
    public void reload() {
        refreshing = true;
        loadPage(true);
    }

    /** Loads the list again when it has nothing to show (e.g. the network was down). */
    public void reloadIfEmpty() {
        // The null check covers a call made before the view is created, when there is no adapter
        // yet.
        if (articleAdapter != null && articleAdapter.getData().isEmpty()) {
            reload();
        }
    }

    protected void loadPage(boolean refresh) {
        // With refresh true the presenter starts again at page 1; with false it asks for the page
        // after the last one received.
        presenter.loadArticleList(getArguments().getInt(EXTRA_POST_TYPE), refresh);
    }

    @Override
    public void onLoadMoreRequested() {
        refreshing = false;
        loadPage(false);
    }

    @Override
    public void receiveData(List<CommunityArticleItemViewModel> rows) {
        if (refreshing) {
            articleAdapter.setNewData(rows);
        } else {
            articleAdapter.addData(rows);
        }
        refreshing = false;
        articleAdapter.loadMoreComplete();
        // Load-more is enabled again after each page, so the adapter can ask for the next page
        // when the list is scrolled to its end.
        articleAdapter.setEnableLoadMore(true);
    }

    @Override
    public void receiveDataError(String error) {
        articleAdapter.loadMoreFail();
        showToast(error);
    }

    @Override
    public void noMoreData() {
        // Passing false keeps the adapter's end-of-list footer in view rather than hiding it.
        articleAdapter.loadMoreEnd(false);
    }

    private void showArticle(CommunityArticleItemViewModel item) {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra_data", item.articleId);
        // The detail route gets the post type as a string; for example, 41 is passed as "41".
        extra.put("extra_type", String.valueOf(item.postType));
        LPRouter.go(getActivity(), "community_article_detail", extra);
    }
}
