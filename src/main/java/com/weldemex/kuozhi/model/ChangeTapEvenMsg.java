/*
 * Carries a message string and an index, and both can be changed after construction.
 */
package com.weldemex.kuozhi.model;

public class ChangeTapEvenMsg {

    private String mMsg;
    private int index;

    public int getIndex() {
        return index;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ChangeTapEvenMsg(String mMsg, int index) {
        this.mMsg = mMsg;
        this.index = index;
    }

    /**
     * This constructor leaves the index at its default of 0.
     */
    public ChangeTapEvenMsg(String msg) {

        mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }

}
