/*
 * Carries several user ids together in the single String userIds.
 */
package com.ralnora.farmcourses.entity.request;

public class UserSnapQueryRequestEntity {
    private String userIds;

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }
}
