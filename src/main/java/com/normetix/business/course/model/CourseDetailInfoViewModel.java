/*
 * Public-field holder for one course's id, user role, and collected and reserved flags.
 */
package com.normetix.business.course.model;

public class CourseDetailInfoViewModel {
    public String userRole;
    // 是否已收藏
    public boolean isCollected;
    // 是否已预约
    public boolean isReserved;
    public int courseId;
}
