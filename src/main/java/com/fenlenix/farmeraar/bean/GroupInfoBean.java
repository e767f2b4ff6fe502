/*
 * Wraps a list of chat groups under result; each ResultBean adds to the group's id, name,
 * description, industry and picture the owner's account id, the member count and the unread
 * message count. Both the wrapper and ResultBean implement Serializable, which Java needs for
 * every object reachable from the list when the wrapper is serialized; an element type that did
 * not would fail with NotSerializableException.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The chat groups of an account: {result: [...]}.
 */
public class GroupInfoBean implements Serializable {
    /**
     * Null until set, so a caller must tell a missing list from an empty one before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String chatgroupid;
        private String groupname;
        private String description;
        private String industry;
        private String pic;
        /**
         * The owner is an int account id, matching the int accountid of
         * GroupMemberEntity.MembersBean, whereas the group id above is a String.
         */
        private int owneraccountid;
        private int peoplenum;
        /**
         * Defaults to 0 when never set; setUnReadCountSize overwrites it with no check, so any
         * int, negative included, is kept as given.
         */
        private int unReadCountSize;

        public String getChatgroupid() {
            return chatgroupid;
        }

        public void setChatgroupid(String chatgroupid) {
            this.chatgroupid = chatgroupid;
        }

        public String getGroupname() {
            return groupname;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getOwneraccountid() {
            return owneraccountid;
        }

        public void setOwneraccountid(int owneraccountid) {
            this.owneraccountid = owneraccountid;
        }

        public int getPeoplenum() {
            return peoplenum;
        }

        public void setPeoplenum(int peoplenum) {
            this.peoplenum = peoplenum;
        }

        public int getUnReadCountSize() {
            return unReadCountSize;
        }

        public void setUnReadCountSize(int unReadCountSize) {
            this.unReadCountSize = unReadCountSize;
        }
    }
}
