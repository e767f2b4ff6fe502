/*
 * Event whose only data is a reset flag, false until setReset(true) is called.
 */
package com.ralnora.farmcourses.entity.event;

/**
 * 用于某个页面筛选的重置参数
 */
public class MarketResetEventBus {

    public MarketResetEventBus() {
    }

    public boolean isReset() {
        return reset;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    private boolean reset;
}
