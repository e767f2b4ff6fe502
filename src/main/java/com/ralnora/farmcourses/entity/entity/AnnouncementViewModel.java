/*
 * Carries three strings (action, actionParams, content) and implements Android Parcelable so an
 * instance can travel inside an Intent or Bundle. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Adding or reordering a field means changing both sides together, or values land in the wrong
 * fields.
 */
package com.ralnora.farmcourses.entity.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AnnouncementViewModel implements Parcelable {
    private String action;
    private String actionParams;
    private String content;

    public AnnouncementViewModel(String action, String actionParams, String content) {
        this.action = action;
        this.actionParams = actionParams;
        this.content = content;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionParams() {
        return actionParams;
    }

    public void setActionParams(String actionParams) {
        this.actionParams = actionParams;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public AnnouncementViewModel() {
    }

    /**
     * Reads in the same sequence that writeToParcel wrote: action, actionParams, content.
     */
    protected AnnouncementViewModel(Parcel in) {
        action = in.readString();
        actionParams = in.readString();
        content = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors or other special objects are part of the parcel contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(actionParams);
        dest.writeString(content);
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public
     * static final and named CREATOR.
     */
    public static final Creator<AnnouncementViewModel> CREATOR = new Creator<AnnouncementViewModel>() {
        @Override
        public AnnouncementViewModel createFromParcel(Parcel in) {
            return new AnnouncementViewModel(in);
        }

        @Override
        public AnnouncementViewModel[] newArray(int size) {
            return new AnnouncementViewModel[size];
        }
    };
}
