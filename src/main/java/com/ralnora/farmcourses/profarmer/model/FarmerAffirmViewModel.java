/*
 * Holds one qualification record as shown on screen: the certification id, level name and code,
 * certification time and unit as display strings, and the item's position. It implements
 * Parcelable so a list of these can travel inside ApplyDetailViewModel. writeToParcel and the
 * Parcel constructor handle the same five fields in the same order. CREATOR is what
 * ApplyDetailViewModel's createTypedArrayList calls to build each element.
 */
package com.ralnora.farmcourses.profarmer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 农业职业农民的回显类
 */
public class FarmerAffirmViewModel implements Parcelable {

    private int certificationId ;// 农业资格认定id
    private String levelName;//职业等级
    private String levelCode;//职业等级
    private String affirmTime;//认定时间
    private String affirmDeparment;//认定单位
    /**
     * Position of this record among its siblings, available through getIndex and setIndex.
     */
    private int index;//第几个item


    public int getCertificationId() {
        return certificationId;
    }

    public void setCertificationId(int certificationId) {
        this.certificationId = certificationId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public String getAffirmTime() {
        return affirmTime;
    }

    public void setAffirmTime(String affirmTime) {
        this.affirmTime = affirmTime;
    }

    public String getAffirmDeparment() {
        return affirmDeparment;
    }

    public void setAffirmDeparment(String affirmDeparment) {
        this.affirmDeparment = affirmDeparment;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id first and then the four Strings. Each String may be null, since writeString
     * carries null unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.certificationId);
        dest.writeString(this.levelName);
        dest.writeString(this.levelCode);
        dest.writeString(this.affirmTime);
        dest.writeString(this.affirmDeparment);
    }

    public FarmerAffirmViewModel() {
    }

    /**
     * Reads back in exactly the write order. Adding a parcelled field means adding it at the same
     * position in both methods, or every later String lands in the wrong field.
     */
    protected FarmerAffirmViewModel(Parcel in) {
        this.certificationId = in.readInt();
        this.levelName = in.readString();
        this.levelCode = in.readString();
        this.affirmTime = in.readString();
        this.affirmDeparment = in.readString();
    }

    /**
     * Rebuilds each element when a Parcel is read, including every item of ApplyDetailViewModel's
     * farmerAffirmList.
     */
    public static final Parcelable.Creator<FarmerAffirmViewModel> CREATOR = new Parcelable.Creator<FarmerAffirmViewModel>() {
        @Override
        public FarmerAffirmViewModel createFromParcel(Parcel source) {
            return new FarmerAffirmViewModel(source);
        }

        @Override
        public FarmerAffirmViewModel[] newArray(int size) {
            return new FarmerAffirmViewModel[size];
        }
    };
}
