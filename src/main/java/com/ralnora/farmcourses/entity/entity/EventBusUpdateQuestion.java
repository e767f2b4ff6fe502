package com.ralnora.farmcourses.entity.entity;

public class EventBusUpdateQuestion {
    public String index;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
