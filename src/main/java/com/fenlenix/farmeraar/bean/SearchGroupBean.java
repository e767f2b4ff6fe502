/*
 * Holds the chat groups a search returned under result, each with a string group id, name,
 * description, industry, owner name, picture string and a peoplenum count. The members only store
 * and return values; result is null until set and peoplenum starts at 0. All levels are
 * Serializable, so a found group can be handed to another screen as one value.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Chat groups found by a search: {result: [...]}.
 */
public class SearchGroupBean implements Serializable {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * A string id, unlike the int ids of the other beans, so compare it with equals rather
         * than ==.
         */
        private String chatgroupid;
        private String groupname;
        private String description;
        private String industry;
        private String ownerName;
        private String pic;
        /**
         * Stored as given; it is not derived from any list here.
         */
        private int peoplenum;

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

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getPeoplenum() {
            return peoplenum;
        }

        public void setPeoplenum(int peoplenum) {
            this.peoplenum = peoplenum;
        }
    }
}
