/*
 * Request body for one agricultural qualification record, linked to its declaration through
 * declareId. Unlike FarmerAffirmViewModel, it keeps the grade as a code String and the
 * certification date as a numeric long rather than display text.
 */
package com.ralnora.farmcourses.profarmer.model;

//农民职业类
public class FarmerAffirmRequestBO {
    private int certificationId;//农业资格认定id
    private int declareId;//申报人信息id
    private String certificationGrade;//职业等级编码
    /**
     * Starts as an empty string rather than null, so it holds a non-null value from construction.
     */
    private String certificationGradeName="";//职业等级名称
    /**
     * Stored as a numeric timestamp, not formatted text. It is 0 until setCertificationDate is
     * called.
     */
    private long certificationDate;//认定时间
    private String certificationDepartment;//认定单位

    public int getCertificationId() {
        return certificationId;
    }

    public void setCertificationId(int certificationId) {
        this.certificationId = certificationId;
    }

    public int getDeclareId() {
        return declareId;
    }

    public void setDeclareId(int declareId) {
        this.declareId = declareId;
    }

    public String getCertificationGrade() {
        return certificationGrade;
    }

    public void setCertificationGrade(String certificationGrade) {
        this.certificationGrade = certificationGrade;
    }

    public long getCertificationDate() {
        return certificationDate;
    }

    public void setCertificationDate(long certificationDate) {
        this.certificationDate = certificationDate;
    }

    public String getCertificationDepartment() {
        return certificationDepartment;
    }

    public void setCertificationDepartment(String certificationDepartment) {
        this.certificationDepartment = certificationDepartment;
    }
}
