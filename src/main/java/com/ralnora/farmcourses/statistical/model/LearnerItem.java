/*
 * Plain mutable holder for one learner row; its userId is passed on to open that learner's record
 * screen.
 */
package com.ralnora.farmcourses.statistical.model;

public class LearnerItem {
    /** 姓名*/
    public String userName;

    /** 头像url*/
    public String avatarUrl;

    /** 首次登陆日期*/
    public String createTime;

    /** userID*/
    public int userId;

    /** 用户地址 */
    public String location;
}
