/*
 * Carries one int type, fixed at construction because there is no setter.
 */
package com.ralnora.farmcourses.entity.entity;

public class LiveEventEntity {
    private int type;

    public LiveEventEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
