/*
 * Loads a web page into a WebView under a title bar. The URL comes from the launching Intent's
 * "href" extra, with a fixed portal page used when that extra is missing or empty. onCreate finds
 * the views and reads the stored accountId, then initEvent attaches the back handler, starts the
 * load through MWebViewUtils and installs a WebViewClient. The page reloads whenever the activity
 * returns from being stopped.
 */
package com.fenlenix.farmeraar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.util.LogUtil;
import com.fenlenix.farmeraar.util.MWebViewUtils;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class EMainContentActivity extends Activity implements View.OnClickListener {
    private TitleBar title;
    private ImageView more;
    private WebView web;
    private View v;
    private ScrollView scroll;//嵌套webveiw滚动
    boolean isShare=false;
    private int accountid;
    private String href="";
    private int id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emaincontent);
        initView();
        initData();

        // accountId is read through SPUtil with 0 as the fallback when nothing has been stored.
        accountid = SPUtil.getInt(this,"accountId",0);
        initEvent();
    }

    //添加监听事件
    private void initEvent() {
        href = getIntent().getStringExtra("href");
        title.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A null extra and an empty string both fall back to the built-in page, so href does not
        // have to be set at all.
        if(href == null || href.equals("")){
            MWebViewUtils.getHtml("http://www.farmportal.example//index.php?m=content&c=index&a=wapinfo_show_detail&catid=29&id=12392", web);
        }else {
            LogUtil.e("EMainContent","href=="+href);
            MWebViewUtils.getHtml(href, web);
        }

        // Setting a WebViewClient makes links clicked in the page load inside this WebView instead
        // of being handed to an external browser.
        web.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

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
    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new Intent to the analytics push helper so that a push reopening this
        // activity is tracked.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
    //初始化数据
    private void initData() {

    }

    private void initView()  {
        scroll = (ScrollView)findViewById(R.id.scroll);
        web = (WebView)findViewById(R.id.maincontent_wv);
        title = (TitleBar)findViewById(R.id.main_title);
        // The more icon is looked up inside the title bar's own view tree rather than the activity
        // layout.
        more = (ImageView) title.findViewById(R.id.content_more);
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        view.getId();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart follows onStop, so coming back from another screen reloads the current page
        // instead of showing what was there before.
        web.reload();
    }
}
