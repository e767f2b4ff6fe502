/*
 * Represents one lesson of a course detail, live lessons included, and can nest child lessons of
 * the same type in lessions. Besides plain accessors, it derives a live status and a countdown
 * from startTime and endTime. Both methods treat these values as whole seconds since the epoch by
 * comparing them with the current clock divided by 1000. A null or non-numeric value makes
 * Long.parseLong throw NumberFormatException.
 */
package com.ralnora.farmcourses.course.model;

import java.util.List;

/**
 * 课程详情 lession
 */
public class CourseLession {
    private String id;
    private String seq;
    private String itemType;
    private String type;
    private String title;
    private String parentId;
    private String chapterId;
    private String mediaUri;
    private String length;
    private boolean isReserved;
    private String authLiveUrl;
    private String afterPlayUrl;
    //直播开始时间
    private String startTime;
    //直播结束时间
    private String endTime;
    /**
     * Child lessons of the same type, which form a tree; null unless set.
     */
    private List<CourseLession> lessions;
    private String liveclassid;

    /**
     * 直播课id
     */
    public String getLiveclassid() {
        return liveclassid;
    }

    public String getId() {
        return id;
    }

    public String getSeq() {
        return seq;
    }

    public String getItemType() {
        return itemType;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getParentId() {
        return parentId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getMediaUri() {
        return mediaUri;
    }

    public String getLength() {
        return length;
    }

    public boolean isReserved() {
        return isReserved;
    }

    /**
     * 直播课授权url
     *
     * @return String
     */
    public String getAuthLiveUrl() {
        return authLiveUrl;
    }

    /**
     * 直播课回放url
     *
     * @return String
     */
    public String getAfterPlayUrl() {
        return afterPlayUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<CourseLession> getLessions() {
        return lessions;
    }

    public void setLessions(List<CourseLession> lessions) {
        this.lessions = lessions;
    }
    public void setReserved(boolean reserved) {
        isReserved = reserved;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setMediaUri(String mediaUri) {
        this.mediaUri = mediaUri;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setAuthLiveUrl(String authLiveUrl) {
        this.authLiveUrl = authLiveUrl;
    }

    public void setAfterPlayUrl(String afterPlayUrl) {
        this.afterPlayUrl = afterPlayUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLiveclassid(String liveclassid) {
        this.liveclassid = liveclassid;
    }

    /**
     * 开课状态
     * @return 0 开播前15小时内
     *         1 预约期
     *         2 直播期
     *         3 结束期
     */
    public int getLiveLessionStatus() {
        // 3 is kept when the current time is already past endTime.
        int now = 3;
        // Integer division drops the milliseconds, so all comparisons below are in whole seconds.
        Long nowTime = System.currentTimeMillis() / 1000;
        Long liveEndTime = Long.parseLong(getEndTime());
        Long liveStartTime = Long.parseLong(getStartTime());
        if (nowTime <= liveEndTime) {
            // Example with startTime 100000 and endTime 103600, where 15 hours is 54000 s and the
            // cutoff is 46000. now 40000 gives 1. now 50000 fails this test and the live range, so
            // it gives 0. now 101000 gives 2. now 104000 skips the outer test and stays 3.
            if (nowTime <= liveStartTime - 60L * 60 * 15 && nowTime < liveStartTime) {
                now = 1;
            }
            else if (nowTime >= liveStartTime && nowTime <= liveEndTime) {
                    now = 2;
            }
            else if(nowTime > (liveStartTime - 60L * 60 * 15)) {
                now = 0;
            }
        }
        return now;
    }

    /**
     * Returns the seconds until startTime, which turn negative once the start has passed. For
     * example, startTime 100000 at now 99400 returns 600.
     */
    public long getLiveOpenTimeInterval() {
        Long liveStartTime = Long.parseLong(getStartTime());
        Long nowTime = System.currentTimeMillis() / 1000;

        return liveStartTime - nowTime;
    }

}
