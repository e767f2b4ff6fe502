/*
 * Wraps a list of ExpertDetailContentModel records and makes it Parcelable by delegating each
 * element's flattening to that class.
 */
package com.normetix.business.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExpertDetailRespModel implements Parcelable {
    private List<ExpertDetailContentModel> content;

    public List<ExpertDetailContentModel> getContent() {
        return content;
    }

    public void setContent(List<ExpertDetailContentModel> content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores the element count, then each element through its own writeToParcel
        // without class names, so the read side must name the element CREATOR; a null list is
        // recorded as null.
        dest.writeTypedList(this.content);
    }

    public ExpertDetailRespModel() {
    }

    protected ExpertDetailRespModel(Parcel in) {
        // Rebuilds each element with ExpertDetailContentModel.CREATOR and yields null if a null
        // list was written.
        this.content = in.createTypedArrayList(ExpertDetailContentModel.CREATOR);
    }

    public static final Parcelable.Creator<ExpertDetailRespModel> CREATOR = new Parcelable.Creator<ExpertDetailRespModel>() {
        @Override
        public ExpertDetailRespModel createFromParcel(Parcel source) {
            return new ExpertDetailRespModel(source);
        }

        @Override
        public ExpertDetailRespModel[] newArray(int size) {
            return new ExpertDetailRespModel[size];
        }
    };
}
