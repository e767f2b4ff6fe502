/*
 * Mutable event built empty and then filled through setters: a message, an id and a usage id.
 * Until set, the message is null and both ints are 0, so a receiver cannot tell an unset id from a
 * real 0.
 */
package com.ralnora.farmcourses.entity.event;

public class ThirdEventBus {

    public ThirdEventBus() {

    }

    private String mMsg;
    private int mId;
    /**
     * Independent of mId; setting one leaves the other at its previous value.
     */
    private int useageId;

    public int getUseageId() {
        return useageId;
    }

    public void setUseageId(int useageId) {
        this.useageId = useageId;
    }

    public String getmMsg() {
        return mMsg;
    }

    public void setmMsg(String pMsg) {
        this.mMsg = pMsg;
    }

    public int getmId() {
        return mId;
    }

    public void setmId(int pId) {
        this.mId = pId;
    }
}
