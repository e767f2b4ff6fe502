/*
 * Bundles image content, its type and a user identifier as three strings, set only through the
 * constructor; no accessors are declared.
 */
package com.ralnora.farmcourses.entity.request;

public class UploadImageRequest {
    //图片content流
    private String imgData;
    //图片类型
    private String imgType;
    //用户标识
    private String userId;

    public UploadImageRequest(String imgData, String imgType, String userId) {
        this.imgData = imgData;
        this.imgType = imgType;
        this.userId = userId;
    }
}
