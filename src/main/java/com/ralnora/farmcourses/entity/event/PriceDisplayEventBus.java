package com.ralnora.farmcourses.entity.event;

/**
 * Event whose only data is a reset flag, false until setReset(true) is called.
 */
public class PriceDisplayEventBus {
    public boolean isReset() {
        return reset;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    private boolean reset;
}
