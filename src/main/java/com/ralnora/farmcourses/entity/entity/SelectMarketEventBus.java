/*
 * Carries a selectAll flag together with an int marketId and a String marketName. The class does
 * not tie these together, so selectAll can be true while a market is also set.
 */
package com.ralnora.farmcourses.entity.entity;

public class SelectMarketEventBus {
    private boolean selectAll;
    private int marketId;
    private String marketName;

    /**
     * The boolean getter uses the is prefix, so bean-style tools see the property as selectAll.
     */
    public boolean isSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }
}
