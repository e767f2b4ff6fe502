/*
 * Holds one question as parsed data: a top-level isShow flag plus a nested QuestionBean with the
 * asker's name and picture, the text, place, time, a reply count and a list of picture paths.
 * Every member only stores or returns its field, with no checks or defaults, so unset strings and
 * the pics list stay null and ints stay 0. All three nesting levels are Serializable, so the whole
 * object can be passed on as one Serializable value.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A question with its details: {isShow, question: {...}}.
 */
public class NewQuestionBean implements Serializable {
    /**
     * Only stored and returned; nothing in these classes reads it, so its effect depends entirely
     * on callers.
     */
    private boolean isShow;
    private QuestionBean question;

    public boolean isIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    /**
     * Static nested, so it can be built and deserialized without an outer NewQuestionBean
     * instance.
     */
    public static class QuestionBean implements Serializable {
        private int id;
        private int accountid;
        private int state;
        private String accountName;
        private String accountPic;
        private int experttype;
        private String content;
        private String address;
        private String time;
        /**
         * Carried as given and not derived from pics or any other list here, so it need not match
         * any list's size.
         */
        private int replyCount;
        /**
         * Null until set; callers iterating it must handle null as well as an empty list.
         */
        private List<PicsBean> pics;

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

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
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

        public int getExperttype() {
            return experttype;
        }

        public void setExperttype(int experttype) {
            this.experttype = experttype;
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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        public void setPics(List<PicsBean> pics) {
            this.pics = pics;
        }

        /**
         * Each entry holds only a path string for one picture; how that path is resolved is left
         * to the caller.
         */
        public static class PicsBean implements Serializable {
            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
