/*
 * Shows the community home screen: a banner carousel and a list of information items, both loaded
 * by FenlenixApi.getCSAInfo, plus five entry views that open the earth, Q&A, message, group and
 * map screens. onCreate binds the views, then sets up the adapter, account id and listeners, and
 * finally fires two requests. initWidget must run before initData because the response callback
 * writes into the adapter that initWidget creates. getMainMessage serves both requests, and its
 * flag decides whether a non-empty result fills the banner or the list.
 */
package com.fenlenix.farmeraar.activity.csa_community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.csa_community.adapter.CSAMainInfoAdapter;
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

import java.util.List;

import okhttp3.Call;

/**
 * 社区-主页
 */

public class CSAMainActivity extends AppCompatActivity implements View.OnClickListener {
    private TitleBar title;
    private SwipeRefreshLayout swipe;
    private NoScrollListView info;
    private CSAMainInfoAdapter adapter;
    private TextView csaEarth;
    private TextView csaQa;
    private TextView csaMessage;
    private TextView csaGroup;
    private TextView csaMap;
    private Banner banner;
    private static final String TAG = CSAMainActivity.class.getSimpleName();
    /**
     * Read once in initWidget from shared preferences. It is -1 when no account id is stored, and
     * that value is still sent to the API as text.
     */
    private int accountid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csamain);
        initview();
        initWidget();
        initData();
    }

    private void initview() {
        banner = (Banner) findViewById(R.id.banner);
        csaEarth = (TextView) findViewById(R.id.csa_earth);
        csaQa = (TextView) findViewById(R.id.csa_qa);
        csaMessage = (TextView) findViewById(R.id.csa_message);
        csaGroup = (TextView) findViewById(R.id.csa_group);
        csaMap = (TextView)findViewById(R.id.csa_map);
        info = (NoScrollListView) findViewById(R.id.info);
        title = (TitleBar) findViewById(R.id.title);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);

        csaEarth.setOnClickListener(this);
        csaQa.setOnClickListener(this);
        csaMessage.setOnClickListener(this);
        csaGroup.setOnClickListener(this);
        csaMap.setOnClickListener(this);

    }

    protected void initWidget() {
        adapter = new CSAMainInfoAdapter(this);
        info.setAdapter(adapter);
        accountid = SPUtil.getInt(this, "accountId", -1);

        // The back control finishes this activity. Each instrumented click handler here ends by
        // passing the view to SensorsDataAutoTrackHelper so the click is recorded.
        title.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMainMessage(true);  //轮播图
                getMainMessage(false); //主页面资讯内容

            }
        });

    }

    protected void initData() {
        getMainMessage(true);  //轮播图
        getMainMessage(false); //主页面资讯内容
    }

    /**
     * 获取本页面所需的信息
     * @param isturn
     */
    private void getMainMessage(final boolean isturn) {
        // The two calls differ only in the isturn flag, which is sent as the text "true" or
        // "false". The page argument is fixed at "1", so the list always shows the first page.
        FenlenixApi.getCSAInfo(this, "" + accountid, "9", "" + isturn, "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "error_e"+e.getMessage());
                // The spinner is stopped on both failure and success, so a swipe refresh never
                // stays stuck.
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                CSAInfoBean bean = JsonUtil.parseJsonToBean(response, CSAInfoBean.class);
                // An unparseable or empty response returns early and keeps whatever banner or list
                // is already shown.
                if (bean == null) {
                    return;
                }

                List<CSAInfoBean.ResultBean> result = bean.getResult();
                if (result == null || result.size() < 1) {
                    return;
                }
                // For example, the request sent with isturn true feeds its items to the carousel.
                // The request sent with false replaces the adapter's data.
                if(isturn){
                    setBanner(result);
                }else {
                    adapter.setData(result);
                }

            }
        });
        // This runs as soon as the request is queued, not when it returns.
        info.setFocusable(false);

    }

    /**
     * 获取资讯中需要轮播的图片并显示
     * @param list
     */
    private void setBanner(List<CSAInfoBean.ResultBean> list) {
        // The whole result list goes to BannerUtil together with this activity and the banner
        // view.
        BannerUtil.setBanner(this, banner, (List) list, 5);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Routes by view id. An id that matches none of the five entry views opens nothing, but
        // the click is still tracked.
        int id = v.getId();
        if (id == R.id.csa_earth) {
            startActivity(new Intent(this, CSAEarthActivity.class));
        } else if (id == R.id.csa_qa) {
            startActivity(new Intent(this, CSAQAActivity.class));
        } else if (id == R.id.csa_message) {
            startActivity(new Intent(this, CSAMessageActivity.class));
        } else if (id == R.id.csa_group) {
            startActivity(new Intent(this, CSAGroupActivity.class));
        } else if (id == R.id.csa_map) {
            startActivity(new Intent(this, CSAWebMapActivity.class));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
