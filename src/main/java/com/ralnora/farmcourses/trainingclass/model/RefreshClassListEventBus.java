/*
 * Wraps one int flag that is fixed at construction and readable through getFlag().
 */
package com.ralnora.farmcourses.trainingclass.model;

public class RefreshClassListEventBus {
    private int flag;

    public RefreshClassListEventBus(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
