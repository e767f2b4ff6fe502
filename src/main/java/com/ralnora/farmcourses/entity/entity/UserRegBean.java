/*
 * Mutable bean for a user's registration record: numeric user id and origin code, and string login
 * phone, login id, registration source and user number. It has plain getters and setters with no
 * validation, so ints default to 0 and strings to null.
 */
package com.ralnora.farmcourses.entity.entity;

public class UserRegBean {
    private int userId;
    /**
     * A string, so a leading plus sign or leading zeros in the number are kept.
     */
    private String userLoginPhone;
    private String userLoginId;
    /**
     * An int code, while regSource is free text; the two are separate fields and nothing here ties
     * one to the other.
     */
    private int userFrom;
    private String regSource;
    /**
     * Held as text, unlike the numeric userId, so the two identifiers are not interchangeable.
     */
    private String userNumber;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserLoginPhone() {
        return userLoginPhone;
    }

    public void setUserLoginPhone(String userLoginPhone) {
        this.userLoginPhone = userLoginPhone;
    }

    public String getUserLoginId() {
        return userLoginId;
    }

    public void setUserLoginId(String userLoginId) {
        this.userLoginId = userLoginId;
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
