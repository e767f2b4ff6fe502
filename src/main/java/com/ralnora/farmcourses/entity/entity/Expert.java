/*
 * Implements Parcelable with no state: writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so every instance rebuilt through CREATOR is an empty Expert. Any field added
 * must be written and read in the same order on both sides.
 */
package com.ralnora.farmcourses.entity.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Expert implements Parcelable {

    public Expert() {
    }

    protected Expert(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Expert> CREATOR = new Creator<Expert>() {
        @Override
        public Expert createFromParcel(Parcel in) {
            return new Expert(in);
        }

        @Override
        public Expert[] newArray(int size) {
            return new Expert[size];
        }
    };
}
