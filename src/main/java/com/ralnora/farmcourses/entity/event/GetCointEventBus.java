/*
 * Event that carries one message string, fixed at construction and read back through getmMsg.
 */
package com.ralnora.farmcourses.entity.event;

public class GetCointEventBus {
    public GetCointEventBus(String pMsg) {
        mMsg = pMsg;
    }

    private String mMsg;

    public String getmMsg() {
        return mMsg;
    }
}
