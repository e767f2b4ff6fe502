/*
 * Shows a web page named by the launching Intent, with a bottom bar of like, comment and view
 * counts, and lets the user like, unlike or comment on the item shown. onCreate reads the Intent
 * extras into fields, fills the title and counters from them, then configures the WebView and
 * loads the URL. All clicks go through one onClick, which either switches between the bottom bar
 * and the larger comment panel or sends an ATFenlenixApi request. The request callbacks update the
 * same count and state fields that initView first displayed. The isExpertClas extra decides which
 * request and content type string each action uses.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.SPUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CreanTextWebViewActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "WebViewActivity";
    private ImageView ivTitleBack;
    private TextView tvTitleName;
    private ProgressBar progressBar1;
    private WebView wvWebView;
    private String title;
    private String url;
    /**
     * When true, the bottom bar is hidden and back always leaves the screen; getIntentData
     * overwrites this default with the Intent value, which falls back to false.
     */
    private boolean hintPinglun = true;
    /**
     * When true, the screen opens with the large comment panel showing instead of the bottom bar.
     */
    private boolean isFromPinglun = false;
    private ImageView ivDianzan;
    private TextView tvDianzan;
    private LinearLayout llDianzan;
    private TextView tvHuifu;
    private TextView tvLiuluan;
    private EditText etPinglunCount;
    private TextView tvCommit;
    private RelativeLayout rlBigPinglun;
    private LinearLayout llPinlun;
    private LinearLayout llBottom;
    /**
     * Content id from the "id" extra; it is sent with comments and, as a string, with like and
     * unlike requests.
     */
    private int Id;
    private int priseNum = 0;
    private int pingLunNum = 0;
    private int seeNum = 0;
    /**
     * Whether the user has already liked the item; it picks which like icon is shown and whether a
     * tap on the like area likes or unlikes.
     */
    private boolean isPrise = false;
    /**
     * Trimmed comment text captured on submit; the commit methods read it from this field rather
     * than taking it as a parameter.
     */
    private String pingLun;
    private int accountId;
    /**
     * Replaced on every submit; the callbacks dismiss whichever dialog this field holds when they
     * run.
     */
    private ProgressDialog dialog;
    private String name;
    private String photo;
    /**
     * Chooses between the expert class request with type "courseware" and the other request with
     * type "boardThreads".
     */
    private boolean isExpertClas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be found before initView uses them, and the Intent must be
        // read before initView and initData use title, url and the counts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crean_text_web_view);
        //初始化控件
        init();
        //加载再次点击相同的界面的网页
        SPUtil.putBoolean(CreanTextWebViewActivity.this, "isLoadAgain", true);
        //获取意图的数据
        getIntentData();
        //初始化控件的数据
        initView();
        //设置webview的数据
        initData();
    }

    /**
     * 初始化控件
     */
    private void init() {
        // Each lookup assumes the id exists in activity_crean_text_web_view; a missing view would
        // be null and fail at the first call on it.
        ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        wvWebView = (WebView) findViewById(R.id.wv_web_view);
        ivDianzan = (ImageView) findViewById(R.id.iv_dianzan);
        tvDianzan = (TextView) findViewById(R.id.tv_dianzan);
        llDianzan = (LinearLayout) findViewById(R.id.ll_dianzan);
        tvHuifu = (TextView) findViewById(R.id.tv_huifu);
        tvLiuluan = (TextView) findViewById(R.id.tv_liuluan);
        etPinglunCount = (EditText) findViewById(R.id.et_pinglun_count);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        rlBigPinglun = (RelativeLayout) findViewById(R.id.rl_big_pinglun);
        llPinlun = (LinearLayout) findViewById(R.id.ll_pinlun);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        //设置点击事件
        llPinlun.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        wvWebView.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        llDianzan.setOnClickListener(this);
    }

    /**
     * 设置webview的数据
     */
    private void initData() {
        // JavaScript is turned on and the page is scaled to fit the screen width with no built-in
        // zoom buttons.
        WebSettings settings = wvWebView.getSettings();
        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        // 使用宽视口
        settings.setUseWideViewPort(true);
        // 页面缩放至适应屏幕
        settings.setLoadWithOverviewMode(true);
        // 不使用内置缩放控件
        settings.setBuiltInZoomControls(false);

        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 因为解析H5过程需要一点时间,所以加载需要时间
        // 需求:可以在网页没有加载完全时,展示一个进度条
        wvWebView.setWebViewClient(new WebViewClient() {
            // 当页面出现请求错误时,会自动进入这个方法
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a toast is shown; the page is left as the WebView drew it.
                Toast.makeText(CreanTextWebViewActivity.this, "网络好像有点问题!", Toast.LENGTH_SHORT).show();
            }
        });


        // WebChromeClient : 完成WebView与JS的交互,弹窗交互都是通过WebChromeClient类完成
        wvWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //重写onProgressChanged方法,可以实时的捕获加载网页的进度
                if (newProgress == 100) {
                    //当进度条加载到100%时,可隐藏进度条
                    progressBar1.setVisibility(View.GONE);
                } else {
                    // Any value below 100 keeps the bar visible, so a reload from parseData shows
                    // it again until loading completes.
                    progressBar1.setVisibility(View.VISIBLE);
                    progressBar1.setProgress(newProgress);
                }
            }
        });
        wvWebView.loadUrl(url);
        // Hands the same URL to the Sensors Data JS hook after the WebView starts loading.
        JSHookAop.loadUrl(wvWebView, url);//神策js入桩，加载web网页
    }

    /**
     * 初始化控件的数据
     */
    private void initView() {
        // Falls back to -1 when no account id is stored; that value is still sent as-is with later
        // requests.
        accountId = SPUtil.getInt(CreanTextWebViewActivity.this, "accountId", -1);
        name = SPUtil.getString(CreanTextWebViewActivity.this,
                "username", "农民");
        // A missing or empty title extra shows the fixed text "详情" instead.
        if (!TextUtils.isEmpty(title)) {
            tvTitleName.setText(title);
        } else {
            tvTitleName.setText("详情");
        }
        if (hintPinglun) {
            llBottom.setVisibility(View.GONE);
        }
        // Checked after hintPinglun, so when both are true the comment panel still opens.
        if (isFromPinglun) {
            llBottom.setVisibility(View.GONE);
            rlBigPinglun.setVisibility(View.VISIBLE);
        }
        // Counts are shown in the form "( n )", e.g. priseNum 3 shows "( 3 )".
        tvDianzan.setText("( " + priseNum + " )");
        tvHuifu.setText("( " + pingLunNum + " )");
        tvLiuluan.setText("( " + seeNum + " )");
        if (isPrise) {
            ivDianzan.setImageResource(R.drawable.jp_zan_hover);
        } else {
            ivDianzan.setImageResource(R.drawable.jp_zan);
        }
    }

    /**
     * 专家课堂评论
     */
    private void commit() {
        // Shows a progress dialog that the callback closes on error and after parsing a response.
        dialog = new ProgressDialog(CreanTextWebViewActivity.this);
        dialog.setTitle("正在提交,请稍后...");
        dialog.show();
        // Expert class variant: sends only the comment text, account id and content id.
        ATFenlenixApi.getExpertClasPingLun(CreanTextWebViewActivity.this, pingLun, accountId,
                Id, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i(TAG, "onError====>" + e.getMessage());
                        Toast.makeText(CreanTextWebViewActivity.this, "评论失败!", Toast.LENGTH_SHORT).show();
                        // On a network error the panel closes and the bottom bar returns, but the
                        // typed text stays in the box.
                        llBottom.setVisibility(View.VISIBLE);
                        rlBigPinglun.setVisibility(View.GONE);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG, "onResponse =====>" + response);
                        parseData(response);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 精品评论
     */
    private void commit(String photo) {
        dialog = new ProgressDialog(CreanTextWebViewActivity.this);
        dialog.setTitle("正在提交,请稍后...");
        dialog.show();
        // Non-expert variant: also sends the stored user name and the photo extra.
        ATFenlenixApi.getJingPingPingLun(CreanTextWebViewActivity.this, pingLun, accountId,
                Id, name, photo, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i(TAG, "onError====>" + e.getMessage());
                        Toast.makeText(CreanTextWebViewActivity.this, "评论失败!", Toast.LENGTH_SHORT).show();
                        llBottom.setVisibility(View.VISIBLE);
                        rlBigPinglun.setVisibility(View.GONE);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG, "onResponse =====>" + response);
                        parseData(response);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 解析提交评论服务器响应的数据
     *
     * @param response
     */
    private void parseData(String response) {
        // Success is decided only by whether the response text contains "200" anywhere, not by
        // parsing it.
        if (response.contains("200")) {
            // Both branches clear the input and return from the comment panel to the bottom bar.
            etPinglunCount.setText("");
            // Reloads the page after a successful comment.
            wvWebView.loadUrl(url);
            JSHookAop.loadUrl(wvWebView, url);//神策js入桩，加载web网页
            Toast.makeText(CreanTextWebViewActivity.this, "评论成功!", Toast.LENGTH_SHORT).show();
            // The counter is updated locally rather than read back from the server, e.g. 4
            // comments becomes "( 5 )".
            pingLunNum++;
            tvHuifu.setText("( " + pingLunNum + " )");
            llBottom.setVisibility(View.VISIBLE);
            rlBigPinglun.setVisibility(View.GONE);
        } else {
            etPinglunCount.setText("");
            Toast.makeText(CreanTextWebViewActivity.this, "评论失败!", Toast.LENGTH_SHORT).show();
            llBottom.setVisibility(View.VISIBLE);
            rlBigPinglun.setVisibility(View.GONE);
        }
    }

    /**
     * 获取意图的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        hintPinglun = intent.getBooleanExtra("hintPinglun", false);
        // Reads the key "isFromPinlun", which differs in spelling from the field name; callers
        // must use this exact key.
        isFromPinglun = intent.getBooleanExtra("isFromPinlun", false);
        Id = intent.getIntExtra("id", 0);
        priseNum = intent.getIntExtra("priseNum", 0);
        pingLunNum = intent.getIntExtra("pingLunNum", 0);
        seeNum = intent.getIntExtra("seeNum", 0);
        // The displayed view count includes this visit, e.g. an extra of 7 is shown as "( 8 )".
        seeNum++;
        isPrise = intent.getBooleanExtra("isPrise", false);
        photo = intent.getStringExtra("photo");
        isExpertClas = intent.getBooleanExtra("isExpertClas",false);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Fetched for every click but used only when a comment is submitted.
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        int id = v.getId();
        if (id == R.id.ll_pinlun) {
            //点击了评论这个控件
            llBottom.setVisibility(View.GONE);
            rlBigPinglun.setVisibility(View.VISIBLE);
            // Moves focus to the input before asking for the keyboard so it opens on that field.
            InputMethodManager service = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            etPinglunCount.requestFocus();
            service.showSoftInput(etPinglunCount, 0);
        } else if (id == R.id.tv_commit) {
            //点击了提交评论
            //先隐藏软键盘
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // Whitespace-only input trims to empty and is rejected below without a request.
            pingLun = etPinglunCount.getText().toString().trim();
            if (TextUtils.isEmpty(pingLun)) {
                Toast.makeText(CreanTextWebViewActivity.this, "不能提交空的评论!", Toast.LENGTH_SHORT).show();
            } else {
                // Picks the request by content kind; only the non-expert one carries the photo.
                if(isExpertClas){
                    commit();
                }else{
                    commit(photo);
                }
            }
        } else if (id == R.id.wv_web_view) {
            // Tapping the page closes the comment panel and brings back the bottom bar.
            llBottom.setVisibility(View.VISIBLE);
            rlBigPinglun.setVisibility(View.GONE);
        } else if (id == R.id.iv_title_back) {
            finish();
        } else if (id == R.id.ll_dianzan) {
            if (isPrise) {
                if(isExpertClas){
                    setUnPrise(Id + "", "courseware");
                }else{
                    setUnPrise(Id + "", "boardThreads");
                }
                // The like area stays unclickable until the callback re-enables it, so a second
                // tap cannot send another request while one is pending.
                llDianzan.setClickable(false);
            } else {
                if(isExpertClas){
                    setPrise(Id + "", "courseware");
                }else{
                    setPrise(Id + "", "boardThreads");
                }
                llDianzan.setClickable(false);
            }
        }
        // Reports the click to the Sensors Data auto-tracking helper for every branch, including
        // back.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);//神策自动化全埋点
    }

    /**
     * 给帖子取消点赞
     */
    private void setUnPrise(String contentId, String type) {
        // The account id and content id are sent as strings built by concatenation.
        ATFenlenixApi.unpriseCreamText(getApplicationContext(), accountId + "", contentId, type, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i(TAG, "setUnPrise====>onError" + e.getMessage());
                // Every callback path re-enables the like area, on error as well as on any
                // response.
                llDianzan.setClickable(true);
                Toast.makeText(CreanTextWebViewActivity.this, "取消点赞失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i(TAG, "setUnPrise====>onResponse" + response);
                llDianzan.setClickable(true);
                if (response.contains("200")) {
                    isPrise = false;
                    // Decrements only after the server reply contains "200", e.g. 5 becomes "( 4
                    // )".
                    priseNum--;
                    tvDianzan.setText("( " + priseNum + " )");
                    Toast.makeText(CreanTextWebViewActivity.this, "取消点赞成功!", Toast.LENGTH_SHORT).show();
                    ivDianzan.setImageResource(R.drawable.jp_zan);
                } else {
                    Toast.makeText(CreanTextWebViewActivity.this, "现在不能取消点赞!", Toast.LENGTH_SHORT).show();
                    // On a reply without "200" the icon is reset to the liked state and isPrise is
                    // left true.
                    ivDianzan.setImageResource(R.drawable.jp_zan_hover);
                }
            }
        });
    }

    /**
     * 给帖子点赞
     */
    private void setPrise(String contentId, String type) {
        ATFenlenixApi.priseCreamText(getApplicationContext(), accountId + "", contentId, type, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i(TAG, "setPrise====>onError" + e.getMessage());
                llDianzan.setClickable(true);
                Toast.makeText(CreanTextWebViewActivity.this, "点赞失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i(TAG, "setPrise====>onResponse" + response);
                llDianzan.setClickable(true);
                if (response.contains("200")) {
                    isPrise = true;
                    // Increments only on a reply containing "200", e.g. 4 becomes "( 5 )", and
                    // marks the item liked.
                    priseNum++;
                    tvDianzan.setText("( " + priseNum + " )");
                    ivDianzan.setImageResource(R.drawable.jp_zan_hover);
                    Toast.makeText(CreanTextWebViewActivity.this, "点赞成功!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CreanTextWebViewActivity.this, "点赞失败!", Toast.LENGTH_SHORT).show();
                    // On failure the icon goes back to unliked and isPrise stays false.
                    ivDianzan.setImageResource(R.drawable.jp_zan);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When comments are hidden, back always leaves; otherwise an open comment panel is closed
        // first and a second back leaves.
        if (hintPinglun) {
            super.onBackPressed();
        } else {
            if (rlBigPinglun.getVisibility() == View.VISIBLE) {
                rlBigPinglun.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView after the Activity is torn down so it releases its resources.
        wvWebView.destroy();
    }
}
