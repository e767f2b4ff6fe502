/*
 * Event that carries one int id, set at construction and never changed.
 */
package com.ralnora.farmcourses.entity.event;

public class QuestionTabEventBus {

    public QuestionTabEventBus(int pMid) {
        mId = pMid;
    }

    private int mId;

    public int getmId() {
        return mId;
    }

}
