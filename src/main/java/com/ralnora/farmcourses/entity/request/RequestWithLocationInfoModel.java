/*
 * Holds the province, city and region codes and a location name for location-aware requests; each
 * field has a setter but no getter. Each static factory fills just the province code and leaves
 * the other fields null.
 */
package com.ralnora.farmcourses.entity.request;

import com.ralnora.farmcourses.app.MyApplication;

public class RequestWithLocationInfoModel {

    private String province_code;// 用户所在省的编码
    private String city_code;// 用户所在市的编码
    private String region_code;// 用户所在区县的编码
    private String location_name;// 地区名称

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    /**
     * Always uses the fixed code "000000" rather than the user's location, so banner requests do
     * not depend on loaded user info.
     */
    public static RequestWithLocationInfoModel getBannerRequestObject() {
        RequestWithLocationInfoModel requestWithLocationInfoModel = new RequestWithLocationInfoModel();
        requestWithLocationInfoModel.setProvince_code("000000");
        return requestWithLocationInfoModel;
    }
    /**
     * Delegates to getBannerRequestObject, so course banners get the same fixed province code as
     * other banners.
     */
    public static RequestWithLocationInfoModel getCourseBannerRequestObject() {
        return getBannerRequestObject();
    }

    /**
     * Reads the province area code from the application's current user info, which must already be
     * loaded with a location and province; otherwise the chain throws NullPointerException.
     */
    public static RequestWithLocationInfoModel getCourseRequestObject() {
        RequestWithLocationInfoModel requestWithLocationInfoModel1 = new RequestWithLocationInfoModel();
        requestWithLocationInfoModel1.setProvince_code(MyApplication.getInstance().getNormetixBiz().userInfo.getLocation().getProvince().areaCode);
        return requestWithLocationInfoModel1;
    }
}
