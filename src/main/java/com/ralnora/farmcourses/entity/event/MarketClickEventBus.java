package com.ralnora.farmcourses.entity.event;

/**
 * Mutable event holding one int, which is 0 until setMarketclick is called.
 */
public class MarketClickEventBus {
    private int marketclick;

    public int getMarketclick() {
        return marketclick;
    }

    public void setMarketclick(int marketclick) {
        this.marketclick = marketclick;
    }
}
