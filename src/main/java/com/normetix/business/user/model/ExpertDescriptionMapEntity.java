/*
 * Carries an expert's descriptive attributes as eight nullable strings and lets them cross Android
 * component boundaries as a Parcelable. writeToParcel and the Parcel constructor move the fields
 * in one fixed order, and CREATOR hands that constructor to the framework, which is how
 * ExpertDetailContentModel nests this object through writeParcelable and readParcelable.
 */
package com.normetix.business.user.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpertDescriptionMapEntity implements Parcelable {
    private String BACKGROUND;
    private String INTRODUCE;
    private String PROFESSION_TITLE;
    private String POSITION;
    private String GENDER;
    private String COMPANY;
    private String COURSES_OFFERED;
    private String PROFESSIONAL;

    public void setBACKGROUND(String BACKGROUND) {
        this.BACKGROUND = BACKGROUND;
    }

    public void setINTRODUCE(String INTRODUCE) {
        this.INTRODUCE = INTRODUCE;
    }

    public void setPROFESSION_TITLE(String PROFESSION_TITLE) {
        this.PROFESSION_TITLE = PROFESSION_TITLE;
    }

    public void setPOSITION(String POSITION) {
        this.POSITION = POSITION;
    }

    public String getBACKGROUND() {
        return BACKGROUND;
    }

    public String getINTRODUCE() {
        return INTRODUCE;
    }

    public String getPROFESSION_TITLE() {
        return PROFESSION_TITLE;
    }

    public String getPOSITION() {
        return POSITION;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }

    public String getCOMPANY() {
        return COMPANY;
    }

    public void setCOMPANY(String COMPANY) {
        this.COMPANY = COMPANY;
    }

    public String getCOURSES_OFFERED() {
        return COURSES_OFFERED;
    }

    public void setCOURSES_OFFERED(String COURSES_OFFERED) {
        this.COURSES_OFFERED = COURSES_OFFERED;
    }

    public String getPROFESSIONAL() {
        return PROFESSIONAL;
    }

    public void setPROFESSIONAL(String PROFESSIONAL) {
        this.PROFESSIONAL = PROFESSIONAL;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: the Parcel constructor reads strings back by position, so
        // adding, removing or reordering a field must be mirrored there or values land in the
        // wrong fields, e.g. swapping the GENDER and COMPANY writes would put the company name
        // into GENDER.
        dest.writeString(this.BACKGROUND);
        dest.writeString(this.INTRODUCE);
        dest.writeString(this.PROFESSION_TITLE);
        dest.writeString(this.POSITION);
        dest.writeString(this.GENDER);
        dest.writeString(this.COMPANY);
        dest.writeString(this.COURSES_OFFERED);
        dest.writeString(this.PROFESSIONAL);
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public ExpertDescriptionMapEntity() {
    }

    /**
     * Reads the eight strings in exactly the order writeToParcel wrote them; a null written for
     * any field comes back as null.
     */
    protected ExpertDescriptionMapEntity(Parcel in) {
        this.BACKGROUND = in.readString();
        this.INTRODUCE = in.readString();
        this.PROFESSION_TITLE = in.readString();
        this.POSITION = in.readString();
        this.GENDER = in.readString();
        this.COMPANY = in.readString();
        this.COURSES_OFFERED = in.readString();
        this.PROFESSIONAL = in.readString();
    }

    /**
     * The framework finds this field by name to rebuild instances, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<ExpertDescriptionMapEntity> CREATOR = new Parcelable.Creator<ExpertDescriptionMapEntity>() {
        @Override
        public ExpertDescriptionMapEntity createFromParcel(Parcel source) {
            return new ExpertDescriptionMapEntity(source);
        }

        @Override
        public ExpertDescriptionMapEntity[] newArray(int size) {
            return new ExpertDescriptionMapEntity[size];
        }
    };
}
