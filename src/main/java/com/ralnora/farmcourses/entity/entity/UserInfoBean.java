/*
 * Holds a single userName String with a getter and setter, and the value is null until it is set.
 */
package com.ralnora.farmcourses.entity.entity;

public class UserInfoBean {
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
