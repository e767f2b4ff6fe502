/*
 * Shows a paged list of articles for one forum, fetched with ATFenlenixApi.postHotArticle and
 * shown through CommunityArticlesListAdapter. initWidget binds the views, attaches the adapter and
 * listeners, then initData shows a progress dialog and loads page 1. A swipe-refresh reloads page
 * 1 and replaces the rows, while pulling up at the list end requests the next page and appends it;
 * both go through getArticleData, whose callback parses with parseArticleJson and then stops every
 * loading indicator. pageNo and beanList are shared by these paths, and pageNo is stepped back
 * when a page fails or comes back empty so the same page is asked for again.
 */
package com.fenlenix.farmeraar.fragment.shequ;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.CommunityArticlesListAdapter;
import com.fenlenix.farmeraar.bean.HotArticleBean;
import com.fenlenix.farmeraar.fragment.BaseaFragment;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.AppBarStateChangeListener;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.util.SwpipeListViewOnScrollListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HotArticleFragment extends BaseaFragment {

    private static final String TAG = "HotArticleFragment";

    private PullToRefreshListView list;
    private SwipeRefreshLayout refreshlayout;
    private CommunityArticlesListAdapter listAdapter;
    /**
     * Fixed page size sent with every request; pageNo is 1-based and moves by one per pull-up, or
     * back by one after a failed or empty page.
     */
    private int pageSize = 10;
    private int pageNo = 1;
    private int accountid;
    /**
     * Rows gathered across pages; the adapter is handed this same list after each parse, and
     * setAppBar reads its size to pick the pull mode.
     */
    List<HotArticleBean.ResultBean> beanList = new ArrayList<>();
    private LinearLayout llEmptyFragmentCoursePrimary;
    /**
     * Forum id from the arguments, -1 when the key is absent, passed unchanged to every request.
     */
    private int forumid;

    private ProgressDialog dialog;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_article;
    }


    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // Order matters: views must be bound before initView attaches the adapter and listeners,
        // and initData shows the dialog that initView creates.
        init(view);
        initView();
        initData();
    }

    private void init(View view) {
        list = view.findViewById(R.id.list);
        refreshlayout = view.findViewById(R.id.refreshlayout);
        llEmptyFragmentCoursePrimary = view.findViewById(R.id.ll_empty_fragment_course_primary);
    }


    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        forumid = bundle.getInt("forumid", -1);
    }

    private void initView() {

        dialog = new ProgressDialog(getActivity());
        listAdapter = new CommunityArticlesListAdapter(getActivity());
        // Account id kept in preferences, -1 when missing; requests send it as a string built by
        // concatenation, so a missing id goes out as "-1".
        accountid = SPUtil.getInt(getActivity(), "accountId", -1);
        list.setAdapter(listAdapter);
        setListener();
    }

    private void setListener() {
        SwpipeListViewOnScrollListener onScrollListener = new SwpipeListViewOnScrollListener(refreshlayout);
        list.setOnScrollListener(onScrollListener);
        // Only pull-from-end is enabled at first, so the list's own gesture loads more pages while
        // page 1 reloads come from the SwipeRefreshLayout; setAppBar switches this mode later.
        list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so page 1 is fetched; clear=true makes the parser
                // replace the rows instead of appending.
                pageNo = 1;
                getArticleData(true);
            }
        });

        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Advanced before the request; if the load fails or returns no rows the callback
                // steps it back, e.g. 2 becomes 3 for the request and returns to 2, so the next
                // pull asks for 3 again.
                pageNo++;
                getArticleData(false);
            }
        });

    }


    @Override
    protected void initData() {
        // Only this first load shows the dialog; both callbacks of getArticleData dismiss it if it
        // is showing.
        dialog.show();
        getArticleData(true);
    }

    private void getArticleData(boolean clear) {
        if (llEmptyFragmentCoursePrimary != null) llEmptyFragmentCoursePrimary.setVisibility(View.GONE);
        ATFenlenixApi.postHotArticle(getActivity(), accountid + "", pageNo, pageSize, "", forumid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                // Only a failed load-more is rolled back; a failed page 1 reload keeps pageNo at
                // 1.
                if (!clear && pageNo > 1) pageNo--;
                if (refreshlayout != null && refreshlayout.isRefreshing())
                    refreshlayout.setRefreshing(false);
                if (list != null && list.isRefreshing())
                    list.onRefreshComplete();
                // On error the empty view is shown for any page, even while earlier rows are still
                // listed.
                if(llEmptyFragmentCoursePrimary!=null) llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                // Parsing runs before the indicators stop, so the list is already updated when
                // refreshing ends.
                parseArticleJson(response, clear);
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                if (refreshlayout != null && refreshlayout.isRefreshing())
                    refreshlayout.setRefreshing(false);
                if (list != null && list.isRefreshing())
                    list.onRefreshComplete();

            }
        });
    }

    private void parseArticleJson(String response, boolean clear) {
        if (!TextUtils.isEmpty(response)) {
            HotArticleBean hotArticleBean = JsonUtil.parseJsonToBean(response, HotArticleBean.class);
            if (hotArticleBean != null) {
                // Rows are merged only when the result holds at least one item, and clear is
                // applied only then, so an empty or unparseable reload keeps the old rows.
                if (hotArticleBean.getResult() != null && hotArticleBean.getResult().size() > 0) {
                    if (clear) {
                        beanList.clear();
                    }
                    beanList.addAll(hotArticleBean.getResult());
                } else {
                    // An empty page 1 means there is nothing to show, so the empty view appears;
                    // an empty later page means the end was reached, and pageNo is rolled back.
                    if (pageNo == 1) {
                        if (llEmptyFragmentCoursePrimary != null)
                            llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
                    }
                    if (pageNo > 1) pageNo--;

                }
                // Runs for any parsed bean, an empty result included, so the adapter always
                // receives the current list and account id.
                listAdapter.setBeanList(beanList, accountid);
            } else {

                // A response that does not parse is handled like an empty page, but the adapter is
                // not touched.
                if (pageNo == 1) {
                    if (llEmptyFragmentCoursePrimary != null)
                        llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
                }
                if (pageNo > 1) pageNo--;

            }


        } else {
            if (pageNo == 1) {
                if (llEmptyFragmentCoursePrimary != null)
                    llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
            }
            if (pageNo > 1) pageNo--;
        }
    }

    private boolean isLoadAgain;
    @Override
    public void onResume() {
        super.onResume();
        //判断是否需要加载
        isLoadAgain = SPUtil.getBoolean(getActivity(),"isLoadAgain",false);
        // Each time the flag is found set, page 1 is reloaded and the flag is reset right after
        // the request is started, so one set causes one reload.
        if(isLoadAgain){
            pageNo = 1;
            getArticleData(true);
            // 执行完成后修改状态 改为false
            SPUtil.putBoolean(getActivity(),"isLoadAgain",false);
        }
    }

    @Override
    public void setAppBar(AppBarLayout mAppBar) {//设置 mAppBar
        if (mAppBar == null) return;
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded: any running pull is ended, then the list's own pull is disabled if
                // rows exist, or set to pull-from-start when empty; collapsed restores
                // pull-from-end for paging.
                if (state == State.EXPANDED) {
                    //展开状态
                    if (list != null) {
                        list.onRefreshComplete();
                        if (beanList != null && beanList.size() > 0) {
                            list.setMode(PullToRefreshBase.Mode.DISABLED);

                        } else {
                            list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                        }
                    }

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    if (list != null) {
                        list.onRefreshComplete();
                        list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

                    }

                }
            }
        });
        // The listener is added before the base class receives the app bar, and each call adds
        // another listener.
        super.setAppBar(mAppBar);
    }
}
