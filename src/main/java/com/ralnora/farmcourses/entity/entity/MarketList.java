/*
 * Pairs a market name with an int market_id. The id defaults to 0 when never set, and no check
 * ties the name and id together.
 */
package com.ralnora.farmcourses.entity.entity;

public class MarketList {
    private String market_name;
    private int market_id;

    public String getMarket_name() {
        return market_name;
    }

    public void setMarket_name(String market_name) {
        this.market_name = market_name;
    }

    public int getMarket_id() {
        return market_id;
    }

    public void setMarket_id(int market_id) {
        this.market_id = market_id;
    }
}
