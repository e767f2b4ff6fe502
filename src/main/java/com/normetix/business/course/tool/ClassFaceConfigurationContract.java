/*
 * Contract for a callback that receives a class id.
 */
package com.normetix.business.course.tool;

public interface ClassFaceConfigurationContract {

    void callback(int classId);
}
