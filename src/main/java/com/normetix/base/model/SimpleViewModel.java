package com.normetix.base.model;

/**
 * A plain outcome: success or not, with the server's message (or the content, as text).
 */
public class SimpleViewModel {
    public boolean isSuccess;
    public String message;

    public SimpleViewModel() {
    }

    public SimpleViewModel(boolean isSuccess, String message) {
        this.isSuccess = isSuccess;
        this.message = message;
    }
}
