/*
 * Holds one page of expert questions as a list under result, each ExpertQusetionListResultBean
 * giving the asker, the expert, the text, time, address, counts and two picture lists. Apart from
 * the outer list and press, no field has a setter, so values reach these objects only by
 * reflection or from inside the class, and callers read them through the getters. press is the
 * only nested field with a setter, so a list can keep which row was pressed on the same object it
 * shows.
 */
package com.fenlenix.farmeraar.bean;

import java.util.List;

/** A page of questions to experts (result), as the expert question lists show them. */
public class ExpertQusetionListBean {
    private List<ExpertQusetionListResultBean> result;

    public List<ExpertQusetionListResultBean> getResult() {
        return result;
    }

    public void setResult(List<ExpertQusetionListResultBean> result) {
        this.result = result;
    }

    /**
     * One question: who asked it and the expert asked, its text, time, address (JSON), counts and
     * pictures (full size and small); press marks the row the user pressed.
     */
    public static class ExpertQusetionListResultBean {
        private int id;
        private String accountName;
        private String accountPic;
        private String expertName;
        private String expertPhoto;
        private String content;
        private String address;
        private String posttime;
        private int readcount;
        /**
         * replyCount is a String, unlike the int readcount, so any sum or comparison must parse it
         * first and cope with text that is not a number.
         */
        private String replyCount;
        private boolean press;
        /**
         * Full-size pictures reuse the picture type of ATHomeResponse while the small ones use
         * SmallPicBean below; the two lists are separate and nothing here ties their lengths or
         * order together.
         */
        private List<ATHomeResponse.OnetomoreBean.PicsBean> pics;
        private List<SmallPicBean> pics_small;

        public int getId() {
            return id;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAccountPic() {
            return accountPic;
        }

        public String getExpertName() {
            return expertName;
        }

        public String getExpertPhoto() {
            return expertPhoto;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public String getPosttime() {
            return posttime;
        }

        public int getReadcount() {
            return readcount;
        }

        public String getReplyCount() {
            return replyCount;
        }

        public boolean isPress() {
            return press;
        }

        public void setPress(boolean press) {
            this.press = press;
        }

        public List<ATHomeResponse.OnetomoreBean.PicsBean> getPics() {
            return pics;
        }

        public List<SmallPicBean> getPics_small() {
            return pics_small;
        }

        public static class SmallPicBean {
            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
