/*
 * Event that carries one message string, set at construction and never changed.
 */
package com.ralnora.farmcourses.entity.event;

public class QuestionPhoneEventBus {

    public QuestionPhoneEventBus(String pMsg) {
        mMsg = pMsg;
    }

    private String mMsg;

    public String getmMsg() {
        return mMsg;
    }

}
