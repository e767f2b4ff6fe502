/*
 * Shows a paged list of expert questions, filtered by area status, the stored industry, a status
 * string and the stored account. onCreateView runs initView, initWidget and initData in that
 * order, because widget setup needs the views that were found and the first load needs the
 * adapter. Every load goes through initQuesTionListData, which shares pageNo with the pull-up and
 * swipe handlers. parseHotJson uses isClear and pageNo to decide whether to replace, append or
 * roll back, and always hands the rows to the adapter. The lifecycle overrides at the end forward
 * each event to the analytics fragment tracker after the framework call.
 */
package com.fenlenix.farmeraar.fragment.shequ;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ExpertQuestionAdapter;
import com.fenlenix.farmeraar.bean.ExpertQusetionListBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.VpSwipeRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ExpertQuestionListFragment extends Fragment{
    private ExpertQuestionAdapter adapter;
    private ProgressDialog dialog;
    private PullToRefreshListView lv;
    private LinearLayout llEmptyFragmentCoursePrimary;
    private VpSwipeRefreshLayout refreshFragmentCoursePrimary;
    private TextView nu;
    private int pageNo = 1;
    /**
     * Number of rows requested per page.
     */
    private int pageSize = 8;
    /**
     * Rows shown, accumulated across pages. They are emptied on refresh, on any request failure
     * and when the first page is empty.
     */
    private List<ExpertQusetionListBean.ExpertQusetionListResultBean> data = new ArrayList<>();
    private static final String TAG = "ExpertQuestionList";
    private String status;
    /**
     * Passed to the adapter with each update; nothing in this class assigns it, so it stays 0.
     */
    private int type;
    int areaStatus = 0;
    private int userId;
    private int roleType;
    private int accountid;
    private int industyid = -1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expertquestionlist, null, false);
        initView(view);
        initWidget(view);
        initData();
        return view;
    }

    private void initView(View view) {
        lv = (PullToRefreshListView) view.findViewById(R.id.lv);
        nu = (TextView) view.findViewById(R.id.nu);
        llEmptyFragmentCoursePrimary = (LinearLayout) view.findViewById(R.id.ll_empty_fragment_course_primary);
        refreshFragmentCoursePrimary = (VpSwipeRefreshLayout) view.findViewById(R.id.refresh_fragment_course_primary);
    }

    /**
     * Arguments must be set, since status and areaStatus are read from them without a null check.
     * roleType and userId are fixed at -1 and sent unchanged with every request.
     */
    protected void initWidget(View root) {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle("获取数据中...");
        Bundle bundle = getArguments();
        Log.i("xiaolixiaoli",type + "");
        roleType = -1;
        userId = -1;
        // The industry id is read once here rather than per request, and defaults to 0.
        industyid = SPUtil.getInt(getActivity(), "industyId", 0);

        status = bundle.getString("status");

        adapter = new ExpertQuestionAdapter(this, getActivity());
        areaStatus = bundle.getInt("areaStatus",0);
        lv.setAdapter(adapter);
        // Only pulling from the end is enabled on the list; refresh from the top is handled by the
        // enclosing swipe layout.
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances the page before loading; isClear set to false makes the response append
                // to the rows.
                pageNo++;
                initQuesTionListData(false);
            }
        });

        //判断ListView是否在顶部 如在顶部 则父容器才可以滑动 才能执行内部的下拉刷新
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Swipe refresh is allowed only while item 0 is the first visible row, so the
                // parent layout does not take scroll gestures meant for the list.
                boolean enable;
                if (firstVisibleItem == 0) {
                    enable = true;
                } else {
                    enable = false;
                }
                refreshFragmentCoursePrimary.setEnabled(enable);
            }
        });

        refreshFragmentCoursePrimary.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and replaces the rows.
                pageNo = 1;
                llEmptyFragmentCoursePrimary.setVisibility(View.GONE);
                initQuesTionListData(true);
            }
        });

    }

    protected void initData() {
        initQuesTionListData(true);
    }

    private void initQuesTionListData(final boolean isClear) {
        // The account id is read again on each request, and is -1 if none is stored.
        accountid = SPUtil.getInt(getActivity(), "accountId", -1);

        ATFenlenixApi.getQuestionListData(getActivity(),areaStatus,industyid,status,pageNo, pageSize, "" + accountid, "", roleType, userId, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "WonError: " + e.getMessage());
                        // Only a failed load-more page is rolled back. For example, a failed page
                        // 3 leaves pageNo at 2, so the next pull-up retries page 3; a failed
                        // refresh keeps pageNo at 1.
                        if (!isClear && pageNo > 1) {
                            pageNo--;
                        }

                        if (llEmptyFragmentCoursePrimary != null) {
                            llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
                        }
                        if (nu != null) {
                            nu.setText("网络好像有点问题!");
                        }

                        if (dialog != null) {
                            if(dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }
                        if (lv != null) {
                            if(lv.isRefreshing()){
                                lv.onRefreshComplete();
                            }
                        }

                        if (refreshFragmentCoursePrimary != null) {
                            if(refreshFragmentCoursePrimary.isRefreshing()){
                                refreshFragmentCoursePrimary.setRefreshing(false);
                            }
                        }

                        // Any failure, including a load-more one, empties the rows and shows the
                        // empty view with the network message.
                        data.clear();
                        adapter.setBeanList(data, type, status);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "网络好像有点问题", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Both refresh indicators stop before parsing, and the dialog is dismissed
                        // afterwards; each is touched only if it is active.
                        if (lv != null) {
                            if(lv.isRefreshing()){
                                lv.onRefreshComplete();
                            }
                        }
                        if (refreshFragmentCoursePrimary != null) {
                            if(refreshFragmentCoursePrimary.isRefreshing()){
                                refreshFragmentCoursePrimary.setRefreshing(false);
                            }
                        }
                        parseHotJson(response, isClear);
                        if (dialog != null) {
                            if(dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }

                    }
                });
    }

    /**
     * Merges one response into data. A non-empty result replaces the rows when isClear is true and
     * is appended otherwise. An empty or unparseable result on a later page rolls pageNo back and
     * shows a toast, e.g. an empty page 4 leaves pageNo at 3. On page 1 it clears the rows and
     * shows the empty view. A null response shows the empty view but keeps the current rows.
     */
    private void parseHotJson(String response, boolean isClear) {

        if (response != null) {
            ExpertQusetionListBean bean = JsonUtil.parseJsonToBean(response, ExpertQusetionListBean.class);
            if (bean != null && bean.getResult() != null && bean.getResult().size() > 0) {
                if (isClear) {
                    data.clear();
                }
                data.addAll(bean.getResult());
            } else {
                if (pageNo > 1) {
                    pageNo--;
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    data.clear();
                    if (llEmptyFragmentCoursePrimary != null) {
                        llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
                    }
                    nu.setText("暂无数据，下拉刷新试试~~");
                }
            }
        } else {
            if (llEmptyFragmentCoursePrimary != null) {
                llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
            }
            nu.setText("暂无数据，下拉刷新试试~~");

        }
        // Every path ends by passing the current rows, type and status to the adapter.
        adapter.setBeanList(data, type, status);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 triggers a full reload from page 1; other codes are ignored. The Intent
        // parameter named data shadows the row list, but the reload uses only the field.
        switch (requestCode) {
            case 101:
                pageNo = 1;
                if (llEmptyFragmentCoursePrimary != null) {
                    llEmptyFragmentCoursePrimary.setVisibility(View.GONE);
                }
                initQuesTionListData(true);
                break;
        }
    }

    /**
     * Each of these lifecycle overrides calls the framework method first and then reports the
     * event to the analytics tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
