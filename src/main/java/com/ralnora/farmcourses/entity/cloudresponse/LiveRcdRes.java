/*
 * Carries a code, a message and a nested data record with uid, stream url, interval, class id and
 * source id. The class never assigns code, message or data, so they stay 0 or null unless filled
 * reflectively. Of the nested fields, only uid has a setter.
 */
package com.ralnora.farmcourses.entity.cloudresponse;

public class LiveRcdRes {
    private int code;
    private String message;
    private LiveRcdResData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public LiveRcdResData getData() {
        return data;
    }

    /**
     * An inner class rather than a static one, so each instance belongs to an enclosing LiveRcdRes
     * object.
     */
    public class LiveRcdResData {
        private String uid;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getStreamurl() {
            return streamurl;
        }

        private String streamurl;
        private int interval;

        public String getUid() {
            return uid;
        }

        public String getClassid() {
            return classid;
        }

        public int getInterval() {
            return interval;
        }

        public String getSourceid() {
            return sourceid;
        }



        private String classid;
        private String sourceid;

    }
}
