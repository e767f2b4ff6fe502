/*
 * Plain holder for one span of app run time: start and end times, user id, client IP, the
 * activitie value and one extension field, all as strings. AppRunTimeDao maps it to the
 * APP_RUN_TIME table, where startTime is the primary key.
 */
package com.ralnora.farmcourses.db;

public class AppRunTime {

    private String startTime;//开始时间
    private String endTime;//结束时间
    private String userId;//用户ID
    private String activitie;
    private String clientIp;//客户端IP
    private String extend_1;//扩展字段
    /**
     * Leaves every field null.
     */
    public AppRunTime(){

    }
    /**
     * AppRunTimeDao.readEntity passes its arguments in this order, so the parameter order must
     * keep matching the column order.
     */
    public AppRunTime(String startTime,String endTime,String userId,String activitie,String clientIp,String extend_1){
        this.startTime=startTime;
        this.endTime=endTime;
        this.userId=userId;
        this.activitie=activitie;
        this.clientIp=clientIp;
        this.extend_1=extend_1;
    }
    /**
     * Sets only the key field, and every other field stays null.
     */
    public AppRunTime(String startTime){
        this.startTime=startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getActivitie() {
        return activitie;
    }

    public void setActivitie(String activitie) {
        this.activitie = activitie;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getExtend_1() {
        return extend_1;
    }

    public void setExtend_1(String extend_1) {
        this.extend_1 = extend_1;
    }
}
