/*
 * Holds the inputs of a statistics summary query: a type string, a user id, and a year and month
 * as separate ints. No range check exists, so a month of 0 or 13 is stored as given.
 */
package com.ralnora.farmcourses.statistical.model.request;

public class StatisticalSummaryRequestBo {
    private String type;
    private int userId;
    private int year;
    private int month;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
