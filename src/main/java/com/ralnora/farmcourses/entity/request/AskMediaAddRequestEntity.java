/*
 * Carries userId, ipAddress, a mediaType string and mediaUrls. mediaUrls is one String, not a
 * list, so this class neither splits nor validates the URLs it holds. mediaType is free text with
 * no allowed values defined here.
 */
package com.ralnora.farmcourses.entity.request;

public class AskMediaAddRequestEntity {
    private int userId;
    private String ipAddress;
    private String mediaType;
    private String mediaUrls;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaUrls() {
        return mediaUrls;
    }

    public void setMediaUrls(String mediaUrls) {
        this.mediaUrls = mediaUrls;
    }
}
