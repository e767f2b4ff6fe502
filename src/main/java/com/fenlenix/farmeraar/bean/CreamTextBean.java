/*
 * Holds a list of forum articles, each a CreamTextResultBean with author, text, media, time,
 * counts and the current user's praise flag. The outer list and each item are Serializable
 * together, so the whole page can be serialised in one step. All values are stored and returned as
 * given; nothing is parsed, counted or checked here.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Selected (cream) articles of a forum: {result: [...]}.
 */
public class CreamTextBean implements Serializable {
    /**
     * Null until set, which readers must tell apart from an empty list.
     */
    private List<CreamTextResultBean> result;

    public List<CreamTextResultBean> getResult() {
        return result;
    }

    public void setResult(List<CreamTextResultBean> result) {
        this.result = result;
    }

    public static class CreamTextResultBean implements Serializable {
        private int id;
        private int accountId;
        private String name;
        private String photo;
        /**
         * An int, while ATQuestionList.ResultBean keeps its role as a String; the two are not
         * interchangeable without conversion.
         */
        private int roleType;
        private String title;
        private String content;
        /**
         * A single String rather than a list; any splitting into parts is left to callers.
         */
        private String images;
        /**
         * Like images, videos and videoPics are single Strings; nothing here ties their entries to
         * each other.
         */
        private String videos;
        private String videoPics;
        /**
         * Kept as text; sorting by it compares strings, not times.
         */
        private String createTime;
        private int readCount;
        private int replyCount;
        /**
         * Count held as given; setting ispointpraise does not change it, so callers toggling
         * praise must update both.
         */
        private int pointpraise;
        /**
         * Defaults to false; it is read through ispointpraise() and written through
         * setIspointpraise().
         */
        private boolean ispointpraise;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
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

        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getVideos() {
            return videos;
        }

        public void setVideos(String videos) {
            this.videos = videos;
        }

        public String getVideoPics() {
            return videoPics;
        }

        public void setVideoPics(String videoPics) {
            this.videoPics = videoPics;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getPointpraise() {
            return pointpraise;
        }

        public void setPointpraise(int pointpraise) {
            this.pointpraise = pointpraise;
        }

        public boolean ispointpraise() {
            return ispointpraise;
        }

        public void setIspointpraise(boolean ispointpraise) {
            this.ispointpraise = ispointpraise;
        }
    }
}
