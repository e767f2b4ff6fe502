package com.ralnora.farmcourses.entity.entity;

public class EventBusUpdateQuestion {
    public String index;
}
