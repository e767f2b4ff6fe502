package com.normetix.business.cloudservice.view;

import com.normetix.base.view.BaseView;
import com.normetix.business.cloudservice.tool.ICloudServiceModule;

/**
 * The web view screen: the page address with the user's ticket (or why there is none).
 */
public interface IWebViewContract extends ICloudServiceModule, BaseView {
    void getUserTicketResult(String userTicketResult);

    void getUserTicketError(String errorMessage);
}
