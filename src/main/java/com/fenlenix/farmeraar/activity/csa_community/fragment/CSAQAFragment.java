/*
 * Shows a paged list of community questions for one state taken from the fragment's arguments.
 * getQA requests the current pageNo through FenlenixApi, and parseHotJson decodes the reply with
 * Gson into the data list before handing it to a CSAQAListAdapter. Because setBeanList keeps that
 * very list, the fragment and the adapter share one list. A swipe refresh restarts at page 1 and
 * replaces the rows, while pulling up at the list's end appends the next page. Errors and an empty
 * first page hide the list and show an empty panel whose text says why.
 */
package com.fenlenix.farmeraar.activity.csa_community.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.csa_community.adapter.CSAQAListAdapter;
import com.fenlenix.farmeraar.bean.ExpertQusetionListBean;
import com.fenlenix.farmeraar.fragment.BaseaFragment;
import com.fenlenix.farmeraar.global.AppContext;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.FenlenixApi;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CSAQAFragment extends BaseaFragment {

    private TextView nu;
    private PullToRefreshListView list;
    private SwipeRefreshLayout refreshlayout;
    private LinearLayout llEmptyFragmentCoursePrimary;
    private int pageNo = 1;
    private boolean pulldown;
    private CSAQAListAdapter adapter;
    /**
     * Sent as the state for every request. initBundle reads it with bundle.getString, which needs
     * a non-null bundle.
     */
    private String state;
    private int accountid;
    /**
     * Rows loaded so far across pages. This same object is passed to the adapter each time, so
     * clearing or adding here changes what the adapter holds.
     */
    private List<ExpertQusetionListBean.ExpertQusetionListResultBean> data = new ArrayList<>();

    public CSAQAFragment() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_csaqa;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        initView(root);
        adapter = new CSAQAListAdapter(getActivity());
        list.setAdapter(adapter);
        accountid = SPUtil.getInt(getActivity(), "accountId", -1);
        setListener();

    }

    private void initView(View root) {

        list = (PullToRefreshListView) root.findViewById(R.id.list);
        refreshlayout = (SwipeRefreshLayout) root.findViewById(R.id.refreshlayout);
        nu = (TextView) root.findViewById(R.id.nu);
        llEmptyFragmentCoursePrimary = root.findViewById(R.id.ll_empty_fragment_course_primary);


    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        state = bundle.getString("state");
    }

    private void setListener() {
        list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {


            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before the request. onError, or parseHotJson if the page comes back
                // empty, steps it back.
                pageNo++;
                pulldown = false;
                getQA(false);

            }
        });
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe refresh starts over at page 1 with isclear true, so a non-empty reply
                // replaces the rows instead of being appended.
                pageNo = 1;
                pulldown = true;
                getQA(true);

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        // The first load asks for page 1 with isclear false. The data list is still empty at that
        // point, so the result is the same as clearing.
        getQA(false);

    }

    public void getQA(final boolean isclear) {
        // The list is shown again before each request because the error and empty-page paths may
        // have hidden it.
        if (list != null) {
            list.setVisibility(View.VISIBLE);
        }
        FenlenixApi.getCSAQuestion(getActivity(), state, pageNo + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes the pull-up increment so the next pull asks for the same page again; page
                // 1 is never decremented.
                if (pageNo > 1) {
                    pageNo--;
                }
                if(llEmptyFragmentCoursePrimary!=null) {
                    llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
                }
                if (nu!=null) {
                    nu.setText("网络好像有点问题!");
                }
                if (list != null && list.isRefreshing()) {
                    list.onRefreshComplete();
                }
                if (refreshlayout != null && refreshlayout.isRefreshing()) {
                    refreshlayout.setRefreshing(false);
                }
                if (list!=null) {
                    list.setVisibility(View.GONE);
                }
                // On error every row is dropped, not just the failed page. For example, a failed
                // pull-up from page 2 to 3 sets pageNo back to 2 but leaves the list empty.
                data.clear();
                adapter.setBeanList(data);

                Toast.makeText(AppContext.getInstance(), "网络好像有点问题", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // Both refresh indicators are stopped before parsing, whatever the reply contains.
                if (list != null && list.isRefreshing()) {
                    list.onRefreshComplete();
                }
                if (refreshlayout != null && refreshlayout.isRefreshing()) {
                    refreshlayout.setRefreshing(false);
                }


                parseHotJson(response, isclear);
            }
        });

    }


    private void parseHotJson(String responseString, boolean isclear) {

        if (responseString != null) {
            ExpertQusetionListBean expertQusetionListBean = new Gson().fromJson(responseString, ExpertQusetionListBean.class);
            // Only a bean with a non-empty result list counts as data.
            if (expertQusetionListBean != null && expertQusetionListBean.getResult() != null && expertQusetionListBean.getResult().size() > 0) {
                // Clearing only on a swipe refresh keeps earlier pages when a pull-up adds one, so
                // page 2's rows are appended after page 1's.
                if (isclear) {
                    data.clear();
                }
                if (llEmptyFragmentCoursePrimary != null) {
                    llEmptyFragmentCoursePrimary.setVisibility(View.GONE);
                }
                data.addAll(expertQusetionListBean.getResult());
            } else {
                // An empty later page means the end has been reached. For example, if page 3
                // returns nothing, pageNo goes back to 2, the existing rows stay and a
                // no-more-data toast shows. An empty page 1 instead clears everything and shows
                // the empty panel.
                if (pageNo > 1) {
                    pageNo--;
                    Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                } else {
                    data.clear();
                    if (llEmptyFragmentCoursePrimary != null) {
                        llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
                    }
                    if (nu != null) {
                        nu.setText("暂无数据，下拉刷新试试~~");
                    }
                    if (list != null) {
                        list.setVisibility(View.GONE);
                    }
                }

            }
        } else {
            // A null reply shows the empty panel and hides the list but leaves the data list as it
            // was.
            if (llEmptyFragmentCoursePrimary != null) {
                llEmptyFragmentCoursePrimary.setVisibility(View.VISIBLE);
            }
            if (nu != null) {
                nu.setText("暂无数据，下拉刷新试试~~");
            }
            if (list != null) {
                list.setVisibility(View.GONE);
            }

        }
        // Runs on every path, so the adapter is notified even when nothing changed.
        adapter.setBeanList(data);

    }


}
