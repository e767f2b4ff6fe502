/*
 * Holds the result of a verification call: the user's numeric id, login id and login phone, a
 * numeric source, a registration source string and a user number, each with a getter and setter
 * and no checks.
 */
package com.normetix.business.user.model;

import com.normetix.base.model.BaseRespModel;

public class VerifyRespModel extends BaseRespModel {
    public static final int OK = 1;

    private int userId;
    private String userLoginId;
    private String userLoginPhone;
    /**
     * userFrom is a numeric code while regSource is free text; they are stored independently, and
     * neither is derived from the other here.
     */
    private int userFrom;
    private String regSource;
    private String userNumber;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserLoginId() {
        return userLoginId;
    }

    public void setUserLoginId(String userLoginId) {
        this.userLoginId = userLoginId;
    }

    public String getUserLoginPhone() {
        return userLoginPhone;
    }

    public void setUserLoginPhone(String userLoginPhone) {
        this.userLoginPhone = userLoginPhone;
    }

    public int getUserFrom() {
        return userFrom;
    }

    public void setUserFrom(int userFrom) {
        this.userFrom = userFrom;
    }

    public String getRegSource() {
        return regSource;
    }

    public void setRegSource(String regSource) {
        this.regSource = regSource;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }
}
