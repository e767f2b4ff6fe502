/*
 * Extends BaseResponBo with one TimeRecordData payload carrying a user id, client IP, start and
 * end times, an activity field and a total time, all as strings.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;

public class TimeRecordResp extends BaseResponBo {

    private TimeRecordData data;

    /**
     * Inner (non-static) class with getters only; totalTime is stored as it was set and is not
     * computed here from startTime and endTime.
     */
    public class TimeRecordData{
        private String startTime;
        private String userId;
        private String clientIp;
        private String endTime;
        private String activitie;
        private String totalTime;


        public String getUserId() {
            return userId;
        }

        public String getActivitie() {
            return activitie;
        }

        public String getClientIp() {
            return clientIp;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTotalTime() {
            return totalTime;
        }
    }

    public TimeRecordData getData() {
        return data;
    }
}
