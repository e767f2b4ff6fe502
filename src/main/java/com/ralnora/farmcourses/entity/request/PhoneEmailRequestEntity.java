/*
 * Holds one userLoginPhone String with a getter and setter. The value is stored as given, without
 * any format check.
 */
package com.ralnora.farmcourses.entity.request;

public class PhoneEmailRequestEntity {
    private String userLoginPhone;

    public String getUserLoginPhone() {
        return userLoginPhone;
    }

    public void setUserLoginPhone(String userLoginPhone) {
        this.userLoginPhone = userLoginPhone;
    }
}
