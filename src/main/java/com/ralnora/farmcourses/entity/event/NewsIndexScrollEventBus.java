/*
 * Scroll-state event carrying a status code, an offset and a top flag. Status is one of the three
 * int constants, though the constructor does not check it. The private no-argument constructor
 * means every event is built with all three values, and setters can change them afterward.
 */
package com.ralnora.farmcourses.entity.event;

/**
 * @描述 滑动置顶效果
 */
public class NewsIndexScrollEventBus {
    public static final int STATUS_STOP = 0; //停止
    /**
     * 1 and 2 differ from STATUS_STOP (0) only by value; nothing here defines how a receiver tells
     * them apart.
     */
    public static final int STATUS_FILING = 1;
    public static final int STATUS_SCROLL = 2;



    /**
     * A boxed Boolean, so it can be null; a receiver that tests it directly, as in if
     * (event.getTop()), throws on null.
     */
    private Boolean isTop; //是否置顶
    private float off; //偏移值
    private int status; //状态

    /**
     * Private, so outside code cannot create an event without giving the status, offset and flag.
     */
    private NewsIndexScrollEventBus() {

    }

    public NewsIndexScrollEventBus(int pStatus, float pOff, Boolean pIsTop) {
        status = pStatus;
        isTop = pIsTop;
        off = pOff;
    }

    public Boolean getTop() {
        return isTop;
    }

    public void setTop(Boolean top) {
        isTop = top;
    }

    public float getOff() {
        return off;
    }

    public void setOff(float off) {
        this.off = off;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
