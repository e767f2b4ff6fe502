/*
 * Holds the gateway configuration that GatewayConfigTool parses from JSON; each public field is
 * named exactly like a key of that JSON, and nested objects map to their own model types.
 */
package com.normetix.business.cloudservice.model.viewmodel;

import com.normetix.business.community.model.HunanFinancialItemModel;

public class GatewayConfigModel {
    public String SHOW_ZHINONGDOU_APP = "";
    public String LIVE_WEBPAGE_ADDRESS = "";
    public String LIVE_WEBPAGE_PREFIX = "";
    public int GREY_UI = 0;
    public ClassApplyConfigModel SHOW_FORM_CLASS_CONFIG;
    public String JOIN_CLASS_HTTP_PROTOCOL = "";
    public String CLASSROOM_SIGN_IN_PROTOCOL = "";
    public String PAID_CLASS_H5_PROTOCOL = "";
    public String WECHAT_CUSTOMER_SERVICE_YSZN = "";
    /**
     * Starts at 1, while GREY_UI, the only other int, starts at 0.
     */
    public int EXCHANGE_ZHINONGDOU_ENABLE = 1;
    public HunanFinancialItemModel APP_HOME_OPERATE_MINIPROGRAM_XNY;
    public String HUBEI_CFC_MINIPROGRAM_PROTOCOL = "";
    public String GATEWAY_URL = "";
}
