/*
 * Holds one resource_url String and implements Android Parcelable so it can travel in a Bundle or
 * Intent. writeToParcel writes the single string, and the Parcel constructor, reached through
 * CREATOR, reads it back.
 */
package com.ralnora.farmcourses.entity.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class images implements Parcelable {
    private String resource_url;

    public String getResource_url() {
        return resource_url;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public images() {
    }

    /**
     * Reads exactly one string, matching the single writeString in writeToParcel. A null url comes
     * back as null.
     */
    protected images(Parcel in) {
        resource_url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resource_url);
    }

    public static final Creator<images> CREATOR = new Creator<images>() {
        @Override
        public images createFromParcel(Parcel in) {
            return new images(in);
        }

        @Override
        public images[] newArray(int size) {
            return new images[size];
        }
    };
}
