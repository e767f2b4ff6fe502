/*
 * Holds an expert-detail query by expert id, user id, or string lists of either.
 */
package com.ralnora.farmcourses.entity.request;

/**
 * 查询专家详情请求实体
 */
public class ExpertDetailQueryRequestEntity {
    /**
     * expertId and userId are boxed, so null means never set. getExpertId and getUserId turn null
     * into 0; for example, a fresh object returns 0 from both.
     */
    private Integer expertId;//专家Id
    private String expertIds;//专家Id列表
    private Integer userId;//用户Id
    private String userIds;//用户Id列表

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public int getExpertId() {
        return expertId == null ? 0 : expertId;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public String getExpertIds() {
        return expertIds;
    }

    public void setExpertIds(String expertIds) {
        this.expertIds = expertIds;
    }

    public int getUserId() {
        return userId == null ? 0 : userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
