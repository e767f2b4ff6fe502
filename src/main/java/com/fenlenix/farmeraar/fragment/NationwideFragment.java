/*
 * Lists questions page by page with the same request and parsing flow as MineFragment. It differs
 * in passing cityCode "0" where MineFragment passes "3", in using its own cache key
 * "nationWideData", and in updating the pull mode after each reply. initWidget finds the views,
 * and through initView() it creates beanList and the adapter. initData then replays the cached
 * first page, requests page 1 and installs the refresh listeners. getMineData sends pageNo to the
 * server, and parseMineJSON replaces or extends beanList; setListViewMode then picks the pull mode
 * and shows or hides the empty view.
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

public class NationwideFragment extends BaseaFragment {

    private PullToRefreshListView listView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    private NJHomeOtherLVAdapter njHomeMineLVAdapter;
    private int accountId;
    int pageNo = 1;
    String order = "quesTime";
    String cityCode = "0";
    /**
     * Created in initView(), so initWidget must run before anything calls parseMineJSON, which
     * clears and fills this list.
     */
    List<NJHomeMineListBean.ResultBean> beanList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nationwide;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        initVIew(view);
        initView();
    }

    private void initVIew(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.nlv_fragment_course_primary);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_fragment_course_primary);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty_fragment_course_primary);
    }

    @Override
    protected void initData() {
        super.initData();

        if (!SPUtil.getString(getActivity(), "nationWideData", "").equals("")) {
            // Unlike in MineFragment, the cache is replayed with isClear true, so it replaces
            // whatever beanList holds.
            parseMineJSON(SPUtil.getString(getActivity(), "nationWideData", ""), true);
        }
        getMineData(true);
        // The listeners are installed here, after the first request has started, rather than in
        // initWidget.
        setListener();
    }

    private void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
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

    public void setListViewMode() {
        // With rows present, only pulling from the end loads the next page, and refreshing is left
        // to the swipe layout; with no rows, only pull-down works. In either case the empty view
        // is updated afterwards.
        if (listView != null && beanList != null && beanList.size() > 0) {
            if (listView != null) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        } else {
            if (listView != null) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
        setEmptyImg();

    }

    public void setEmptyImg() {
        if (beanList != null && beanList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void getMineData(final boolean isClear) {
        accountId = SPUtil.getInt(getActivity(), "accountId", -1);
        ATFenlenixApi.getQuestionListenen(getActivity(), pageNo, order, "30002"
                , "", SPUtil.getInt(getActivity(), "accountId", -1) + "", cityCode, "", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed append steps the page back so the next pull-up asks for it
                        // again; a failed refresh leaves pageNo unchanged.
                        if (!isClear) {
                            if (pageNo > 1) {
                                pageNo--;
                            }
                        }
                        setListViewMode();
                        setRefreshing();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseMineJSON(response, isClear);
                    }
                });
    }

    private void parseMineJSON(String body, boolean isclear) {
        if (isclear) {
            // Clearing comes before parsing, whatever the outcome.
            beanList.clear();
        }
        NJHomeMineListBean mineListBean = JsonUtil.parseJsonToBean(body, NJHomeMineListBean.class);

        if (mineListBean == null) {
            setRefreshing();
            // The toast is skipped when the fragment is detached, since there is no activity to
            // show it from.
            if (getActivity() != null)
                Toast.makeText(getActivity(), "获取数据错误", Toast.LENGTH_SHORT).show();
            pageNo--;
            setListViewMode();
            return;
        }
        List<NJHomeMineListBean.ResultBean> result = mineListBean.getResult();
        if (result != null && result.size() >= 1) {
            if (isclear) {
                // Only a refresh is cached, so the replay in initData shows the first page.
                SPUtil.putString(getActivity(), "nationWideData", body);
            }
            beanList.addAll(result);
            njHomeMineLVAdapter.setResultBeen(beanList);
            setListViewMode();
            setRefreshing();
        } else {
            setRefreshing();
            // Example: a pull-up from page 3 to 4 that returns nothing puts pageNo back to 3, so
            // the next pull-up asks for page 4 again.
            pageNo--;
            setListViewMode();
        }


    }

    private void initView() {
        beanList = new ArrayList<>();
        accountId = SPUtil.getInt(getActivity(), "accountId", -1);
        // Starts in pull-from-end mode, and setListViewMode switches it after the first reply.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        njHomeMineLVAdapter = new NJHomeOtherLVAdapter(getActivity());
        listView.setAdapter(njHomeMineLVAdapter);
    }
}
