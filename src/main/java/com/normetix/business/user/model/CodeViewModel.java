package com.normetix.business.user.model;

/**
 * A verification code was sent to this phone.
 */
public class CodeViewModel {
    public final String phone;

    public CodeViewModel(String phone) {
        this.phone = phone;
    }
}
