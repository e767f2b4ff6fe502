/*
 * Holds the user's contacts as one list of MembersBean items, each pairing an account id with the
 * names and picture used to show it. Both classes are Serializable, which the list's items must be
 * for the outer object to serialise.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The members of the user's contact list: {members: [...]}.
 */
public class ContactBean implements Serializable {
    private List<MembersBean> members;

    public List<MembersBean> getMembers() {
        return members;
    }

    public void setMembers(List<MembersBean> members) {
        this.members = members;
    }

    public static class MembersBean implements Serializable {
        /**
         * An int; it and imuserName are separate values, and nothing here links one to the other.
         */
        private int accountid;
        private String imuserName;
        private String nickName;
        private String userPic;

        public int getAccountid() {
            return accountid;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public String getImuserName() {
            return imuserName;
        }

        public void setImuserName(String imuserName) {
            this.imuserName = imuserName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }
    }
}
