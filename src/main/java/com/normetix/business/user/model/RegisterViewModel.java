/*
 * Carries a registration outcome to the view: an accepted flag and the gateway's message, both
 * fixed when built and read through the getters.
 */
package com.normetix.business.user.model;

/**
 * Outcome of a registrationRegister: success, else the server's message.
 */
public class RegisterViewModel {
    private final boolean registerSuccess;
    private final String message;

    public RegisterViewModel(boolean registerSuccess, String message) {
        this.registerSuccess = registerSuccess;
        this.message = message;
    }

    public boolean getRegisterSuccess() {
        return registerSuccess;
    }

    public String getMessage() {
        return message;
    }
}
