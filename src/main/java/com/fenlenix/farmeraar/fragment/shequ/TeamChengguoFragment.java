/*
 * Lists team results for an industry type in pages, fetched with ATFenlenixApi.getTeamChengguo and
 * shown through TeanCGLVAdapter. initWidget binds the views, attaches the adapter, starts the page
 * 1 load and then registers the refresh listeners. Swipe-refresh reloads page 1 and replaces
 * beanList, while pulling up at the list end appends the next page. Both share pageNo, which the
 * callbacks of getInfoData and parseJSON step back when a page fails or returns nothing, and
 * dissmissDialog stops both refresh indicators after every response.
 */
package com.fenlenix.farmeraar.fragment.shequ;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.TeanCGLVAdapter;
import com.fenlenix.farmeraar.bean.TeamChengguoBean;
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

public class TeamChengguoFragment extends BaseaFragment {

    private static final String TAG = "TeamChengguoFragment";

    PullToRefreshListView listExpert;

    private TeanCGLVAdapter adapter;

    private LinearLayout nulldata;

    SwipeRefreshLayout refreshFragmentCoursePrimary;

    private int pageNo = 1;
    private int pageSize = 10;
    private int accountid;
    private int industryType;
    private List<TeamChengguoBean.ListBean> beanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_chengguo;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // initView later sets industryType from preferences, so whichever of the two runs last
        // decides the value sent with requests.
        industryType = bundle.getInt("industryType", -1);
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        initView(view);
    }


    private void initView(View view) {
        // Stored industry type with 99 as default; it replaces any value taken from the bundle
        // earlier.
        industryType = SPUtil.getInt(getActivity(), "industrytypeid", 99);
        listExpert = (PullToRefreshListView) view.findViewById(R.id.list_expert);
        refreshFragmentCoursePrimary = (SwipeRefreshLayout) view.findViewById(R.id.refresh_fragment_course_primary);
        nulldata = (LinearLayout) view.findViewById(R.id.nulldata);
        adapter = new TeanCGLVAdapter(getActivity());
        listExpert.setAdapter(adapter);

        // Account id from preferences, 0 when absent, passed to requests as an int.
        accountid = SPUtil.getInt(getActivity(), "accountId", 0);

        // Page 1 with clear=true; the listeners set below only affect later loads.
        getInfoData(true);

        setListener();

    }

    private void setListener() {


        SwpipeListViewOnScrollListener onScrollListener = new SwpipeListViewOnScrollListener(refreshFragmentCoursePrimary);
        listExpert.setOnScrollListener(onScrollListener);
        // Pull-from-end only, so the list gesture pages forward while the SwipeRefreshLayout
        // handles page 1 reloads.
        listExpert.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshFragmentCoursePrimary.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getInfoData(true);

            }
        });

        listExpert.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before the request and stepped back on failure or an empty page, e.g. 3
                // is requested, returns nothing, and pageNo goes back to 2.
                pageNo++;
                getInfoData(false);

            }
        });

    }


    private void dissmissDialog() {

        // Ends the list's pull animation and the swipe spinner, each only if it is running.
        if (listExpert != null && listExpert.isRefreshing()) listExpert.onRefreshComplete();
        if (refreshFragmentCoursePrimary != null && refreshFragmentCoursePrimary.isRefreshing())
            refreshFragmentCoursePrimary.setRefreshing(false);

    }


    private void getInfoData(boolean clear) {
        if (nulldata != null) nulldata.setVisibility(View.GONE);
        ATFenlenixApi.getTeamChengguo(getActivity(), industryType + "", pageSize, pageNo, accountid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any failed page above 1 is rolled back here, page 1 reloads and load-more alike,
                // and the empty view is shown.
                if (pageNo > 1) pageNo--;
                if (nulldata != null) nulldata.setVisibility(View.VISIBLE);
                dissmissDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                parseJSON(response, clear);
                dissmissDialog();
            }
        });


    }

    private void parseJSON(String response, boolean clear) {
        TeamChengguoBean teamChengguoBean = JsonUtil.parseJsonToBean(response, TeamChengguoBean.class);
        // An unparseable response rolls the page back but leaves the empty view hidden and the
        // list unchanged.
        if (teamChengguoBean == null) {

            if (pageNo > 1) pageNo--;

            return;
        }
        // No rows: the empty view is shown only for page 1; later pages just step pageNo back so
        // the next pull retries.
        if (teamChengguoBean.getList() == null || teamChengguoBean.getList().size() == 0) {
            if (pageNo == 1) {
                nulldata.setVisibility(View.VISIBLE);
            }
            if (pageNo > 1) pageNo--;

            return;
        }
        // clear is applied only once rows are known to exist, so a reload that returns nothing
        // keeps the previous rows.
        if (clear) beanList.clear();

        beanList.addAll(teamChengguoBean.getList());

        adapter.setBeanList(beanList);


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

                    if (listExpert != null) {

                        listExpert.onRefreshComplete();
                        if (beanList != null && beanList.size() > 0) {
                            listExpert.setMode(PullToRefreshBase.Mode.DISABLED);

                        } else {
                            listExpert.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                        }
                    }

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    if (listExpert != null) {
                        listExpert.onRefreshComplete();
                        listExpert.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

                    }

                }

            }
        });
        super.setAppBar(mAppBar);
    }
}
