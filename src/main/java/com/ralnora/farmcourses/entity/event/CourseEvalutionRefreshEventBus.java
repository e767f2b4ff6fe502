package com.ralnora.farmcourses.entity.event;

/**
 * @描述 课程评价后刷新课程数据
 */
public class CourseEvalutionRefreshEventBus {
}
