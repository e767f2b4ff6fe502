/*
 * Holds three int values, concerned, fans and state, behind plain accessors, and renders them as
 * text through toString.
 */
package com.fenlenix.farmeraar.bean;

public class CancelGuanZhuData {

    private int concerned;
    private int fans;
    private int state;

    public int getConcerned() {
        return concerned;
    }

    public void setConcerned(int concerned) {
        this.concerned = concerned;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * For concerned 3, fans 10 and state 1, this gives CancelGuanZhuData{concerned=3, fans=10,
     * state=1}.
     */
    @Override
    public String toString() {
        return "CancelGuanZhuData{" +
                "concerned=" + concerned +
                ", fans=" + fans +
                ", state=" + state +
                '}';
    }
}
