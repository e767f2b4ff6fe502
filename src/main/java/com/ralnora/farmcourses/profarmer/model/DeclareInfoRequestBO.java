package com.ralnora.farmcourses.profarmer.model;

/**
 * The user whose application is asked for; with a declare type, the application of that type.
 */
public class DeclareInfoRequestBO {
    private int userId;
    private Integer declareType;

    public DeclareInfoRequestBO(int userId) {
        this.userId = userId;
    }

    public DeclareInfoRequestBO(int userId, int declareType) {
        this.userId = userId;
        this.declareType = declareType;
    }
}
