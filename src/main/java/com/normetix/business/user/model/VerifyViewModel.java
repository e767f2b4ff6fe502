package com.normetix.business.user.model;

/**
 * Whether a phone number belongs to a registered account.
 */
public class VerifyViewModel {
    private final boolean verify;

    public VerifyViewModel(boolean verify) {
        this.verify = verify;
    }

    public boolean isVerify() {
        return verify;
    }
}
