/*
 * Lists the current account's questions page by page, with pull-down refresh and pull-up loading.
 * initWidget finds the views, attaches the adapter and installs the listeners. initData first
 * shows the list saved under "locationData" and then requests page 1. Every request goes through
 * getMineData, which sends pageNo, and every reply goes through parseMineJSON. That method
 * replaces or extends beanList, caches the first page, pushes the list to the adapter and steps
 * pageNo back when a later page brings nothing; setRefreshing stops whichever refresh indicator is
 * running.
 */
package com.fenlenix.farmeraar.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.NJHomeOtherLVAdapter;
import com.fenlenix.farmeraar.bean.NJHomeMineListBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MineFragment extends BaseaFragment {

    private PullToRefreshListView listView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    private NJHomeOtherLVAdapter njHomeMineLVAdapter;
    private int accountId;
    int pageNo = 1;
    /**
     * Sort field sent with each request.
     */
    String order = "quesTime";
    /**
     * Rows gathered across the loaded pages; this same list is what the adapter is given.
     */
    List<NJHomeMineListBean.ResultBean> beanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        super.initData();
        if (!SPUtil.getString(getActivity(), "locationData", "").equals("")) {
            // The cached page is parsed with isClear false; the getMineData(true) that follows
            // clears the list again before the fresh page 1 is added.
            parseMineJSON(SPUtil.getString(getActivity(), "locationData", ""),false);
        }
        getMineData(true);
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // initView(view) must come before initView(), which attaches the adapter to the list view
        // found there, and both come before setListener.
        initView(view);
        initView();
        setListener();
    }

    private void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.nlv_fragment_course_primary);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_fragment_course_primary);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty_fragment_course_primary);
    }

    private void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down and swipe both restart from page 1 and replace the list; pull-up moves
                // to the next page and appends.
                pageNo = 1;
                getMineData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo++;
                getMineData(false);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getMineData(true);
            }
        });
    }

    public void setRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (listView != null && listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    public void getMineData(final boolean isClear) {
        accountId = SPUtil.getInt(getActivity(), "accountId", -1);
        // The account id is sent as a string, so a missing account sends "-1".
        ATFenlenixApi.getQuestionListenen(getActivity(), pageNo, order, "30002", "", accountId + "", "3", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                // Only a failed append steps the page back, so the next pull-up asks for the same
                // page again; a failed refresh keeps pageNo at 1.
                if (!isClear) {
                    if(pageNo > 1){
                        pageNo--;
                    }

                }
                setRefreshing();
            }

            @Override
            public void onResponse(String response, int id) {
                parseMineJSON(response,isClear);
            }
        });
    }

    private void parseMineJSON(String body,boolean isClear) {
        // The list is cleared before the body is parsed, whatever the parse outcome.
        if (isClear) {
            beanList.clear();
        }
        NJHomeMineListBean mineListBean = JsonUtil.parseJsonToBean(body, NJHomeMineListBean.class);
        if (mineListBean == null) {
            setRefreshing();
            // Stepping back keeps pageNo on the last page that returned rows; on page 1 it stays
            // at 1.
            if(pageNo > 1){
                pageNo--;
            }
            return;
        }
        List<NJHomeMineListBean.ResultBean> result = mineListBean.getResult();
        if (result != null && result.size() >= 1) {
            if (isClear) {
                // Only a refresh is cached, so the replay in initData shows the first page.
                SPUtil.putString(getActivity(), "locationData", body);
            }
            beanList.addAll(result);
            njHomeMineLVAdapter.setResultBeen(beanList);
            emptyLayout.setVisibility(View.GONE);
            setRefreshing();
        } else {
            setRefreshing();
            // Example: a pull-up from page 2 to 3 that returns no rows shows no empty view and
            // puts pageNo back to 2, while an empty page 1 shows the empty view.
            if (pageNo == 1) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            if(pageNo > 1){
                pageNo--;
            }
        }
    }

    public void setListViewMode() {
        // Loading more by pulling from the end is offered only once rows exist; otherwise only
        // pull-down is allowed.
        if (listView != null && beanList != null && beanList.size() > 0) {
            if (listView != null) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        } else {
            if (listView != null) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }

    }

    public void setEmptyImg() {
        if (beanList != null && beanList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    private void initView() {
        accountId = SPUtil.getInt(getActivity(), "accountId", -1);
        njHomeMineLVAdapter = new NJHomeOtherLVAdapter(getActivity());
        listView.setAdapter(njHomeMineLVAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
