package com.normetix.business.cloudservice.model.viewmodel;

import java.io.Serializable;

/**
 * What the web view screen opens: the address, its title, whether the page needs the user's
 * passport ticket first, whether a share button shows, and which browser core shows it.
 */
public class WebViewParams implements Serializable {
    public static final int CORE_X5 = 0;
    public static final int CORE_NATIVE = 1;

    private String url;
    private String title;
    private boolean needPassport;
    private boolean showShareBtn = true;
    private int webViewCore = CORE_X5;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean getNeedPassport() {
        return needPassport;
    }

    public static class Maker {
        private final WebViewParams params = new WebViewParams();

        public Maker setUrl(String url) {
            params.url = url;
            return this;
        }

        public Maker setTitle(String title) {
            params.title = title;
            return this;
        }

        public Maker setNeedPassport(boolean needPassport) {
            params.needPassport = needPassport;
            return this;
        }

        public Maker setShowShareBtn(boolean showShareBtn) {
            params.showShareBtn = showShareBtn;
            return this;
        }

        public Maker setWebViewCore(int webViewCore) {
            params.webViewCore = webViewCore;
            return this;
        }

        public WebViewParams make() {
            return params;
        }
    }
}
