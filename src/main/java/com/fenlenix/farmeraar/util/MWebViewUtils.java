package com.fenlenix.farmeraar.util;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnora.farmcourses.constant.Constant;

public class MWebViewUtils {

    /** Shows the page in the web view, following its links there; its placeholder host, or a relative address's, is the server setting. */
    public static void getHtml(String url, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url != null && url.startsWith("/") && !url.startsWith("//") ? Constant.getServerAddress() + url : Constant.toServer(url));
    }
}
