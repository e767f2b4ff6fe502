/*
 * Holds the current user's identity fields in one shared instance, which get() creates lazily.
 * When parceled, only mId is carried across. Rebuilding a UserInfo from a Parcel also makes it the
 * shared instance. The m-prefixed fields have package-private setters, while the njtg fields can
 * be set from anywhere.
 */
package com.ralnora.farmcourses.util;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
    private static final String TAG = "UserInfo";
    private String mId;
    private String mLoginAccountName;
    private String mPassword;
    private int mAuthType;
    private String mOpenId;
    private String mWxOpenId;

    /**
     * The shared instance is created by get() or replaced whenever a UserInfo is rebuilt from a
     * Parcel.
     */
    private static UserInfo sInstance;

    public static final String USER_INFO_KEY_NJTG_HXID ="user_info_key_njtg_hxid";
    public static final String USER_INFO_KEY_NJTG_USERID ="user_info_key_njtg_userid";
    public static final String USER_INFO_KEY_NJTG_ACCOUNTID ="user_info_key_njtg_accountid";
    private String njtg_hxId;
    private String njtg_UserId;
    private int njtg_accountId;

    /**
     * The null check is repeated inside the lock, so two threads that both see null on the first
     * call cannot create two instances.
     */
    public static UserInfo get() {
        if (sInstance == null) {
            synchronized(UserInfo.class) {
                if (sInstance == null) {
                    sInstance = new UserInfo();
                }
            }
        }

        return sInstance;
    }

    public String getId() {
        return mId;
    }

    public void setNjtg_accountId(int accountId) {
        this.njtg_accountId = accountId;
    }

    public int getNjtg_accountId() {
        return njtg_accountId;
    }
    /**
     * The setters for the m-prefixed fields are package-private, so only classes in this util
     * package can change them.
     */
    void setId(String id) {
        mId = id;
    }

    public String getLoginAccountName() {
        return mLoginAccountName;
    }

    void setLoginAccountName(String loginAccountName) {
        mLoginAccountName = loginAccountName;
    }

    public String getPassword() {
        return mPassword;
    }

    void setPassword(String password) {
        mPassword = password;
    }

    public int getAuthType() {
        return mAuthType;
    }

    void setAuthType(int authType) {
        mAuthType = authType;
    }

    public String getOpenId() {
        return mOpenId;
    }

    void setOpenId(String openId) {
        mOpenId = openId;
    }

    public String getWxOpenId() {
        return mWxOpenId;
    }

    void setWxOpenId(String wxOpenId) {
        mWxOpenId = wxOpenId;
    }

    public String getNjtg_hxId() {
        return njtg_hxId;
    }

    public void setNjtg_hxId(String njtg_hxId) {
        this.njtg_hxId = njtg_hxId;
    }

    public String getNjtg_UserId() {
        return njtg_UserId;
    }

    public void setNjtg_UserId(String njtg_UserId) {
        this.njtg_UserId = njtg_UserId;
    }

    public UserInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only mId is written. All other fields, including the password, open ids and njtg values,
        // arrive as null or 0 in the rebuilt object.
        parcel.writeString(mId);
    }

    /**
     * After reading, the new object becomes sInstance, so unparceling replaces the instance that
     * get() returns.
     */
    private UserInfo(Parcel parcel) {
        readFromParcel(parcel);
        sInstance = this;
    }

    /**
     * This must read the same fields in the same order that writeToParcel writes them. A field
     * added to one method must also be added to the other.
     */
    protected void readFromParcel(Parcel parcel) {
        mId = parcel.readString();
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel parcel) {
            return new UserInfo(parcel);
        }

        @Override
        public UserInfo[] newArray(int i) {
            return new UserInfo[i];
        }
    };

}
