package com.fenlenix.farmeraar.bean;

/** The answer to a delete: its status (200: done) and message. */
public class DeleteBean {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
