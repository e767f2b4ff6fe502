/*
 * Holds an expert's performance counts and ratings, plus gender and professional strings, all as
 * nullable strings, and makes them Parcelable for nesting inside ExpertDetailContentModel. The six
 * fields are written and read in one fixed sequence, and CREATOR supplies the Parcel constructor
 * to the framework.
 */
package com.normetix.business.user.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpertPerformanceMapEntity implements Parcelable {
    /**
     * QUESTION_QUANTITY : 125
     * EXPERT_RATING : 90.2
     * SERVICE_RATING : 88.7
     * SERVICE_QUANTITY : 250
     */

    private String QUESTION_QUANTITY;
    /**
     * Ratings and quantities are kept as strings, so a value such as 90.2 must be parsed by the
     * caller before any arithmetic or comparison; a missing value stays null.
     */
    private String EXPERT_RATING;
    private String SERVICE_RATING;
    private String SERVICE_QUANTITY;
    /**
     * GENDER and PROFESSIONAL also exist in ExpertDescriptionMapEntity; the two copies are stored
     * and parceled independently, so nothing here keeps them equal.
     */
    private String GENDER;
    private String PROFESSIONAL;

    public void setQUESTION_QUANTITY(String QUESTION_QUANTITY) {
        this.QUESTION_QUANTITY = QUESTION_QUANTITY;
    }

    public String getQUESTION_QUANTITY() {
        return QUESTION_QUANTITY;
    }

    public String getSERVICE_RATING() {
        return SERVICE_RATING;
    }

    public void setSERVICE_RATING(String SERVICE_RATING) {
        this.SERVICE_RATING = SERVICE_RATING;
    }

    public String getEXPERT_RATING() {
        return EXPERT_RATING;
    }

    public void setEXPERT_RATING(String EXPERT_RATING) {
        this.EXPERT_RATING = EXPERT_RATING;
    }

    public String getSERVICE_QUANTITY() {
        return SERVICE_QUANTITY;
    }

    public void setSERVICE_QUANTITY(String SERVICE_QUANTITY) {
        this.SERVICE_QUANTITY = SERVICE_QUANTITY;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }

    public String getPROFESSIONAL() {
        return PROFESSIONAL;
    }

    public void setPROFESSIONAL(String PROFESSIONAL) {
        this.PROFESSIONAL = PROFESSIONAL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence matches the Parcel constructor one-for-one; dropping the QUESTION_QUANTITY
        // write without dropping its read would shift every later string, so QUESTION_QUANTITY
        // would get the expert rating and EXPERT_RATING the service rating.
        dest.writeString(this.QUESTION_QUANTITY);
        dest.writeString(this.EXPERT_RATING);
        dest.writeString(this.SERVICE_RATING);
        dest.writeString(this.SERVICE_QUANTITY);
        dest.writeString(this.GENDER);
        dest.writeString(this.PROFESSIONAL);
    }

    public ExpertPerformanceMapEntity() {
    }

    protected ExpertPerformanceMapEntity(Parcel in) {
        this.QUESTION_QUANTITY = in.readString();
        this.EXPERT_RATING = in.readString();
        this.SERVICE_RATING = in.readString();
        this.SERVICE_QUANTITY = in.readString();
        this.GENDER = in.readString();
        this.PROFESSIONAL = in.readString();
    }

    public static final Parcelable.Creator<ExpertPerformanceMapEntity> CREATOR = new Parcelable.Creator<ExpertPerformanceMapEntity>() {
        @Override
        public ExpertPerformanceMapEntity createFromParcel(Parcel source) {
            return new ExpertPerformanceMapEntity(source);
        }

        @Override
        public ExpertPerformanceMapEntity[] newArray(int size) {
            return new ExpertPerformanceMapEntity[size];
        }
    };
}
