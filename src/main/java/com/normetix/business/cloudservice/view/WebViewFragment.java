/*
 * Shows a web page whose URL gets a device ID query parameter and is then either loaded directly
 * or first swapped, through the presenter, for a ticketed URL when the params require a passport.
 * Either factory sets originalUrl and webViewParams before the view is created, and
 * onCreateViewInner reads both. The presenter answers through getUserTicketResult or
 * getUserTicketError, and a login event with state 0 asks for a ticket again. The two inner client
 * classes drive a progress bar that appears when a page starts and hides at full progress or on
 * error.
 */
package com.normetix.business.cloudservice.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.normetix.annotation.aspect.CheckLogin;
import com.normetix.annotation.aspect.CheckLoginAspect;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.injection.BaseModule;
import com.normetix.base.model.LoginEvent;
import com.normetix.base.view.BaseFragment;
import com.normetix.business.R;
import com.normetix.business.cloudservice.injection.CloudServiceModule;
import com.normetix.business.cloudservice.injection.DaggerCloudServiceComponent;
import com.normetix.business.cloudservice.model.viewmodel.WebViewParams;
import com.normetix.business.cloudservice.presenter.WebViewPresent;
import com.normetix.business.cloudservice.tool.WebViewUrlLoadingTool;
import com.normetix.business.databinding.FragmentWebViewBinding;
import com.normetix.common.utils.DeviceInfoUtil;
import com.ralnora.farmcourses.constant.Constant;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.inject.Inject;

import timber.log.Timber;

public class WebViewFragment extends BaseFragment<FragmentWebViewBinding> implements IWebViewContract {
    /**
     * Starting URL. onCreateViewInner rewrites it with a scheme and deviceId, and loadUrl replaces
     * it. It is also the reference URL passed to the presenter and to the link-handling tool.
     */
    private String originalUrl ="";

    @Inject
    WebViewPresent present;
    /**
     * Holds the passport flag, which is read when the view is created and on each login event.
     */
    private WebViewParams webViewParams;


    public WebViewFragment() {
        // Dependencies are injected in the constructor, so present is set as soon as the fragment
        // is built by either factory.
        DaggerCloudServiceComponent.builder()
                .appComponent(NormetixApp.getAppComponent())
                .cloudServiceModule(new CloudServiceModule(this))
                .baseModule(new BaseModule(getActivity(), null))
                .build().inject(this);
    }

