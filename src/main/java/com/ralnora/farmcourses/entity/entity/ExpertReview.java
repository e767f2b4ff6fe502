/*
 * Pairs a review's content with a userId and a UserInfo object. The two are set independently, and
 * nothing here checks that they describe the same user.
 */
package com.ralnora.farmcourses.entity.entity;

public class ExpertReview {
    private int userId;
    private UserInfo userInfo;
    private String content;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
