package com.normetix.business.user.model;

/**
 * Outcome of aModify password change: success, else the server's message.
 */
public class ModifyViewModel {
    private final boolean modifySuccess;
    private final String message;

    public ModifyViewModel(boolean modifySuccess, String message) {
        this.modifySuccess = modifySuccess;
        this.message = message;
    }

    public boolean getModifySuccess() {
        return modifySuccess;
    }

    public String getMessage() {
        return message;
    }
}
