/*
 * Builds page URLs by appending fixed paths to a base address chosen from Constant.URLFLAG. The
 * flag is compared against the URLTYPE codes. The apply and logout addresses distinguish only
 * OFFICIAL from every other flag value.
 */
package com.ralnora.farmcourses.util;

import com.ralnora.farmcourses.constant.Constant;

public class UrlManageUtil {
    /**
     * These codes are the only values that Constant.URLFLAG is compared against.
     */
    interface URLTYPE {
        int DEVELOP = 1;
        int TEST = 2;
        int OFFICIAL = 3;
    }

    /**
     * The base ends in a slash, so paths are appended without a leading one. Detail paths also end
     * in a slash, so whatever a caller appends follows it directly.
     */
    public static String getClassDetailUrl() {
        return getBaseUrl() + "lpclassroom/";
    }
    public static String getClassListUrl() {
        return getBaseUrl() + "calssroom/list";
    }

    public static String getMyClasstUrl() {
        return getBaseUrl() + "myclassroom/mylist";
    }

    public static String getCourseListUrl() {
        return getBaseUrl()+"courses/list";
    }

    public static String getCourseCategorytUrl() {
        return getBaseUrl()+"category";
    }

    public static String getCourseDetailUrl() {
        return getBaseUrl()+"courses/detail/";
    }

    public static String getLearnLogUrl() {
        return getBaseUrl()+"member/learning";
    }

    public static String getCollectionUrl() {
        return getBaseUrl()+"member/collection";
    }

    /**
     * 申报加入
     */
    public static String getApplyUrl() {
        // Any flag other than OFFICIAL, including DEVELOP, TEST or an unmatched value, gets the
        // first address.
        String realUrl = Constant.URLFLAG != URLTYPE.OFFICIAL ? "http://test-files.example:9060/sfhn/DeclarePortalIndex.do"
                : "http://declare.farm-online.example/declare/DeclarePortalIndex.do";
        return realUrl;
    }

    /**
     * 返回
     */
    public static String getBackUrl() {
        return getBaseUrl();
    }

    /**
     * 直播
     */
    public static String getControl() {
        return getBaseUrl() + "calssroom/livelist";
    }

    /**
     * 获取域名
     */
    public static String getBaseUrl() {
        // If URLFLAG matches none of the three codes, the result is an empty string, so the page
        // getters return only their relative path, for example "courses/list".
        String realUrl = "";
        if (Constant.URLFLAG == URLTYPE.DEVELOP) {
            realUrl = "http://dev.edu-platform.example/";
        } else if (Constant.URLFLAG == URLTYPE.TEST) {
            realUrl = "http://test.edu-platform.example/";
        } else if (Constant.URLFLAG == URLTYPE.OFFICIAL) {
            realUrl = "http://learn.farm-online.example/";
        }
        return realUrl;
    }

    /**
     * 退出登录url
     */
    public static String getLogoutUrl() {
        String realUrl = Constant.URLFLAG != URLTYPE.OFFICIAL ? "http://passport.test-files.example/user/Logout.do"
                : "http://passport.edu-company.example/user/Logout.do";
        return realUrl;
    }

}
