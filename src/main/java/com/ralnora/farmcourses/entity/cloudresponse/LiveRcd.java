/*
 * Holds a user id, a class id and a status as one mutable record of three strings. The constructor
 * sets all three, and each can be read through its getter or replaced through its setter.
 */
package com.ralnora.farmcourses.entity.cloudresponse;

public class LiveRcd {
   private String uid;
   private String classid;
   private String status;

    public LiveRcd(String uid, String classid, String status) {
        this.uid = uid;
        this.classid = classid;
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public String getClassid() {
        return classid;
    }

    public String getStatus() {
        return status;
    }


    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
