/*
 * Stores a picked job together with its job type as four fields filled by the constructor; jobId
 * is the only one with a getter, while the other three can be changed through setters.
 */
package com.ralnora.farmcourses.profarmer.model;

/** The job the user picked, with the job type it belongs to. */
public class JobInfoViewModel {
    private int typeId;
    private String typeName;
    private int jobId;
    private String jobName;

    /**
     * Takes the type first, then the job; the two int arguments can be swapped without any compile
     * error.
     */
    public JobInfoViewModel(int typeId, String typeName, int jobId, String jobName) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.jobId = jobId;
        this.jobName = jobName;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
