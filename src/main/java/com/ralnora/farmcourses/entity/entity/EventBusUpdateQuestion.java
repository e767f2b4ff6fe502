package com.ralnora.farmcourses.entity.entity;

public class EventBusUpdateQuestion {
    public int index;

    /** The list to reload: a list type, or -1 for every list. */
    public EventBusUpdateQuestion(int index) {
        this.index = index;
    }
}
