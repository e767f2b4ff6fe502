/*
 * Holds uid, class id, source id and status as four strings, with a getter and a setter for each.
 */
package com.ralnora.farmcourses.entity.cloudresponse;

public class LiveRcding {
    private String uid;
    private String classid;
    private String sourceid;
    private String status;

    /**
     * All four parameters are Strings and are matched by position, so swapping two compiles
     * without error. Callers must pass them in the order uid, classid, sourceid, status.
     */
    public LiveRcding(String uid, String classid, String sourceid, String status) {
        this.uid = uid;
        this.classid = classid;
        this.sourceid = sourceid;
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public String getClassid() {
        return classid;
    }

    public String getSourceid() {
        return sourceid;
    }

    public String getStatus() {
        return status;
    }
}
