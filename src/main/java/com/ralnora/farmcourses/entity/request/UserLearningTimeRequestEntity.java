/*
 * Holds one userId, typed as a String here rather than an int, with a getter and setter.
 */
package com.ralnora.farmcourses.entity.request;

public class UserLearningTimeRequestEntity {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
