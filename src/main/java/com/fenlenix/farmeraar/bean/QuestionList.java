/*
 * Holds a list of question summaries under result, each with the asker's name and picture, place,
 * text, a type given as a string, time, like and reply counts and a like flag. The members only
 * store and return values, so result is null until set and the counts start at 0. Every level is
 * Serializable, so a page can be passed between screens as one value.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of questions with likes: {result: [...]}.
 */
public class QuestionList implements Serializable {
    /**
     * Null until set; callers must handle it separately from an empty list.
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
        private String accountName;
        private String accountPic;
        private String address;
        private String content;
        /**
         * A string here, unlike the int ids in QuestionTypeBean and SearchTypeBean.
         */
        private String type;
        private String time;
        /**
         * Stored as given; setIsLike does not change likeCount, so a caller that toggles a like
         * must update both values itself.
         */
        private int likeCount;
        private int replyCount;
        private boolean isLike;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountPic() {
            return accountPic;
        }

        public void setAccountPic(String accountPic) {
            this.accountPic = accountPic;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }
    }
}
