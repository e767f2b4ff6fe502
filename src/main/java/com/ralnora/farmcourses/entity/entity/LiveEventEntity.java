package com.ralnora.farmcourses.entity.entity;

public class LiveEventEntity {
}
