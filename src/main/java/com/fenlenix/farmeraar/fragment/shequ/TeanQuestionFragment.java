/*
 * Shows a paged list of expert questions for an industry type, fetched with
 * ATFenlenixApi.getQuestionListData and shown through ExpertCommunityListAdapter. initWidget binds
 * the views, attaches the adapter and listeners, then loads page 1. Swipe-refresh reloads page 1
 * and replaces beanList, while pulling up at the list end appends the next page; both go through
 * getHotArticle, whose callback parses with parseHotJson and then stops both refresh indicators.
 * pageNo is shared by these paths and stepped back when a page fails or returns nothing, so the
 * next pull asks for the same page again.
 */
package com.fenlenix.farmeraar.fragment.shequ;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ExpertCommunityListAdapter;
import com.fenlenix.farmeraar.bean.ExpertQusetionListBean;
import com.fenlenix.farmeraar.fragment.BaseaFragment;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.AppBarStateChangeListener;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SwpipeListViewOnScrollListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TeanQuestionFragment extends BaseaFragment {
    private static final String TAG = "TeanQuestionFragment";

    private PullToRefreshListView list;
    private SwipeRefreshLayout refreshlayout;
    private ExpertCommunityListAdapter listAdapter;
    private int pageSize = 10;
    private int pageNo = 1;
    private int accountid;
    List<ExpertQusetionListBean.ExpertQusetionListResultBean> beanList = new ArrayList<>();
    private LinearLayout nodata;
    private ProgressDialog dialog;
    private int industryType;

    @Override
    protected int getLayoutId() {
        // Reuses the hot-article layout, so it relies on the list, refreshlayout and
        // ll_empty_fragment_course_primary ids found there.
        return R.layout.fragment_hot_article;
    }

    private void initView(View view) {
        list = view.findViewById(R.id.list);
        nodata = view.findViewById(R.id.ll_empty_fragment_course_primary);
        refreshlayout = view.findViewById(R.id.refreshlayout);
    }


    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        initView(view);
        listAdapter = new ExpertCommunityListAdapter(getActivity());
        list.setAdapter(listAdapter);
        setListener();
        // The adapter and listeners are in place before the first load, which starts at page 1
        // with clear=true.
        getHotArticle(true);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Industry type from the arguments, -1 when the key is absent, sent with every question
        // request.
        industryType = bundle.getInt("industryType", -1);
    }


    private void setListener() {

        SwpipeListViewOnScrollListener onScrollListener = new SwpipeListViewOnScrollListener(refreshlayout);
        list.setOnScrollListener(onScrollListener);

        // Pull-from-end only, so the list gesture loads more pages while page 1 reloads come from
        // the SwipeRefreshLayout.
        list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Reset so page 1 is requested; clear=true makes the parser replace the rows.
                pageNo = 1;

                getHotArticle(true);
            }
        });
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before the request; a failure or empty page brings it back, e.g. 2 goes
                // to 3 and returns to 2.
                pageNo++;
                getHotArticle(false);
            }
        });


    }


    private void getHotArticle(boolean clear) {
        // nodata is used without a null check, so initView must have run before any load.
        nodata.setVisibility(View.GONE);
        // Only pageNo and pageSize change between requests; the other arguments stay fixed.
        ATFenlenixApi.getQuestionListData(getActivity(), 0, industryType, "", pageNo, pageSize, "", "", -1, -1, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                // The toast is skipped when the fragment no longer has an activity.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "网络好像有点问题!", Toast.LENGTH_SHORT).show();

                // Any failed page above 1 is rolled back; on error the empty view stays hidden.
                if (pageNo > 1) pageNo--;

                if (refreshlayout != null && refreshlayout.isRefreshing())
                    refreshlayout.setRefreshing(false);
                if (list != null && list.isRefreshing())
                    list.onRefreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                parseHotJson(response, clear);
                if (refreshlayout != null && refreshlayout.isRefreshing())
                    refreshlayout.setRefreshing(false);
                if (list != null && list.isRefreshing())
                    list.onRefreshComplete();
            }
        });
    }

    private void parseHotJson(String response, boolean clear) {
        // Only null is turned away here; an empty string still goes to the parser.
        if (response != null) {
            ExpertQusetionListBean hotJSON = JsonUtil.parseJsonToBean(response, ExpertQusetionListBean.class);
            // A bean without a result list is handled like an empty page.
            if (hotJSON != null && hotJSON.getResult() != null) {
                if (hotJSON.getResult().size() > 0) {
                    if (clear) beanList.clear();
                    beanList.addAll(hotJSON.getResult());
                    // The adapter is updated only when rows arrive, so an empty page leaves it
                    // showing the previous rows.
                    listAdapter.setBeanList(beanList);

                } else {
                    if (pageNo == 1) {
                        nodata.setVisibility(View.VISIBLE);
                    }
                    if (pageNo > 1) pageNo--;

                }

            } else {

                if (pageNo == 1) {
                    nodata.setVisibility(View.VISIBLE);
                }
                if (pageNo > 1) pageNo--;

            }

        } else {
            if (pageNo == 1) {
                nodata.setVisibility(View.VISIBLE);
            }
            if (pageNo > 1) pageNo--;

        }

    }

    @Override
    public void setAppBar(AppBarLayout mAppBar) {//设置 mAppBar
        if (mAppBar == null) return;
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded: any running pull is ended, then the list's own pull is disabled when
                // rows exist, or set to pull-from-start when empty; collapsed restores
                // pull-from-end.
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
        super.setAppBar(mAppBar);
    }
}
