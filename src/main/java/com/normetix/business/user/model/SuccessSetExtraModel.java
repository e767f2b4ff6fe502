package com.normetix.business.user.model;

import java.io.Serializable;

/**
 * What the success page gets: the phone and password just set, and the flag "register" or "modify".
 */
public class SuccessSetExtraModel implements Serializable {
    private String phoneNumber;
    private String password;
    private String flag;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
