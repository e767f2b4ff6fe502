/*
 * Event that carries one int message code, fixed at construction.
 */
package com.ralnora.farmcourses.entity.event;

public class NetworkEventBus {
    public NetworkEventBus(int pMsg) {
        mMsg = pMsg;
    }

    private int mMsg;

    public int getmMsg() {
        return mMsg;
    }
}
