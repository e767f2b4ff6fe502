/*
 * Shows a banner and a paged list of CSA info entries. Both come from FenlenixApi.getCSAInfo with
 * category "12", and the isturn flag picks a banner request (true) or a list page (false). Pulling
 * up from the end of the scroll view loads the next page. Swiping down with SwipeRefreshLayout
 * reloads page 1 and the banner. The listeners set pageNo and pulldown; the asynchronous callback
 * reads them and updates pageNo, isLastPage and the accumulated alllist.
 */
package com.fenlenix.farmeraar.activity.csa_community.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.csa_community.adapter.CSAEarthAdapter;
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

public class CSAEarthActivity extends AppCompatActivity {
    private TitleBar title;

    private PullToRefreshScrollView scroll;
    private com.youth.banner.Banner banner;
    private NoScrollListView lv;
    private CSAEarthAdapter adapter;
    /**
     * pageNo is 1-based and is replaced by the server's page number on every parsed, successful
     * list response.
     */
    private int pageNo = 1;
    private int accountid;
    /**
     * isLastPage comes from the last list response and stops further page requests; pulldown tells
     * the next list response to clear alllist before appending.
     */
    private boolean isLastPage, pulldown;
    /**
     * Accumulates every loaded page and is passed whole to the adapter after each append.
     */
    private List<CSAInfoBean.ResultBean> alllist = new ArrayList<>();
    private static final String TAG = CSAEarthActivity.class.getSimpleName();
    private SwipeRefreshLayout refresh;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csaearth);
        initView();
        initWidget();
        initData();
    }

    private void initView() {
        title = (TitleBar) findViewById(R.id.title);
        banner = (Banner) findViewById(R.id.banner);
        lv = (NoScrollListView) findViewById(R.id.lv);
        scroll = (PullToRefreshScrollView) findViewById(R.id.scroll);
        refresh = findViewById(R.id.refresh);
    }

    protected void initWidget() {
        adapter = new CSAEarthAdapter(this);
        // With no stored account the value -1 is sent as "-1".
        accountid = SPUtil.getInt(this, "accountId", -1);
        lv.setAdapter(adapter);
        setListener();
    }

    private void setListener() {
        //上拉刷新、
        scroll.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (isLastPage) {
                    // On the last page no request is made; after 500 ms both refresh indicators
                    // are closed and a no-more-data toast is shown.
                    refresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refresh.setRefreshing(false);
                            scroll.onRefreshComplete();
                            Toast.makeText(CSAEarthActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                    }, 500);
                } else {
                    // The page is advanced before the request and stepped back if it fails, e.g. 2
                    // becomes 3, then returns to 2 on error.
                    pageNo++;
                    pulldown = false;
                    getmessage(false);
                }
            }
        });

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both requests use page 1; pulldown makes the list response replace alllist
                // instead of appending to it.
                pageNo = 1;
                pulldown = true;
                getmessage(false);
                getmessage(true);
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
    }

    private void getmessage(boolean isturn) {
        // pageNo is read when the request is built, so a later change does not affect a request
        // already sent.
        FenlenixApi.getCSAInfo(this, accountid + "", "12", isturn + "", pageNo + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "error_e" + e.getMessage());
                // Stepping back happens only above page 1, so a failed first page stays at 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                if (scroll != null) {
                    scroll.onRefreshComplete();
                }
                if (refresh != null) {
                    refresh.setRefreshing(false);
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
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    return;
                }

                // Banner responses leave paging state untouched; only list responses take pageNo
                // and isLastPage from the server.
                if (!isturn) {
                    pageNo = bean.getPageNo();
                    isLastPage = bean.isIsLastPage();
                }
                List<CSAInfoBean.ResultBean> result = bean.getResult();
                // An empty list steps back from the server's page number, e.g. page 3 returned
                // empty leaves pageNo at 2, so the next pull-up asks for page 3 again.
                if (result == null || result.size() < 1) {
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    return;
                }
                if (isturn) {
                    setBanner(result);
                } else {
                    // pulldown stays true after a swipe refresh until the next pull-up sets it
                    // false.
                    if (pulldown) {
                        alllist.clear();
                    }
                    alllist.addAll(result);
                    adapter.setData(alllist);
                }
            }
        });
    }

    private void setBanner(List<CSAInfoBean.ResultBean> result) {
        // The banner is filled by BannerUtil from the returned entries.
        BannerUtil.setBanner(this, banner, result, 5);
    }

    /**
     * Initial load: pulldown is false and alllist is empty, so the first list page is simply
     * appended.
     */
    protected void initData() {
        getmessage(true);
        getmessage(false);
    }
}
