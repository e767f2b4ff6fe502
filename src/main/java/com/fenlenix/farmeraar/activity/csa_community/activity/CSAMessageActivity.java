/*
 * Shows a paged list of hot information items under a banner carousel, both fetched by getmessage
 * through FenlenixApi.getCSAInfo; its flag selects banner or list. Two refresh controls share
 * state: the SwipeRefreshLayout reloads from page one, and the PullToRefreshScrollView, which
 * pulls from the end only, loads the next page. pageNo, pulldown and isLastPage are written by
 * these listeners and by the list response. alllist accumulates every loaded page, so the adapter
 * always receives the full list. initWidget must precede initData because the callbacks use the
 * adapter and account id it sets.
 */
package com.fenlenix.farmeraar.activity.csa_community.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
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
import com.fenlenix.farmeraar.activity.csa_community.adapter.CSAMessageListAdapter;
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

/**
 * 热点资讯
 */
public class CSAMessageActivity extends AppCompatActivity {
    private static final String TAG = CSAMessageActivity.class.getSimpleName();
    private Banner banner;
    private NoScrollListView lv;
    private PullToRefreshScrollView scroll;
    /**
     * Page to request next. The list response overwrites it with the page number the server
     * reports, and a failed request steps it back.
     */
    private int pageNo = 1;
    private int accountid;
    /**
     * Set only from list responses. Once it is true, pulling up no longer sends requests.
     */
    private boolean isLastPage;
    private TitleBar title;
    private CSAMessageListAdapter adapter;
    /**
     * True after a swipe refresh and false after a pull-up. It decides whether the next list
     * response clears alllist before appending.
     */
    private boolean pulldown;
    private SwipeRefreshLayout refresh;
    private List<CSAInfoBean.ResultBean> alllist = new ArrayList<>();
    private ScrollView refreshableView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csamessages);

        initView();
        initWidget();
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }


    private void initView() {
        title = (TitleBar) findViewById(R.id.title);
        banner = (Banner) findViewById(R.id.banner);
        lv = (NoScrollListView) findViewById(R.id.lv);
        scroll = (PullToRefreshScrollView) findViewById(R.id.scroll);
        refresh = (SwipeRefreshLayout)findViewById(R.id.refresh);
    }

    protected void initWidget() {
        adapter = new CSAMessageListAdapter(this);
        lv.setAdapter(adapter);
        setListener();
        accountid = SPUtil.getInt(this, "accountId", -1);
    }

    private void setListener() {
        scroll.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshableView = scroll.getRefreshableView();
        scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //没有下拉刷新

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // On the last page no request is sent. After a 500 ms delay both spinners are
                // stopped and a toast says there is no more data.
                if (isLastPage) {
                    refresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refresh.setRefreshing(false);
                            scroll.onRefreshComplete();
                            Toast.makeText(CSAMessageActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                    }, 500);

                } else {
                    // For example, with pages 1 and 2 loaded, this requests page 3, and the
                    // response appends its items to alllist.
                    pageNo++;
                    pulldown = false;
                    getmessage(false);
                }
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging and marks the next list response to replace alllist, then
                // refetches both the banner and the first page.
                pageNo = 1;
                pulldown = true;
                getmessage(true);
                getmessage(false);
            }
        });

        if (refreshableView != null) {
            refreshableView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refresh != null) {
                        int scrollY = refreshableView.getScrollY();
                        // Swipe refresh is enabled only while the scroll view is at its top.
                        // Anywhere lower, a downward drag scrolls the content instead of starting
                        // a reload.
                        refresh.setEnabled(scrollY==0);
                    }
                }
            });
        }
        lv.setFocusable(false);
        title.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * 获取资讯
     * @param isturn
     */
    private void getmessage(final boolean isturn) {

        // The account id, the isturn flag and the current page go out as text, so the banner
        // request also carries pageNo.
        FenlenixApi.getCSAInfo(this, "" + accountid, "10", "" + isturn, "" + pageNo, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "error_e"+e.getMessage());
                if (scroll != null) {
                    scroll.onRefreshComplete();
                }
                if (refresh != null) {
                    refresh.setRefreshing(false);
                }
                // Undoes the pageNo++ of a failed pull-up so the same page is requested again.
                // Page 1 is never decremented.
                if(pageNo>1){
                    pageNo--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (scroll != null) {
                    scroll.onRefreshComplete();
                }
                if (refresh != null) {
                    refresh.setRefreshing(false);
                }
                CSAInfoBean bean = JsonUtil.parseJsonToBean(response, CSAInfoBean.class);
                if (bean == null) {
                    return;
                }
                // Only the list response sets pageNo and isLastPage; banner paging is ignored.
                if (!isturn) {
                    pageNo = bean.getPageNo();
                    isLastPage = bean.isIsLastPage();
                }
                List<CSAInfoBean.ResultBean> result = bean.getResult();
                // An empty page leaves alllist and the banner unchanged, though isLastPage has
                // already been updated above.
                if (result == null || result.size() < 1) {
                    return;
                }
                if (isturn) {
                    setBanner(result);
                } else {
                    // After a swipe refresh the old pages are dropped; otherwise new items are
                    // appended. For example, 10 loaded items plus 10 received gives 20 items
                    // passed to the adapter.
                    if (pulldown) {
                        alllist.clear();
                    }
                    alllist.addAll(result);
                    adapter.setData(alllist);
                }

            }
        });

    }

    /**
     * 获取资讯中需要轮播的图片并显示
     * @param list
     */
    private void setBanner(List<CSAInfoBean.ResultBean> list) {
        // Hands the whole result list to BannerUtil together with the banner view.
        BannerUtil.setBanner(this, banner, (List) list, 5);
    }

    protected void initData() {
        // The first load sends both requests with pageNo 1 and pulldown false, so the first list
        // page is appended to the empty alllist.
        getmessage(true);
        getmessage(false);
    }

}
