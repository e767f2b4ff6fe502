package com.ralnora.farmcourses.profarmer.model;

public class JobInfoViewModel {
    private String jobId;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }
}
