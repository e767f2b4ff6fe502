/*
 * Wraps a list of forum entries. Each ResultBean carries an id, name, picture, two counts, an int
 * industry type, an expert name and three booleans. Entries are only stored and returned. The
 * booleans start false and change only through their setters.
 */
package com.fenlenix.farmeraar.bean;

import java.util.List;

public class ChoicePlateBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * forumid is the only id in an entry. Nothing here checks for duplicate ids across the
         * list.
         */
        private int forumid;
        private String forumName;
        private String forumPic;
        private int peopleNum;
        private int articleNum;
        private int industrytype;
        private String expertName;
        private boolean isAdd;
        private boolean isPress;
        private boolean checked;

        public int getIndustrytype() {
            return industrytype;
        }

        public void setIndustrytype(int industrytype) {
            this.industrytype = industrytype;
        }

        /**
         * Under JavaBeans rules, isPress with setPress names a property called press, while
         * isIsAdd with setIsAdd below names a property called isAdd. Any code matching accessors
         * by name sees these exact spellings.
         */
        public boolean isPress() {
            return isPress;
        }

        public void setPress(boolean press) {
            isPress = press;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getExpertName() {
            return expertName;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public int getArticleNum() {
            return articleNum;
        }

        public void setArticleNum(int articleNum) {
            this.articleNum = articleNum;
        }

        public String getForumName() {
            return forumName;
        }

        public void setForumName(String forumName) {
            this.forumName = forumName;
        }

        public boolean isIsAdd() {
            return isAdd;
        }

        public void setIsAdd(boolean isAdd) {
            this.isAdd = isAdd;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(int peopleNum) {
            this.peopleNum = peopleNum;
        }

        public int getForumid() {
            return forumid;
        }

        public void setForumid(int forumid) {
            this.forumid = forumid;
        }

        public String getForumPic() {
            return forumPic;
        }

        public void setForumPic(String forumPic) {
            this.forumPic = forumPic;
        }
    }
}
