/*
 * Carries one message string, read with getmMsg and written with setmMsg.
 */
package com.ralnora.farmcourses.entity.entity;

public class CitySelectEventBus {
    private String mMsg;

    public String getmMsg() {
        return mMsg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }
}
