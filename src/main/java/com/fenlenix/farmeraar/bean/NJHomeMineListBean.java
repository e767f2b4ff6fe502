/*
 * Holds one page of questions with a status code, a message and the list in result; each
 * ResultBean is one question with its asker, role type, text, address text, products, post time,
 * counts, phone name, countdown, show and delete flags and two picture lists. PicsBean, a single
 * path, serves both the full and the small pictures, and NJSpaceBean.QuestionBean reuses it too.
 * Every field has a setter, so a question's counts or flags can change in place without a new
 * object. All levels are Serializable.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of questions: {status, message, result: [...]}.
 */
public class NJHomeMineListBean implements Serializable {
    /**
     * status and message sit beside result with nothing tying them together here, so result can be
     * null or empty whatever status holds.
     */
    private int status;
    private String message;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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
        private int roletype;
        private String content;
        /**
         * address is text, not parsed parts; NJAddressBean and NJAddressTwo in this package hold
         * the parts such text is read into.
         */
        private String address;
        /**
         * products holds bare strings, each with no id beside it.
         */
        private List<String> products;
        private String posttime;
        private int readcount;
        private int replyCount;
        private int likeCount;
        private String phonename;
        /**
         * countdown is an int with no unit stated in this class; it is 0 when never set.
         */
        private int countdown;
        /**
         * The getters are named isshow() and isdelete(), so tools mapping by JavaBeans rules see
         * properties show and delete, while the setters setIsshow and setIsdelete name properties
         * isshow and isdelete.
         */
        private boolean isshow;
        private boolean isdelete;
        private List<PicsBean> pics;
        /**
         * pics_small uses the same PicsBean as pics, but the lists are independent, so the small
         * picture at an index matches the full one at that index only if the source keeps them
         * aligned.
         */
        private List<PicsBean> pics_small;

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

        public int getRoletype() {
            return roletype;
        }

        public void setRoletype(int roletype) {
            this.roletype = roletype;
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

        public List<String> getProducts() {
            return products;
        }

        public void setProducts(List<String> products) {
            this.products = products;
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

        public String getPhonename() {
            return phonename;
        }

        public void setPhonename(String phonename) {
            this.phonename = phonename;
        }

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public boolean isshow() {
            return isshow;
        }

        public void setIsshow(boolean isshow) {
            this.isshow = isshow;
        }

        public boolean isdelete() {
            return isdelete;
        }

        public void setIsdelete(boolean isdelete) {
            this.isdelete = isdelete;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        public void setPics(List<PicsBean> pics) {
            this.pics = pics;
        }

        public List<PicsBean> getPics_small() {
            return pics_small;
        }

        public void setPics_small(List<PicsBean> pics_small) {
            this.pics_small = pics_small;
        }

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
