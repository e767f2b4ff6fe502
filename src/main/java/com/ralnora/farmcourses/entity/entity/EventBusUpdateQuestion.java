package com.ralnora.farmcourses.entity.entity;

public class EventBusUpdateQuestion {
    public int index;

    /** The list to reload: a list type, or -1 for every list. */
    public EventBusUpdateQuestion(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
