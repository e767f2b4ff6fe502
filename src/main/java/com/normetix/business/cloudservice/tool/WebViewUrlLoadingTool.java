package com.normetix.business.cloudservice.tool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.normetix.base.application.NormetixApp;
import com.tencent.smtt.sdk.WebView;

import java.util.Locale;

import timber.log.Timber;

/**
 * Decides where a link inside the platform's web view goes: web pages stay in the view; a page
 * asking a signed-in user to log in gets a fresh ticket instead; other schemes (tel:, sms:,
 * market links...) go to the app that handles them.
 */
public class WebViewUrlLoadingTool {
    private static final WebViewUrlLoadingTool DEFAULT = new WebViewUrlLoadingTool();

    /** Asks for a new ticket for the page the view was opened with. */
    public interface UserTicketCallBack {
        void getUserTicket();
    }

    public static WebViewUrlLoadingTool getDefault() {
        return DEFAULT;
    }

    /** True when the link was handled here (the web view does not load it). */
    public boolean shouldOverrideUrlLoading(WebView view, String url, Activity activity, String originalUrl,
            UserTicketCallBack callBack) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        if (scheme.equals("http") || scheme.equals("https")) {
            String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT);
            if (path.contains("login") && !url.equals(originalUrl)
                    && !NormetixApp.getAppComponent().getUserInfo().isGuest() && callBack != null) {
                callBack.getUserTicket();
                return true;
            }
            return false;
        }
        if (activity == null) {
            return true;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Timber.w("no app for %s", url);
        }
        return true;
    }
}
