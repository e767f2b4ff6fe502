/*
 * Parcelable class with no fields. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so every parcel round trip yields a fresh, empty instance.
 */
package com.ralnora.farmcourses.entity.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class tags implements Parcelable {

    public tags() {
    }

    /**
     * Reads no bytes, matching the empty writeToParcel. Adding a field needs a matching write and
     * read in the same order.
     */
    protected tags(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<tags> CREATOR = new Creator<tags>() {
        @Override
        public tags createFromParcel(Parcel in) {
            return new tags(in);
        }

        @Override
        public tags[] newArray(int size) {
            return new tags[size];
        }
    };
}
