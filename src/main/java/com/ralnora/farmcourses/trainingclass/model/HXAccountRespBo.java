/*
 * Holds a reply made of a numeric code, a message and one nested HXData record, exposed only
 * through getters. No code here assigns any field, so a fresh instance returns null from every
 * getter.
 */
package com.ralnora.farmcourses.trainingclass.model;

public class HXAccountRespBo {

    /**
     * Compare getCode() with this value. Because code is an Integer, unboxing a null code for that
     * comparison throws.
     */
    public static final int OK = 0;

    private Integer code;
    private String message;

    private HXData data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public HXData getData() {
        return data;
    }

    /**
     * Non-static inner class, so each HXData instance belongs to an enclosing HXAccountRespBo. All
     * four values are kept as strings, including the register time and the rate.
     */
    public class HXData {
        private String huanxinUser;
        private String huanxinPassword;
        private String huanxinRegisterTime;
        private String livePPTPulseRate;

        public String getHuanxinUser() {
            return huanxinUser;
        }

        public String getHuanxinPassword() {
            return huanxinPassword;
        }

        public String getHuanxinRegisterTime() {
            return huanxinRegisterTime;
        }

        public String getLivePPTPulseRate() {
            return livePPTPulseRate;
        }
    }
}
