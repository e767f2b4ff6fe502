/*
 * Splits a community's page into two parts, an ExpertBean for its expert and a ForumBean for its
 * forum, each a plain holder with getters and setters. Both nested classes implement Serializable
 * as the outer class does, because serialising the page also serialises them and a
 * non-serializable part would make that fail. Either part is null until set.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A community's page: {expert: its leading expert, forum: the forum}.
 */
public class CommunitydetailsBean implements Serializable {
    /**
     * Held by reference; a caller's change to the returned ExpertBean changes this page too.
     */
    private ExpertBean expert;
    private ForumBean forum;

    public ExpertBean getExpert() {
        return expert;
    }

    public void setExpert(ExpertBean expert) {
        this.expert = expert;
    }

    public ForumBean getForum() {
        return forum;
    }

    public void setForum(ForumBean forum) {
        this.forum = forum;
    }

    public static class ExpertBean implements Serializable {
        private int id;
        private String name;
        private String photo;
        /**
         * Kept as text, not a number, so it cannot be compared or sorted numerically without
         * parsing.
         */
        private String level;
        private String orgName;
        private String industry;
        private String gwName;
        /**
         * An int count, 0 until set; nothing here keeps it in step with any list.
         */
        private int count;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getGwName() {
            return gwName;
        }

        public void setGwName(String gwName) {
            this.gwName = gwName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    public static class ForumBean implements Serializable {
        /**
         * The id field here is forumid, while ExpertBean uses id; code moving data between them
         * must map the names.
         */
        private int forumid;
        private String forumName;
        /**
         * May be null; callers showing it should allow for that.
         */
        private String description;

        public int getForumid() {
            return forumid;
        }

        public void setForumid(int forumid) {
            this.forumid = forumid;
        }

        public String getForumName() {
            return forumName;
        }

        public void setForumName(String forumName) {
            this.forumName = forumName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
