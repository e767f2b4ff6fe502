/*
 * Shows a banner and a paged list of CSA group entries. Both come from FenlenixApi.getCSAInfo with
 * category "11", and the isturn flag picks a banner request (true) or a list page (false). The
 * bottom of the PullToRefreshScrollView loads further pages. SwipeRefreshLayout reloads page 1 and
 * the banner, and it is enabled only while the inner ScrollView sits at its top. The listeners set
 * pageNo and pulldown, and the asynchronous callback reads them to update paging state and the
 * accumulated list passed to the adapter.
 */
package com.fenlenix.farmeraar.activity.csa_community.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.csa_community.adapter.CSAGroupAdapter;
import com.fenlenix.farmeraar.bean.CSAInfoBean;
import com.fenlenix.farmeraar.util.BannerUtil;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.NoScrollListView;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.FenlenixApi;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CSAGroupActivity extends AppCompatActivity {

    private PullToRefreshScrollView scroll;
    private com.youth.banner.Banner banner;
    private TitleBar title;
    private NoScrollListView lv;
    private SwipeRefreshLayout refresh;
    private CSAGroupAdapter adapter;
    /**
     * 1-based; pull-up increments it, failures step it back, and list responses overwrite it with
     * the server's page number.
     */
    private int pageNo = 1;
    private int accountid;
    /**
     * Taken from the last parsed list response.
     */
    private boolean isLastPage;
    /**
     * Set by swipe refresh so the next list response clears alllist before appending, and cleared
     * by pull-up so pages accumulate.
     */
    private boolean pulldown;
    /**
     * Holds all loaded pages and is passed whole to the adapter after each append.
     */
    private List<CSAInfoBean.ResultBean> alllist = new ArrayList<>();
    private static final String TAG = CSAGroupActivity.class.getSimpleName();
    /**
     * The ScrollView wrapped by the pull-to-refresh view; its scroll position decides whether
     * swipe refresh is allowed.
     */
    private ScrollView refreshableView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csagroup);
        initview();
        initWidget();
        initData();
    }

    private void initview() {
        title = (TitleBar) findViewById(R.id.title);
        banner = (com.youth.banner.Banner) findViewById(R.id.banner);
        lv = (NoScrollListView) findViewById(R.id.lv);
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        scroll = (PullToRefreshScrollView) findViewById(R.id.scroll);
    }


    protected void initWidget() {
        adapter = new CSAGroupAdapter(this);
        lv.setAdapter(adapter);
        setListener();
        // Read after the listeners are set; this is fine because no request runs until initData or
        // a user gesture.
        accountid = SPUtil.getInt(this, "accountId", -1);
    }

    private void setListener() {
        //上拉刷新、
        scroll.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //refreshableView 就是 你定义的 滚动区域view

        refreshableView = scroll.getRefreshableView();
        scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // When the last page is known no request is made; after 500 ms both indicators are
                // closed and a no-more-data toast is shown.
                if (isLastPage) {
                    refresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refresh.setRefreshing(false);
                            scroll.onRefreshComplete();
                            Toast.makeText(CSAGroupActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                    }, 500);
                } else {
                    // Advanced before the request; onError and empty or unparsable responses step
                    // it back, e.g. 4 becomes 5, then returns to 4.
                    pageNo++;
                    pulldown = false;
                    getmessage(false);
                }
            }
        });

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both requests use page 1, and pulldown makes the list response replace the
                // current entries.
                pageNo = 1;
                pulldown = true;
                getmessage(true);
                getmessage(false);
            }
        });

        title.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //不在顶部时禁用下拉刷新
        if (refreshableView != null) {
            // Rechecked on every scroll change: any offset above 0 disables swipe refresh, and
            // returning to 0 enables it again.
            refreshableView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refresh != null) {
                        refresh.setEnabled(refreshableView.getScrollY() == 0);
                    }
                }
            });
        }

        lv.setFocusable(false);
    }

    private void getmessage(boolean isturn) {
        // isturn and pageNo are sent as text and read at call time.
        FenlenixApi.getCSAInfo(this, accountid + "", "11", isturn + "", pageNo + "", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "error_e" + e.getMessage());
                        if (scroll != null) {
                            scroll.onRefreshComplete();
                        }
                        if (refresh != null) {
                            refresh.setRefreshing(false);
                        }
                        // Stepping back happens only above page 1, so a failed first page keeps
                        // pageNo at 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (scroll !=null) {
                            scroll.onRefreshComplete();
                        }
                        if (refresh != null) {
                            refresh.setRefreshing(false);
                        }

                        CSAInfoBean bean = JsonUtil.parseJsonToBean(response, CSAInfoBean.class);
                        // An unparsable body steps pageNo back, as on error.
                        if (bean == null) {
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            return;
                        }

                        // For list responses, the server's page number replaces the local one
                        // before the empty check below.
                        if (!isturn) {
                            pageNo = bean.getPageNo();
                            isLastPage = bean.isIsLastPage();
                        }
                        List<CSAInfoBean.ResultBean> result = bean.getResult();
                        // An empty list steps back from the server's page, e.g. page 4 empty
                        // leaves pageNo at 3, so the next pull-up requests 4 again.
                        if (result == null || result.size() < 1) {
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            return;
                        }

                        // The same callback serves both request kinds; only list results touch
                        // alllist.
                        if (isturn) {
                            setBanner(result);
                        } else {
                            if (pulldown) {
                                alllist.clear();
                            }
                            alllist.addAll(result);
                            adapter.setData(alllist);
                        }
                    }
                }
        );
    }


    private void setBanner(List<CSAInfoBean.ResultBean> result) {
        // The banner widget is filled by BannerUtil from the returned entries.
        BannerUtil.setBanner(this, banner, result, 5);
    }

    /**
     * Initial load: pulldown is false and alllist is empty, so the first list page is appended as
     * is.
     */
    protected void initData() {
        getmessage(false);
        getmessage(true);
    }
}
