/*
 * Builds the body of an app-configuration request. The static factory fills only the province code
 * from the logged-in user's stored location, so app code, mode and region code stay null unless
 * their setters are called.
 */
package com.ralnora.farmcourses.entity.request;

import com.ralnora.farmcourses.app.MyApplication;

public class AppConfigRequestModel {
    private String app_code;
    private String mode;
    private String province_code;//省编码
    private String region_code;

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * The application's user info, with its location and province, must already be loaded, because
     * a null at any step of this chain throws NullPointerException.
     */
    public static AppConfigRequestModel getAppConfigModel() {

        AppConfigRequestModel appConfigRequestModel = new AppConfigRequestModel();
        appConfigRequestModel.setProvince_code(MyApplication.getInstance().getNormetixBiz().userInfo.getLocation().getProvince().areaCode);
        return appConfigRequestModel;
    }
}
