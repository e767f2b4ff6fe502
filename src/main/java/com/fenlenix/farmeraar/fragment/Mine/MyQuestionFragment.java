/*
 * Loads the signed-in account's questions page by page into a pull-to-refresh list, and a
 * swipe-to-refresh layout reloads them from page one. initWidget must run initView before anything
 * else, because the list, adapter and progress dialog that later steps use are created there; it
 * then wires the listeners and starts the first load. getMineData sends pageNo, the account id and
 * lastId to the API, and parseMineJSON either replaces or extends beanList, then hands it to the
 * adapter. Each outcome ends in setRefreshing, which stops both refresh indicators.
 */
package com.fenlenix.farmeraar.fragment.Mine;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.NJHomeMineLVAdapter;
import com.fenlenix.farmeraar.bean.CountDownInfo;
import com.fenlenix.farmeraar.bean.NJHomeMineListBean;
import com.fenlenix.farmeraar.fragment.BaseFragment;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.CountDownTask;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyQuestionFragment extends BaseFragment {

    private PullToRefreshListView listView;
    private NJHomeMineLVAdapter njHomeMineLVAdapter;

    /**
     * pageNo is moved forward before each pull-up request and moved back when that page fails, comes back
     * empty or cannot be parsed.
     */
    int pageNo = 1;
    /**
     * Sent with every request and reset to 0 by swipe-refresh; after each successful parse it
     * holds the id of beanList's first item, so appending later pages leaves it unchanged.
     */
    int lastId = 0;
    /**
     * Accumulates every loaded item; it is emptied only by a clearing load (isClear true).
     */
    List<NJHomeMineListBean.ResultBean> beanList;
    /**
     * Read from SharedPreferences under "accountId", defaulting to 0 when absent.
     */
    private int accountId;
    private ProgressDialog pd;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout nodata;
    private TextView nu;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /** 倒计时任务 */
    private CountDownTask mCountDownTask;
    private List<CountDownInfo> list;
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // initView, setListener and getMineData below all rely on these views being found first.
        listView = (PullToRefreshListView) root.findViewById(R.id.nlv_fragment_course_primary);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.refresh_fragment_course_primary);
        nodata = (LinearLayout) root.findViewById(R.id.ll_empty_fragment_course_primary);
        nu =( TextView) root.findViewById(R.id.nu);
        initView();
        setListener();
        getMineData(true);
        nu.setText("您还没有提问，快去提问吧");
    }

    @Override
    protected void initViewAndListener(View view) {

    }
    private void setListener() {
        // Only pull-from-end is enabled, so onPullDownToRefresh never fires and is left empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request. For example, at page 1 a pull-up
                // requests page 2, and it falls back to 1 if that page errors, fails to parse or
                // is empty.
                ++pageNo;
                getMineData(false);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts paging from scratch and hides the empty view; the clearing load then
                // replaces the whole list.
                pageNo = 1;
                lastId = 0;
                if (nodata != null) {
                    nodata.setVisibility(View.GONE);
                }
                getMineData(true);
            }
        });
    }

    /**
     * Called on every load outcome so that neither the swipe spinner nor the pull-up footer stays
     * stuck.
     */
    public void setRefreshing() {
        //重置刷新状态
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (listView != null && listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    private void getMineData(final boolean isClear) {
        ATFenlenixApi.getQuestionList(getActivity(),pageNo,"","","",accountId+"","3","",lastId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                // Clearing loads always run with pageNo 1, so only failed pull-up pages are rolled
                // back.
                if (!isClear && pageNo > 1) {
                    pageNo--;
                }
                setRefreshing();
            }

            @Override
            public void onResponse(String response, int id) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                /*
                     取得数据进行解析
                    * */
                parseMineJSON(response,isClear);
            }
        });
    }

    private void parseMineJSON(String response,boolean isClear) {

        final NJHomeMineListBean homeListBean = JsonUtil.parseJsonToBean(response, NJHomeMineListBean.class);
        // A response that cannot be parsed shows a toast, but only while attached to an activity,
        // and undoes the page advance.
        if (homeListBean == null) {
            setRefreshing();
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "获取数据错误", Toast.LENGTH_SHORT).show();
            }
            if (pageNo > 1) {
                pageNo--;
            }
            return;
        }
        List<NJHomeMineListBean.ResultBean> result = homeListBean.getResult();
        if(result==null||result.size()<1){
            setRefreshing();
            // The empty view appears only when the first page has nothing. If page 3 comes back
            // empty, pageNo returns to 2 and the list keeps what it has.
            if (pageNo == 1&&nodata!=null) {
                nodata.setVisibility(View.VISIBLE);
            }


            if(pageNo>1){
                pageNo = pageNo - 1;
            }
            return;
        }

        if(isClear){
            this.beanList.clear();
        }
        this.beanList.addAll(result);
        if(beanList!=null&&beanList.size()>0){
            // The first element is the oldest kept item in the list, not the newest page's.
            lastId = beanList.get(0).getId();
        }
        // A fresh CountDownTask accompanies each successful load when the list is handed to the
        // adapter.
        mCountDownTask = CountDownTask.create();
        njHomeMineLVAdapter.setResultBeen(beanList,mCountDownTask);
        setRefreshing();
    }

    private void initView() {

        // Shown before the first request is made, and dismissed by that request's success or error
        // callback.
        pd = new ProgressDialog(getContext());
        pd.setTitle("获取数据中...");
        pd.show();
        beanList = new ArrayList<>();

        accountId = SPUtil.getInt(getActivity(), "accountId", 0);

        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        njHomeMineLVAdapter = new NJHomeMineLVAdapter(getActivity());
        njHomeMineLVAdapter.setShowTime(false);
        listView.setAdapter(njHomeMineLVAdapter);
    }


}
