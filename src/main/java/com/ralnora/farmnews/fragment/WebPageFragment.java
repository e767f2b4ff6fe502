/*
 * Shows a web page in the SDK's WebView, configured from arguments read in onCreateView: URL,
 * title, toolbar flags and whether a passport is needed. initUI sets up the title area and calls
 * initWebviewSetting, then loads the URL directly or through getPassport. getPassport requests a
 * ticket URL with the stored login, rewrites its domain and loads it. For http pages a Handler
 * repeats getPassport in a hidden second WebView every minute; onDestroyView ends that loop and
 * destroys both views. The chrome client caches titles per URL, swaps in a full-screen custom
 * view, and hands file-chooser callbacks to onActivityResult.
 */
package com.ralnora.farmnews.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.constant.Constant;
import com.ralnora.farmnews.entity.entity.FirstEventBus;
import com.ralnora.farmnews.entity.entity.SecondEventBus;
import com.ralnora.farmnews.entity.request.TicketInfo;
import com.ralnora.farmnews.entity.request.TicketInfoT;
import com.ralnora.farmnews.fragment.base.BaseFragment;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.UserInfo;
import com.ralnora.farmnews.util.UserManager;
import com.ralnora.farmnews.util.http.HttpResponse;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.ypy.eventbus.c;

import java.util.HashMap;

/**
 * WebView
 */
public class WebPageFragment extends BaseFragment {
    private static final String TAG = "WebPageFragment";

    /**
     * Delay between token refreshes: 60 * 1000 ms is one minute, used both for the first post and
     * for each re-post from the handler.
     */
    private static final int REFRESH_TOKEN_INTERVAL_MS = 60 * 1000;

    /**
     * On an OK result, this request code makes onActivityResult reload the page; it shares the
     * value 1 with MSG_REFRESH_TOKEN, but one is an activity request code and the other a handler
     * message, so they never meet.
     */
    public static final int REQUEST_CODE_NEW_QUESTION = 1;
    /**
     * The only message the Handler built in initUI acts on; onDestroyView removes any pending
     * copy.
     */
    private static final int MSG_REFRESH_TOKEN = 1;
    /**
     * Visible page view; null until findView runs, and initUI, loadUrl and both clients assume it
     * is set.
     */
    WebView mWebView;
    private Toolbar mToolbar;
    // 顶部标题
    private View mActionBarWrapperView;
    /**
     * 用来刷新token使用
     */
    WebView mRefreshTokenWebView;
    // 进度条
    private ProgressBar mProgressBar;
    // 标题
    private LinearLayout mTitleLLayout;
    // 标题
    private TextView mtitleTxt;

    /**
     * Last URL whose load finished, recorded by onPageFinished.
     */
    private String mCurrentUrl;
    private boolean isShowTitile;
    private boolean isShowToolbar;
    /**
     * Read from EXTRA_FRAGMENT with a default of true, unlike the other flags, which default to
     * false.
     */
    private boolean isShowStatuView;
    private String mTitle;
    /**
     * When true, pages load through getPassport instead of directly, the login and logout events
     * act, and the periodic refresh keeps going.
     */
    boolean mGotPassport;
    /**
     * Normalized URL from the arguments; stays null when there are no arguments or no URL.
     */
    String mUrl;
    /**
     * Starting URL reloaded after logout clears cookies; null if the argument URL was empty.
     */
    private String firstUrl;
    private boolean isBackFlag = false;
    /**
     * Page titles keyed by URL, created on the first title received, so onPageStarted can show a
     * known title before the page reports it again.
     */
    private HashMap<String, String> mTitles;
    /**
     * Created only for http(s) URLs; null otherwise and after onDestroyView.
     */
    Handler mHandler;

    /**
     * Bundle中传递过来的参数名称
     */
    public static final String EXTRA_PAGE_TITLE = "page_title";
    public static final String EXTRA_FRAGMENT = "show_fragment";
    public static final String EXTRA_PAGE_URL = "page_url";
    public static final String EXTRA_TITLE = "extra_title";// 标题
    public static final String EXTRA_SHOW_TITLE = "show_tool_title";
    public static final String EXTRA_SHOW_TOOL_BAR = "show_tool_bar";
    public static final String EXTRA_DISABLE_LONG_CLICK = "disable_long_click";
    /**
     * When true the WebView uses LOAD_NO_CACHE and no app cache directory is set up.
     */
    public static final String EXTRA_DISABLE_CACHE = "disable_cache";
    public static final String EXTRA_GET_PASSPORT = "get_passport";

