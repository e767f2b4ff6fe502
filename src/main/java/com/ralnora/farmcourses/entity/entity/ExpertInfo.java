package com.ralnora.farmcourses.entity.entity;

import java.util.List;

public class ExpertInfo {
    private Integer expertId;
    private int userId;
    private String expertName;
    private List<String> subjectNames;
    private List<ExpertDescriptionMapBean> expertDescriptionMap;
    private List<ExpertPerformanceMapBean> expertPerformanceMap;

    public Integer getExpertId() {
        return expertId;
    }

    public void setExpertId(Integer expertId) {
        this.expertId = expertId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public List<String> getSubjectNames() {
        return subjectNames;
    }

    public void setSubjectNames(List<String> subjectNames) {
        this.subjectNames = subjectNames;
    }

    public List<ExpertDescriptionMapBean> getExpertDescriptionMap() {
        return expertDescriptionMap;
    }

    public void setExpertDescriptionMap(List<ExpertDescriptionMapBean> expertDescriptionMap) {
        this.expertDescriptionMap = expertDescriptionMap;
    }

    public List<ExpertPerformanceMapBean> getExpertPerformanceMap() {
        return expertPerformanceMap;
    }

    public void setExpertPerformanceMap(List<ExpertPerformanceMapBean> expertPerformanceMap) {
        this.expertPerformanceMap = expertPerformanceMap;
    }

    public static class ExpertDescriptionMapBean {
    }

    public static class ExpertPerformanceMapBean {
    }
}
