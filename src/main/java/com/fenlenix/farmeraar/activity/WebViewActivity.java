/*
 * Opens the page given by the "url" extra in a WebView with JavaScript enabled, and titles the
 * screen from the "title" extra when it is present. onCreate binds the views, then init reads the
 * extras, sets up the WebView and the back action, and loads the page; onDestroy releases the
 * WebView.
 */
package com.fenlenix.farmeraar.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class WebViewActivity extends AppCompatActivity {


    private TextView tvNotive;
    private WebView mWebView;
    private String url;
    private String des;
    private String sharedes;
    TitleBar mTitleBar;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_farm_view);
        initView();
        init();
    }

    private void initView() {
        mTitleBar = findViewById(R.id.tb_activity_webview);
        tvNotive = findViewById(R.id.tv_activity_webview);
        mWebView = (WebView) findViewById(R.id.wv_activity_webview);
    }

    private void init() {

        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        des = getIntent().getStringExtra("des");
        getIntent().getBooleanExtra("showshare", false);
        // sharedes takes des when it is non-empty and falls back to title otherwise, which may
        // itself be null.
        if (!TextUtils.isEmpty(des)) {
            sharedes = des;
        } else {
            sharedes = title;
        }
        if (!TextUtils.isEmpty(title)) {
            // An empty or missing title leaves the title bar text as the layout sets it.
            mTitleBar.setTitle(title);
        }
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // With a WebViewClient set, links the page opens load inside this WebView instead of going
        // to another app; the error callback only defers to the default.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        mWebView.loadUrl(url);
        // Passes the same WebView and url to the analytics library's JavaScript bridge hook.
        JSHookAop.loadUrl(mWebView, url);
        /**
         * 设置返回点击事件
         */
        mTitleBar.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources; the view must not be used after this call.
        mWebView.destroy();
    }
}
