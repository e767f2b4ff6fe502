/*
 * Holds a list of answers under result, each with the author's account id, name, picture and role
 * name, a second account id and name, the text, place, time and a deletion flag. Every member only
 * stores or returns its field, so unset strings are null, ints 0 and the flag false. Every level
 * is Serializable, so the list can be passed between screens as one value.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answers to a reply: {result: [...]}.
 */
public class ReplyResponse implements Serializable {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested and built without an outer instance; its fields differ from
     * NewReplyBean.ResultBean and, unlike that class, it is not Parcelable.
     */
    public static class ResultBean implements Serializable {
        private int id;
        private int accountid;
        private String accountName;
        private String accountPic;
        private String roleName;
        private int experttype;
        /**
         * Together with replyAccountName this is a second account pair next to the author's
         * accountid and accountName; the two pairs are set independently and nothing here links or
         * checks them.
         */
        private int replyAccountId;
        private String replyAccountName;
        private String content;
        private String address;
        private String time;
        /**
         * Plain flag, false until set; nothing in this class acts on it.
         */
        private boolean isdelete;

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

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public int getExperttype() {
            return experttype;
        }

        public void setExperttype(int experttype) {
            this.experttype = experttype;
        }

        public int getReplyAccountId() {
            return replyAccountId;
        }

        public void setReplyAccountId(int replyAccountId) {
            this.replyAccountId = replyAccountId;
        }

        public String getReplyAccountName() {
            return replyAccountName;
        }

        public void setReplyAccountName(String replyAccountName) {
            this.replyAccountName = replyAccountName;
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

        public boolean isdelete() {
            return isdelete;
        }

        public void setIsdelete(boolean isdelete) {
            this.isdelete = isdelete;
        }
    }
}
