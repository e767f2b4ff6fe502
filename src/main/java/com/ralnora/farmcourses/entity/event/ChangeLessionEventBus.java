/*
 * Event that carries one CourseLession, fixed when it is built and read back through getLession.
 */
package com.ralnora.farmcourses.entity.event;

import com.ralnora.farmcourses.course.model.CourseLession;

/**
 * @描述 回传课程数据
 */
public class ChangeLessionEventBus {
    /**
     * Has no setter, so it stays whatever the constructor received, which may be null.
     */
    private CourseLession lession;

    public ChangeLessionEventBus(CourseLession pLession) {
        lession = pLession;
    }

    public CourseLession getLession() {
        return lession;
    }
}