    /**
     * Request code for the single-Uri chooser path; the value 2 keeps it apart from
     * REQUEST_CODE_NEW_QUESTION.
     */
    public static final int FILECHOOSER_RESULTCODE = 2;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 3;
    /**
     * Pending callback from openFileChooser; onActivityResult answers it once and clears it, so a
     * stale callback is never answered twice.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; answered with a one-element array, or with null on
     * a non-OK result.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    @SuppressWarnings("deprecation")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mUrl = args.getString(EXTRA_PAGE_URL);

            // The emptiness check keeps fixUrl from being called with null, where startsWith would
            // throw.
            if (!TextUtils.isEmpty(mUrl)) {
                mUrl = fixUrl(mUrl);
                firstUrl = mUrl;
            }
            mTitle = args.getString(EXTRA_PAGE_TITLE);
            isShowTitile = args.getBoolean(EXTRA_SHOW_TITLE, false);
            isShowToolbar = args.getBoolean(EXTRA_SHOW_TOOL_BAR, false);
            isShowStatuView = args.getBoolean(EXTRA_FRAGMENT, true);
            mGotPassport = args.getBoolean(EXTRA_GET_PASSPORT, false);
        }
        return inflater.inflate(R.layout.web_page, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Hides, stops and destroys the page view before its layout is released.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.stopLoading();
            mWebView.destroy();
        }

        if (mRefreshTokenWebView != null) {
            mRefreshTokenWebView.stopLoading();
            mRefreshTokenWebView.destroy();
        }

        // Removing the pending message and dropping the handler ends the refresh loop; otherwise a
        // delayed message could run getPassport against a destroyed view.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_REFRESH_TOKEN);
            mHandler = null;
        }
        c.a().d(this);
    }

    /**
     * For passport pages only, re-runs getPassport on the visible page when message "22" arrives;
     * getmMsg() must not be null, since equals is called on it.
     */
    public void onEvent(SecondEventBus secondEventBus) {
        if (secondEventBus.getmMsg().equals("22")) {
            //登陆成功
            if (mGotPassport) {
                getPassport(mWebView, mUrl);
            }

        }
    }

    /**
     * On message "0", passport pages clear every cookie, sync the store and reload the starting
     * URL without a ticket.
     */
    public void onEvent(FirstEventBus firstEventBus) {
        if (firstEventBus.getmMsg().equals("0")) {
            //退出登录
            if (mGotPassport) {
                // CookieSyncManager must be created before getInstance can be used; the sync
                // pushes the cleared cookie store out.
                CookieSyncManager.createInstance(getContext());
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
                loadUrl(firstUrl);
            }

        }
    }

    /**
     * Binds every view that initUI and the clients use; it has to run before initUI.
     */
    @Override
    protected void findView() {
        mWebView = (WebView) findViewById(R.id.web_view);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mActionBarWrapperView = findViewById(R.id.action_bar_wrapper);
        mRefreshTokenWebView = (WebView) findViewById(R.id.refresh_token_web_view);
        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        mTitleLLayout = (LinearLayout) findViewById(R.id.llayout_titile);
        mtitleTxt = (TextView) findViewById(R.id.txt_title);
    }

