/*
 * Holds a user's id, avatar URL and nickname, and implements Android Parcelable so it can be
 * passed in a Bundle or Intent. writeToParcel writes the three fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.ralnora.farmcourses.entity.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
    /**
     * Boxed Integer, so the id can be null. writeValue and readValue keep that null across a
     * parcel round trip.
     */
    private Integer userId;
    private String avatarUrl;
    private String nickName;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public UserInfo() {
    }

    /**
     * Reads must follow the write order in writeToParcel: userId, then avatarUrl, then nickName.
     * Swapping the two reads would put each string in the other field.
     */
    protected UserInfo(Parcel in) {
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        avatarUrl = in.readString();
        nickName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userId);
        dest.writeString(avatarUrl);
        dest.writeString(nickName);
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
