/*
 * Describes one change to a user's favorite tags: the int action, the user, the appCode and typeId
 * scope, the tag by its String id and content, and the caller's ipAddress.
 */
package com.ralnora.farmcourses.entity.request;

public class UserTagFavoriteUpdateRequestEntity {
    /**
     * The action code is stored as given; no value is checked here.
     */
    private int action;
    private int userId;
    private String appCode;
    private int typeId;
    private String ipAddress;
    /**
     * tagId is a String here, like the tag ids in the tag list responses.
     */
    private String tagId;
    private String tagContent;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagContent() {
        return tagContent;
    }

    public void setTagContent(String tagContent) {
        this.tagContent = tagContent;
    }

    public static class InfoBindRequestEntity {
    }

    public static class ServicesBaseRequestEntity {
    }

    public static class ServicesRequestEntity {
    }

    /**
     * The nested classes declare no members; this ServicesResponseEntity is a different type from
     * the top-level class of the same simple name in the response package.
     */
    public static class ServicesResponseEntity {
    }
}
