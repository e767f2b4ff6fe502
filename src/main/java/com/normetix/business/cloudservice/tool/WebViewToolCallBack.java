package com.normetix.business.cloudservice.tool;

import com.normetix.business.cloudservice.model.WebViewModel;

/**
 * The web view host: loads a page an order asks for.
 */
public interface WebViewToolCallBack {
    void loadUrl(WebViewModel model);
}
