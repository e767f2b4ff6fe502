/*
 * Groups one expert's ids, name, subject names and two string-to-string maps behind plain
 * accessors. No copies are made: the getters return the stored list and maps themselves, and the
 * setters keep the reference passed in, so a caller that edits them changes this object's state
 * too.
 */
package com.ralnora.farmcourses.entity.entity;

import java.util.List;
import java.util.Map;

public class ExpertInfo {
    /**
     * An Integer, so it is null when never set, unlike userId, which is an int defaulting to 0;
     * unboxing a null expertId into an int throws NullPointerException.
     */
    private Integer expertId;
    private int userId;
    private String expertName;
    private List<String> subjectNames;
    /**
     * Keys and values are free strings, and this class puts no rule on which keys appear.
     */
    private Map<String, String> expertDescriptionMap;
    private Map<String, String> expertPerformanceMap;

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

    public Map<String, String> getExpertDescriptionMap() {
        return expertDescriptionMap;
    }

    public void setExpertDescriptionMap(Map<String, String> expertDescriptionMap) {
        this.expertDescriptionMap = expertDescriptionMap;
    }

    public Map<String, String> getExpertPerformanceMap() {
        return expertPerformanceMap;
    }

    public void setExpertPerformanceMap(Map<String, String> expertPerformanceMap) {
        this.expertPerformanceMap = expertPerformanceMap;
    }
}
