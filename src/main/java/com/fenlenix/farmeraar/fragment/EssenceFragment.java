/*
 * Shows a paged list of question entries fetched through ATFenlenixApi.getQuestionListenen, first
 * filling it from the last saved first page kept in SPUtil under "essenceData". A pull-down or
 * swipe resets pageNo to 1 and replaces the list, and a pull-up asks for the next page and appends
 * to it. The list and its adapter are created in initView(), so initWidget must have run before
 * initData parses anything. Every load outcome ends in setRefreshing and setListViewMode, which
 * stop both spinners, switch the pull direction and toggle the empty view.
 */
package com.fenlenix.farmeraar.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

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

//精华回答
public class EssenceFragment extends BaseaFragment {

    /**
     * Page to request next. It is raised before a load-more and lowered by one when that page
     * fails or comes back empty, so a retry asks for the same page again. For example, if page 3
     * returns no rows, pageNo drops back to 2 and the next pull-up requests 3 again.
     */
    int pageNo = 1;
    String order = "quesTime";
    String cityCode = "2";

    private SwipeRefreshLayout refreshLayout;
    private PullToRefreshListView listView;
    private NJHomeOtherLVAdapter njHomeMineLVAdapter;
    private LinearLayout emptyLayout;
    /**
     * Rows shown in the list. A refresh clears it and a load-more appends to it, and the same list
     * object is handed to the adapter each time.
     */
    List<NJHomeMineListBean.ResultBean> beanList;
    private int accountId;
    private int userid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_essence;
    }

    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);
        initView(rootView);
        initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // The saved first page is parsed as a refresh, so the last data appears before the network
        // answers; getMineData(true) then replaces it.
        if (!SPUtil.getString(getActivity(), "essenceData", "").equals("")) {
            parseMineJSON(SPUtil.getString(getActivity(), "essenceData", ""), true);
        }
        getMineData(true);
        setListener();
    }

    private void initView(View rootView) {
        listView = rootView.findViewById(R.id.nlv_fragment_course_primary);
        refreshLayout = rootView.findViewById(R.id.refresh_fragment_course_primary);
        emptyLayout = rootView.findViewById(R.id.ll_empty_fragment_course_primary);
    }

    private void setListener() {
        // Pull-down reloads from the top, like the SwipeRefreshLayout listener below.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getMineData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo += 1;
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

    /**
     * 设置刷新状态--false
     */
    public void setRefreshing() {
        // The null checks make this do nothing if the views were never found.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (listView != null && listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    /**
     * 设置listview刷新模式
     */
    public void setListViewMode() {
        // With rows present, only the pull-from-end gesture (load more) is enabled and top
        // refreshes go through refreshLayout; with no rows, pull-from-start is enabled instead.
        if (listView != null && beanList != null && beanList.size() > 0) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else if (listView != null) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        setEmptyImg();
    }

    /**
     * 设置空图的显示
     */
    public void setEmptyImg() {
        // emptyLayout is not null-checked, so initView(rootView) must have run first.
        if (beanList != null && beanList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void getMineData(final boolean isClear) {
        // Both here and in the request, the account id is read from preferences, falling back to
        // -1 when none is stored.
        accountId = SPUtil.getInt(getActivity(), "accountId", -1);
        ATFenlenixApi.getQuestionListenen(getActivity(), pageNo, order, "30002", "", SPUtil.getInt(getActivity(), "accountId", -1) + "", cityCode, "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                setRefreshing();
                // Only a failed load-more rolls pageNo back. A failed refresh leaves the current
                // rows on screen, because parseMineJSON is not called.
                if (isClear == false) {
                    if (pageNo > 1) {
                        pageNo = pageNo - 1;
                    }
                }
                setListViewMode();
            }

            @Override
            public void onResponse(String response, int id) {
                parseMineJSON(response, isClear);
            }
        });
    }

    private void parseMineJSON(String response, boolean isClear) {
        // The list is cleared before parsing, so a refresh whose response cannot be parsed or
        // holds no rows leaves the list empty and shows the empty view.
        if (isClear) {
            beanList.clear();
            njHomeMineLVAdapter.setResultBeen(beanList);
        }
        NJHomeMineListBean mineListBean = JsonUtil.parseJsonToBean(response, NJHomeMineListBean.class);
        if (mineListBean == null) {
            setRefreshing();
            if (getActivity() != null)
                Toast.makeText(getActivity(), "获取数据错误", Toast.LENGTH_SHORT).show();
            // The toast is shown only while attached to an activity, but the page rollback and
            // mode update always happen.
            pageNo -= 1;
            setListViewMode();
            return;
        }
        List<NJHomeMineListBean.ResultBean> classifyBeenList = mineListBean.getResult();
        if (classifyBeenList != null && classifyBeenList.size() >= 1) {
            // This fragment saves a response only when it is a first-page load with at least one
            // row.
            if (isClear) {
                SPUtil.putString(getActivity(), "essenceData", response);
            }
            beanList.addAll(classifyBeenList);
            njHomeMineLVAdapter.setResultBeen(beanList);
            setListViewMode();
            setRefreshing();
        } else {
            setRefreshing();
            pageNo -= 1;
            setListViewMode();
        }
    }

    private void initView() {
        beanList = new ArrayList<NJHomeMineListBean.ResultBean>();
        accountId = SPUtil.getInt(getActivity(), "accountId", -1);
        // Starts in load-more mode until the first result lets setListViewMode choose.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        njHomeMineLVAdapter = new NJHomeOtherLVAdapter(getActivity());
        listView.setAdapter(njHomeMineLVAdapter);
    }
}
