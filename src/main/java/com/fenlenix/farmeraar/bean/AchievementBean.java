/*
 * Mutable holder for one achievement row; its four fields are stored and returned as given, with
 * no checks.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A research achievement shown in a team's list: picture, title, time and description.
 */
public class AchievementBean implements Serializable {
    /**
     * An int, not a String like the other fields; it is 0 until set.
     */
    private int ivid;
    private String title;
    /**
     * Held as free text; nothing here parses or orders it.
     */
    private String time;
    private String desc;

    public int getIvid() {
        return ivid;
    }

    public void setIvid(int ivid) {
        this.ivid = ivid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
