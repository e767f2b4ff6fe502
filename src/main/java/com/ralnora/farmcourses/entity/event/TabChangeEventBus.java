/*
 * Event that carries one message string, set once, that tells receivers which page to switch to.
 */
package com.ralnora.farmcourses.entity.event;

/**
 * @描述 切换页面
 */
public class TabChangeEventBus {
    public TabChangeEventBus(String pMsg) {
        mMsg = pMsg;
    }

    private String mMsg;

    public String getmMsg() {
        return mMsg;
    }
}
