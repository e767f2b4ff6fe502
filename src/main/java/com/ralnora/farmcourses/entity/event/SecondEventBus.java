/*
 * Event that carries one message string, set at construction and never changed.
 */
package com.ralnora.farmcourses.entity.event;

public class SecondEventBus {
    public SecondEventBus(String pMsg) {
        mMsg = pMsg;
    }

    private String mMsg;

    public String getmMsg() {
        return mMsg;
    }
}