    @Override
    protected void initUI() {
        c.a().a(this);
        mWebView.setBackgroundColor(Color.WHITE);
        mProgressBar.setMax(100);
        mToolbar.setTitle(mTitle);
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setNavigationIcon(R.drawable.icon_close_24);
        // Navigation steps back through page history first and finishes the host activity only
        // when there is no history left.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    getActivity().finish();
                }
            }
        });
        // mutate() gives this view its own drawable, so setting its alpha to 0 on the next line
        // leaves other users of the same color resource unchanged.
        mActionBarWrapperView.setBackgroundDrawable(getResources().getDrawable(R.color.bg_title_bar).mutate());
        mActionBarWrapperView.getBackground().setAlpha(0);
        // Replaces the close icon set above, so the back icon is the one shown.
        mToolbar.setNavigationIcon(R.drawable.icon_back_24);
        // The text title bar takes precedence: a non-empty title with EXTRA_SHOW_TITLE shows it
        // and hides the toolbar; otherwise the toolbar shows only with EXTRA_SHOW_TOOL_BAR, and
        // with neither flag both are hidden.
        if (isShowTitile && !TextUtils.isEmpty(mTitle)) {
            mTitleLLayout.setVisibility(View.VISIBLE);
            mtitleTxt.setVisibility(View.VISIBLE);
            mtitleTxt.setText(mTitle);
            mActionBarWrapperView.setVisibility(View.GONE);
        } else {
            if (isShowToolbar) {
                mActionBarWrapperView.setVisibility(View.VISIBLE);
                mTitleLLayout.setVisibility(View.GONE);
            } else {
                mTitleLLayout.setVisibility(View.GONE);
                mActionBarWrapperView.setVisibility(View.GONE);
            }
        }
        // Settings and clients must be in place before the first load below.
        initWebviewSetting();
        // A passport page is not loaded directly: getPassport loads the ticket URL only when the
        // request succeeds, so the view stays blank until then.
        if (mGotPassport) {
            getPassport(mWebView, mUrl);
        } else {
            loadUrl(mUrl);
        }
        // The refresh loop is set up only for http(s) URLs, which also rules out null and file
        // URLs.
        if (mUrl != null && mUrl.startsWith("http")) {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case MSG_REFRESH_TOKEN:
                            // If the fragment is no longer added or passports are off, the message
                            // is not re-posted and the loop stops for good.
                            if (WebPageFragment.this.isAdded() && mGotPassport) {
                                // Uses the hidden WebView, so the page the user sees is not
                                // reloaded every minute.
                                getPassport(mRefreshTokenWebView, mUrl);
                                mHandler.sendEmptyMessageDelayed(MSG_REFRESH_TOKEN, REFRESH_TOKEN_INTERVAL_MS);
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_TOKEN, REFRESH_TOKEN_INTERVAL_MS);
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Sets up the visible view's clients, JavaScript, DOM storage, zoom and cache from the
     * arguments, plus hardware acceleration on the whole window.
     */
    @SuppressWarnings("deprecation")
    public void initWebviewSetting() {
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // These are the inner classes of the same names, not the SDK base classes, so link clicks
        // go through loadUrl and titles and progress reach the toolbar.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        // The hidden view only needs to follow redirects in place; it has no chrome client, so its
        // titles and progress never reach the UI.
        mRefreshTokenWebView.setWebViewClient(new RefreshWebViewClient());

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置js可用
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);// 部分h5页面为什么不能打开

        // With no arguments the cache stays on.
        boolean disableCache = false;
        Bundle args = getArguments();
        if (args != null) {
            // 禁用长按响应
            boolean disable = args.getBoolean(EXTRA_DISABLE_LONG_CLICK, false);
            if (disable) {
                mWebView.setLongClickable(false);
            }
            disableCache = args.getBoolean(EXTRA_DISABLE_CACHE, false);
        }
        if (disableCache) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            // 设置Application Caches缓存目录
            webSettings.setAppCacheMaxSize(4 * 1024 * 1024);
            // The app cache is capped at 4 * 1024 * 1024 bytes, 4 MB, in a private directory named
            // "cache" under the app's data.
            webSettings.setAppCachePath(getActivity().getApplicationContext()
                    .getDir("cache", Context.MODE_PRIVATE)
                    .getPath());
            webSettings.setAllowFileAccess(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // Any exception from setting the window flag is swallowed, so the setup still completes.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getActivity().getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    public static WebPageFragment newInstance(Bundle args) {
        WebPageFragment fragment = new WebPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public String fixUrl(String host) {
        if (!host.startsWith("http") && !host.startsWith("file")) {
            host = String.format("http://%s", host);
        }
        return host;
    }

    /**
     * Client for the hidden refresh view: every navigation, including redirects, stays inside that
     * same view.
     */
    private class RefreshWebViewClient extends com.tencent.smtt.sdk.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    private class WebViewClient extends com.tencent.smtt.sdk.WebViewClient {
        public WebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Sends the navigation through the fragment's loadUrl, which always targets mWebView,
            // and returns true to say the load was handled here.
            loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Hides the progress bar and loads about:blank in place of the error page.
            super.onReceivedError(view, errorCode, description, failingUrl);
            hideProgress();
            view.loadUrl("about:blank");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e(TAG, url);
            // Local file pages load without showing the progress bar.
            if (!url.startsWith("file://")) {
                showProgress();
            }
            // A URL seen before gets its cached title as soon as it starts loading, before
            // onReceivedTitle fires again.
            if (mTitles != null && mTitles.containsKey(url)) {
                mToolbar.setTitle(mTitles.get(url));
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mCurrentUrl = url;
            hideProgress();
        }
    }


    private void loadUrl(String url) {
        Log.e(TAG, String.valueOf(url));
        mWebView.loadUrl(url);
    }

    private void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Resets to 0 so a new load never starts from the previous page's value.
        mProgressBar.setProgress(0);
    }

    private void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Chrome client for the visible view: title caching, progress, file choosers and full-screen
     * video views.
     */
    @SuppressWarnings("deprecation")
    private class WebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {
        /**
         * Custom view shown in place of mWebView, or null when none is shown.
         */
        private View myView = null;
        private IX5WebChromeClient.CustomViewCallback myCallback = null;

        /**
         * Titles are cached under the URL the view currently reports. onPageStarted restores
         * them when that URL is loaded again.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            mToolbar.setTitle(title);
            String titleUrl = view.getUrl();
            // With an empty URL there is no key to cache under, so the title is only shown.
            if (!TextUtils.isEmpty(titleUrl)) {
                if (mTitles == null) {
                    mTitles = new HashMap<>();
                }
                mTitles.put(titleUrl, title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress is applied only while the bar is visible, so updates after hideProgress or
            // for file pages are ignored.
            if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
                mProgressBar.setProgress(newProgress);
            }
        }

        /**
         * Hands a single-file request to openFileChooserImpl; acceptType and capture are ignored,
         * and the picker always asks for images.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooserImpl(uploadMsg);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true takes over the callback, so onActivityResult must answer it.
            openFileChooserImplForAndroid5(filePathCallback);
            return true;
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // A second show request while one is active is declined by telling its callback the
            // view is hidden.
            if (myCallback != null) {
                myCallback.onCustomViewHidden();
                myCallback = null;
                return;
            }

            // mWebView's parent must be a ViewGroup; the custom view takes its place in that same
            // parent.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            view.setBackgroundColor(Color.BLACK);
            final long ij = Thread.currentThread().getId();
            final String ccName = parent.getClass().getName();
            parent.removeView(mWebView);
            parent.addView(view);
            myView = view;
            myCallback = callback;
            // Video views are forced to landscape and full screen until onHideCustomView reverses
            // both.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fullScreen(true);
        }

        @Override
        public void onHideCustomView() {
            // Swaps mWebView back into the custom view's parent after notifying the callback;
            // orientation and full screen are reset even when no custom view was showing.
            if (myView != null) {
                if (myCallback != null) {
                    myCallback.onCustomViewHidden();
                    myCallback = null;
                }
                ViewGroup parent = (ViewGroup) myView.getParent();
                parent.removeView(myView);
                parent.addView(mWebView);
                myView = null;
            }
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fullScreen(false);
        }

        /**
         * 全屏/取消全屏
         */
        private void fullScreen(boolean enabled) {
            // From API 16 on, the decor view's system UI visibility is replaced with the
            // fullscreen or layout-stable flag; older versions toggle the window's FLAG_FULLSCREEN
            // bit instead.
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            if (Build.VERSION.SDK_INT >= 16) {
                View decorView = getActivity().getWindow().getDecorView();
                if (enabled) {
                    int SYSTEM_UI_FLAG_FULLSCREEN = 4;
                    // setSystemUiVisibility replaces the whole flag set, so any other system UI
                    // flags set earlier are cleared.
                    decorView.setSystemUiVisibility(SYSTEM_UI_FLAG_FULLSCREEN);
                } else {
                    int SYSTEM_UI_FLAG_LAYOUT_STABLE = 256;
                    decorView.setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else {
                if (enabled) {
                    int FLAG_FULLSCREEN = 1024;
                    // OR sets the bit named FLAG_FULLSCREEN, and AND with its complement clears
                    // it, leaving the other window flags untouched.
                    attrs.flags |= FLAG_FULLSCREEN;
                } else {
                    int FLAG_FULLSCREEN = 1024;
                    attrs.flags &= (~FLAG_FULLSCREEN);
                }
                getActivity().getWindow().setAttributes(attrs);
                getActivity().getWindow().addFlags(512);
            }
        }
    }

//----------------------------------webview上传图片------------------------------------

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any non-OK result, a cancel included, answers both pending callbacks with null so
        // neither stays pending, then returns before the request-code switch.
        if (resultCode != Activity.RESULT_OK) { //RESULT_OK = -1
            super.onActivityResult(requestCode, resultCode, data);
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadMessageForAndroid5 != null) {
                mUploadMessageForAndroid5.onReceiveValue(null);
                mUploadMessageForAndroid5 = null;
            }
            return;
        }

        Uri result = null;

        // An OK result with no data gives a null Uri; on the Lollipop path that becomes a
        // one-element array holding null.
        switch (requestCode) {
            case REQUEST_CODE_NEW_QUESTION:
                mWebView.reload();
                break;
            case FILECHOOSER_RESULTCODE:
                // With no pending callback there is nothing to answer.
                if (mUploadMessage == null) {
                    return;
                }
                result = data == null ? null : data.getData();
                if (mUploadMessage != null) { // 5.0以下显示选择图片处理
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
                break;
            case FILECHOOSER_RESULTCODE_FOR_ANDROID_5:
                result = data == null ? null : data.getData();
                if (mUploadMessageForAndroid5 != null) { // 5.0显示选择图片处理
                    Uri[] resultArray = {result};
                    mUploadMessageForAndroid5.onReceiveValue(resultArray); //Receive
                    // results
                    // and return to WebView
                    mUploadMessageForAndroid5 = null;
                }
                break;
        }
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {

        // The callback is stored before the picker starts, so onActivityResult can answer it under
        // FILECHOOSER_RESULTCODE.
        mUploadMessage = uploadMsg;
        // 5.0以下打开本地图片
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

    }

    @SuppressWarnings("NewApi")
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        // Stored before the picker starts; the result comes back under
        // FILECHOOSER_RESULTCODE_FOR_ANDROID_5.
        mUploadMessageForAndroid5 = uploadMsg;
        // 5.0以上打开本地图片
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        // ACTION_CHOOSER wrapping the image GET_CONTENT intent makes the system show an app picker
        // titled "Image Chooser".
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    //-----------------------免密登录联平----------------------------------
    public String replaceUrl4PassPort(String url) {
        // Swaps every occurrence of one domain suffix in the ticket URL for another, with the pair
        // chosen by Constant.TEST; a URL without the suffix comes back unchanged.
        String stageDomain;
        String prodDomain;

        if (Constant.TEST) {
            stageDomain = ".1haowenjian.cn";
            prodDomain = ".normetix.org";
        } else {
            stageDomain = ".normetix.com";
            prodDomain = ".1haowenjian.cn";
        }

        // Null or empty input returns an empty string here, before replace, which would throw on
        // null.
        if (url == null || url.length() <= 0) {
            return "";
        }
        url = url.replace(stageDomain, prodDomain);

        return url;
    }

    /**
     * Asks for a ticket for url and loads the returned URL, after replaceUrl4PassPort, into the
     * given view from onSuccess. Auth type -1 needs a non-empty account name and password; 23 or
     * 24 sends id, open ID and auth type instead; any other type, or missing credentials, does
     * nothing. A result that is not a String is ignored.
     */
    final void getPassport(final WebView webView, String url) {
        UserInfo userInfo = UserManager.getUserLoginInfo(getActivity());
        if (userInfo.getAuthType() == -1) {
            if (!TextUtils.isEmpty(userInfo.getLoginAccountName()) && !TextUtils.isEmpty(userInfo.getPassword())) {
                TicketInfo information = new TicketInfo(userInfo.getLoginAccountName(), userInfo.getPassword(), url);
                mDataInterface.getTicket(getActivity(), information, new HttpResponse(String.class) {
                    @Override
                    public void onSuccess(Object result) {
                        if (result instanceof String) {
                            String tenantUrl = replaceUrl4PassPort((String) result);
                            Log.e(TAG, tenantUrl);
                            webView.loadUrl(tenantUrl);
                        }
                    }

                    @Override
                    public void onFailure(int rspCode, String message) {
                        // Only the password route reports a failure to the user; the failure
                        // handler of the open-ID route is empty.
                        ToastUtil.show(mContext, message);
                    }
                });
            }
        } else if (userInfo.getAuthType() == 24 || userInfo.getAuthType() == 23) {
            TicketInfoT information = new TicketInfoT("ngonline",
                    18, new Integer(userInfo.getId()),
                    userInfo.getOpenId(), userInfo.getAuthType(), url);
            mDataInterface.getTicket(getActivity(), information, new HttpResponse(String.class) {
                @Override
                public void onSuccess(Object result) {
                    if (result instanceof String) {
                        String tenantUrl = replaceUrl4PassPort((String) result);
                        webView.loadUrl(tenantUrl);
                    }
                }

                @Override
                public void onFailure(int rspCode, String message) {
                }
            });
        }
    }
}
