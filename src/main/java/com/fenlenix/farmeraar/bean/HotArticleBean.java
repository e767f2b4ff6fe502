/*
 * Holds a page of forum articles under result; each ResultBean carries the author (account id,
 * name, picture, role type), title, content, creation time as a long, like, read and reply counts,
 * whether the current user has praised it, and three string lists for images, videos and video
 * pictures. Every field has both a getter and a setter, so a row can be changed in place, for
 * instance flipping isPraise together with likecount, without loading the page again. The wrapper
 * and ResultBean are both Serializable, as Java needs for every object reached through the list.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of forum articles: {result: [...]}.
 */
public class HotArticleBean implements Serializable {
    /**
     * Null until set; an absent page and an empty page are different states for a caller.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private int accountid;
        private String accountname;
        private String accountPic;
        private int roleType;
        private String title;
        private String content;
        /**
         * createtime is a long, unlike the String post times of the question beans, so it must be
         * converted before it can be shown as a date.
         */
        private long createtime;
        private int likecount;
        private int readcount;
        private int replycount;
        /**
         * The getter is isIsPraise and the setter setIsPraise, derived from the field name, so a
         * tool that maps by JavaBeans property names sees the property as isPraise, not praise.
         */
        private boolean isPraise;
        private List<String> imageList;
        /**
         * videoList and videoPicList are separate lists with no size check between them, so code
         * pairing a video with its picture by index must check both sizes first.
         */
        private List<String> videoList;
        private List<String> videoPicList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAccountid() {
            return accountid;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public String getAccountname() {
            return accountname;
        }

        public void setAccountname(String accountname) {
            this.accountname = accountname;
        }

        public String getAccountPic() {
            return accountPic;
        }

        public void setAccountPic(String accountPic) {
            this.accountPic = accountPic;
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

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getLikecount() {
            return likecount;
        }

        public void setLikecount(int likecount) {
            this.likecount = likecount;
        }

        public int getReadcount() {
            return readcount;
        }

        public void setReadcount(int readcount) {
            this.readcount = readcount;
        }

        public int getReplycount() {
            return replycount;
        }

        public void setReplycount(int replycount) {
            this.replycount = replycount;
        }

        public boolean isIsPraise() {
            return isPraise;
        }

        public void setIsPraise(boolean isPraise) {
            this.isPraise = isPraise;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public List<String> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<String> videoList) {
            this.videoList = videoList;
        }

        public List<String> getVideoPicList() {
            return videoPicList;
        }

        public void setVideoPicList(List<String> videoPicList) {
            this.videoPicList = videoPicList;
        }
    }
}
