package com.ralnora.farmcourses.entity.response;

/**
 * The frame of a newer service's answer: a result code (1 is success) and message; subclasses add the payload.
 */
public class ResponseEntity2 {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
