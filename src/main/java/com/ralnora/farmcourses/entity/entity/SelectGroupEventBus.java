/*
 * Mutable pair of an int groupId and a String groupName with plain accessors. groupId reads as 0
 * and groupName as null until they are set.
 */
package com.ralnora.farmcourses.entity.entity;

public class SelectGroupEventBus {
    private int groupId;
    private String groupName;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
