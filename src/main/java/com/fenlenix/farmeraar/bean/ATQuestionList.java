/*
 * Wraps one page of questions in a single result list whose items, ResultBean, carry the poster,
 * text, place, time, counts and picture list of each question. Both the outer class and ResultBean
 * implement Serializable, which the outer one needs because serialising it walks into every item;
 * the list object itself must also be serializable at run time. Nothing is validated or copied.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of questions: {result: [...]}.
 */
public class ATQuestionList implements Serializable {
    /**
     * Null until set; an empty page and an unset one are different states, so readers should check
     * for null before calling size().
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
        /**
         * Kept as a String, unlike the int id, so comparisons must use equals, not ==.
         */
        private String roleid;
        private String content;
        private String address;
        private String posttime;
        private int readcount;
        private int replyCount;
        private int likeCount;
        /**
         * An int flag held as given; the class attaches no meaning to its values.
         */
        private int isfollow;
        /**
         * Stored and returned by reference, so changes a caller makes to the list are seen by this
         * item too.
         */
        private List<String> pics;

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

        public String getRoleid() {
            return roleid;
        }

        public void setRoleid(String roleid) {
            this.roleid = roleid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPosttime() {
            return posttime;
        }

        public void setPosttime(String posttime) {
            this.posttime = posttime;
        }

        public int getReadcount() {
            return readcount;
        }

        public void setReadcount(int readcount) {
            this.readcount = readcount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }
    }
}
