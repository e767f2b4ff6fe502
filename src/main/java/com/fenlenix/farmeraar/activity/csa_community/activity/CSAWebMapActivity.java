/*
 * Shows a farm map as a web page in a WebView, under a title bar and inside a swipe-to-refresh
 * container. initData loads a fixed address through MWebViewUtils.getHtml after initWidget has set
 * up the back and refresh handlers.
 */
package com.fenlenix.farmeraar.activity.csa_community.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.util.MWebViewUtils;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 地图
 */

public class CSAWebMapActivity extends AppCompatActivity{

    private TitleBar title;
    private WebView webView;

    private SwipeRefreshLayout swipe;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csawebmap);
        initView();
        initWidget();
        initData();
    }

    private void initView() {
        title = (TitleBar)findViewById(R.id.title);
        webView =(WebView)findViewById(R.id.web_view);
        swipe = (SwipeRefreshLayout)findViewById(R.id.swipe);
    }

    protected void initWidget() {
        title.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Back steps through the WebView's page history first and closes the screen only
                // when there is no earlier page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
                // The spinner is cleared after a fixed 500 ms rather than when the reload
                // finishes, so it can disappear while the page is still loading.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(false);
                    }
                },500);
            }
        });

    }

    protected void initData() {
        String url= "http://farm-map.example/mobile/csaInfos/getFarmsList.shtml";
        MWebViewUtils.getHtml(url, webView);
    }

}
