/*
 * Carries a code, a message and nested data whose only field is a status string. None of these
 * fields is assigned anywhere in the class.
 */
package com.ralnora.farmcourses.entity.cloudresponse;

public class LiveRcdingRes {
    private int code;
    private String message;
    private LiveRcdingResData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public LiveRcdingResData getData() {
        return data;
    }


    class LiveRcdingResData {
        private String status;
    }
}
