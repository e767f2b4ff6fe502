/*
 * Mutable event holding one int, which is 0 until setGroupclick is called.
 */
package com.ralnora.farmcourses.entity.event;

public class GroupClickEventBus {
    private int groupclick;

    public int getGroupclick() {
        return groupclick;
    }

    public void setGroupclick(int groupclick) {
        this.groupclick = groupclick;
    }
}
