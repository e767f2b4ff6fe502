/*
 * Holds a list of followed forum entries under a result field. Each ResultBean records a forum's
 * id, name, expert name, picture, member and article counts, and whether it has been added.
 */
package com.fenlenix.farmeraar.bean;

import java.util.List;

public class AllFollowBean {


    /**
     * Null until setResult is called; getResult hands back the stored list itself.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int forumid;
        private Object industrytype;
        private String forumName;
        /**
         * Primitive fields such as forumid, peopleNum and articleNum read as 0 when never set, and
         * isAdd reads as false.
         */
        private boolean isAdd;
        private String expertName;
        private Object forumPic;
        private int peopleNum;
        private int articleNum;

        public int getForumid() {
            return forumid;
        }

        public void setForumid(int forumid) {
            this.forumid = forumid;
        }

        public Object getIndustrytype() {
            return industrytype;
        }

        public void setIndustrytype(Object industrytype) {
            this.industrytype = industrytype;
        }

        public String getForumName() {
            return forumName;
        }

        public void setForumName(String forumName) {
            this.forumName = forumName;
        }

        /**
         * The boolean getter is named isIsAdd so that, under the JavaBeans is-prefix rule, the
         * property name stays isAdd.
         */
        public boolean isIsAdd() {
            return isAdd;
        }

        public void setIsAdd(boolean isAdd) {
            this.isAdd = isAdd;
        }

        public String getExpertName() {
            return expertName;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        /**
         * The picture is Object-typed, so callers must check its runtime type before use.
         */
        public Object getForumPic() {
            return forumPic;
        }

        public void setForumPic(Object forumPic) {
            this.forumPic = forumPic;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(int peopleNum) {
            this.peopleNum = peopleNum;
        }

        public int getArticleNum() {
            return articleNum;
        }

        public void setArticleNum(int articleNum) {
            this.articleNum = articleNum;
        }
    }
}
