/*
 * Carries one question part (sequence number, content, ip and media list) and makes it Parcelable
 * so it can pass between Android components. writeToParcel and the Parcel constructor must handle
 * the four fields in the same order.
 */
package com.ralnora.farmcourses.entity.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ContentListsEntity  implements Parcelable{

    private int questionSequence;
    private String questionContent;
    private String ipAddress;
    private List<String> mediaList;

    public int getQuestionSequence() {
        return questionSequence;
    }

    public void setQuestionSequence(int questionSequence) {
        this.questionSequence = questionSequence;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public List<String> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<String> mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.questionSequence);
        dest.writeString(this.questionContent);
        dest.writeString(this.ipAddress);
        // writeStringList accepts a null list and records it as null, so createStringArrayList
        // later reads it back as null rather than empty.
        dest.writeStringList(this.mediaList);
    }

    public ContentListsEntity() {
    }

    /**
     * Reads the fields back in write order: an int, two strings, then the string list. Changing
     * the order in one method but not the other corrupts every later field.
     */
    protected ContentListsEntity(Parcel in) {
        this.questionSequence = in.readInt();
        this.questionContent = in.readString();
        this.ipAddress = in.readString();
        this.mediaList = in.createStringArrayList();
    }

    /**
     * The platform finds this factory by the name CREATOR and uses it to rebuild instances and to
     * allocate arrays of them.
     */
    public static final Parcelable.Creator<ContentListsEntity> CREATOR = new Parcelable.Creator<ContentListsEntity>() {
        @Override
        public ContentListsEntity createFromParcel(Parcel source) {
            return new ContentListsEntity(source);
        }

        @Override
        public ContentListsEntity[] newArray(int size) {
            return new ContentListsEntity[size];
        }
    };
}
