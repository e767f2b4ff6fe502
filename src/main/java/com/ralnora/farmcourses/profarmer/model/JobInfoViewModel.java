package com.ralnora.farmcourses.profarmer.model;

/** The job the user picked, with the job type it belongs to. */
public class JobInfoViewModel {
    private String typeId;
    private String typeName;
    private String jobId;
    private String jobName;

    public JobInfoViewModel(String typeId, String typeName, String jobId, String jobName) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.jobId = jobId;
        this.jobName = jobName;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