    /**
     * Wraps a bare URL in params with only the URL set, so whether a passport is needed depends on
     * the Maker's default.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.originalUrl = url;
        fragment.webViewParams = new WebViewParams.Maker().setUrl(url).make();

        return fragment;
    }

    /**
     * Takes the starting URL from the given params, so the two fields always agree at creation.
     */
    public static WebViewFragment newInstance(WebViewParams webViewParams) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.webViewParams = webViewParams;
        fragment.originalUrl = webViewParams.getUrl();
        return fragment;
    }

    @Override
    protected void onCreateViewInner(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding.webView.getSettings().setJavaScriptEnabled(true);
        viewBinding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        viewBinding.webView.getSettings().setAllowFileAccess(true);
        viewBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        viewBinding.webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        viewBinding.webView.getSettings().setSupportMultipleWindows(true);
        viewBinding.webView.getSettings().setGeolocationEnabled(true);
        viewBinding.webView.getSettings().setUseWideViewPort(true);
        viewBinding.webView.getSettings().setLoadWithOverviewMode(true);
        viewBinding.webView.getSettings().setDomStorageEnabled(true); //DOM_STORAGE模式
        viewBinding.webView.getSettings().setDatabaseEnabled(true); //数据库模式
        //注：5.0以上默认禁止了https和http混用，以下方式是开启
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            viewBinding.webView.getSettings().setMixedContentMode(0);
        }
        viewBinding.webView.getSettings().setPluginsEnabled(true);
        viewBinding.webView.getSettings().setLoadsImagesAutomatically(true);

        viewBinding.webView.setWebViewClient(new WebViewClient());
        viewBinding.webView.setWebChromeClient(new WebChromeClient());

        viewBinding.progressWebLoading.setMax(100);
        // An empty URL skips loading entirely, and the page stays blank until loadUrl or
        // loadHtmlString is called.
        if (!TextUtils.isEmpty(originalUrl)) {
            if (!originalUrl.startsWith("http")) {
                originalUrl = "http://" + originalUrl;
            }
            originalUrl = addDeviceIdParameter(originalUrl);
            // With a passport needed nothing loads here, and the page appears only once the
            // presenter returns a ticketed URL.
            if (webViewParams.getNeedPassport()) {
                getUserTicket();
            } else {
                viewBinding.webView.loadUrl(Constant.toServer(originalUrl));
            }
        }
        // The cookie sync manager must be created before getInstance is used to sync.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the params reference once the fragment is destroyed.
        webViewParams = null;
    }

    private class WebViewClient extends com.tencent.smtt.sdk.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Link handling is delegated to the shared tool, given the current originalUrl and a
            // callback that requests a fresh ticket.
            return WebViewUrlLoadingTool.getDefault().shouldOverrideUrlLoading(view, url, getActivity(),
                    originalUrl, ()-> getUserTicket());
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // Each page start makes the bar visible again and resets it to 0.
            showProgress();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Errors are only logged and the bar hidden; there is no retry or fallback page.
            Timber.e("browser error:" + errorCode +","+description+";" + failingUrl);
            hideProgress();
        }

    }

    private class WebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Updates are ignored while the bar is hidden, so callbacks arriving after it hides at
            // 100 do not bring it back.
            if (viewBinding.progressWebLoading != null  && viewBinding.progressWebLoading.getVisibility() == View.VISIBLE) {

                viewBinding.progressWebLoading.setProgress(newProgress);
                // Max is 100, set in onCreateViewInner, so the bar hides once the page reports 100
                // percent.
                if (viewBinding.progressWebLoading.getProgress() == viewBinding.progressWebLoading.getMax()) {
                    hideProgress();
                }
            }
        }
    }

    private void showProgress() {
        viewBinding.progressWebLoading.setVisibility(View.VISIBLE);
        viewBinding.progressWebLoading.setProgress(0);
    }

    private void hideProgress() {
        viewBinding.progressWebLoading.setVisibility(View.GONE);
    }

    /**
     * Replaces the content with an empty page without changing originalUrl.
     */
    public void loadBlankPage() {
        viewBinding.webView.loadUrl("about:blank");
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @CheckLogin
    private void getUserTicket() {
        // Stops unless the login check passes. Otherwise it sends the user ID and originalUrl to
        // the presenter, which replies through getUserTicketResult or getUserTicketError.
        if (!CheckLoginAspect.proceed(this)) return;
        present.getUserTicket(NormetixApp.getAppComponent().getUserInfo().getUserId(), originalUrl);
    }

    /**
     * Unlike the first load, no scheme prefix or deviceId is added here, but the URL is stored so
     * later ticket requests and link checks use it.
     */
    public void loadUrl(String url) {
        this.originalUrl = url;
        viewBinding.webView.loadUrl(Constant.toServer(url));
    }

    public void loadHtmlString(String htmlString) {
        viewBinding.webView.loadData(htmlString, "text/html; charset=utf-8", "UTF-8");
    }

    public String addDeviceIdParameter(String url){
        if (url == null) {
            return null;
        }
        String result = url;
        try{
            String charset = "UTF-8";
            DeviceInfoUtil util = new DeviceInfoUtil(getContext());
            String param = "deviceId=" + URLEncoder.encode(util.getDeviceUuid().toString(), charset);
            // Use "&" when a query string already exists, and "?" otherwise, before any "#fragment".
            int hash = url.contains("#") ? url.indexOf('#') : url.length();
            result = url.substring(0, hash) + (url.substring(0, hash).contains("?") ? "&" : "?") + param + url.substring(hash);

        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void getUserTicketResult(String userTicketResult) {
        // The ticketed URL from the presenter is loaded in place of the original, passed through
        // Constant.toServer like a direct load.
        viewBinding.webView.loadUrl(Constant.toServer(userTicketResult));
    }

    @Override
    public void getUserTicketError(String errorMessage) {
        showToast(errorMessage);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("rx_login_state_change")
            }
    )
    public void registerResult(LoginEvent event) {
        // Only state 0 triggers a new ticket request, and only for pages that need a passport;
        // other states are ignored.
        if (event.getState() == 0) {
            if (webViewParams.getNeedPassport()) {
                getUserTicket();
            }
        }
    }
}
