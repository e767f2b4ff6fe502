/*
 * Wraps a list of forum entries, each with an id, name, picture, two counts, an int industry type
 * and an extra int type that starts at 0. The beans only store values, and nothing inside them
 * reads type.
 */
package com.fenlenix.farmeraar.bean;

import java.util.List;

public class PlateBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Shares its first six fields with ChoicePlateBean.ResultBean but has no expert name or flags,
     * only the extra type.
     */
    public static class ResultBean {

        private int forumid;
        private String forumName;
        private String forumPic;
        private int peopleNum;
        private int articleNum;
        private int industrytype;
        /**
         * type is the only field with an explicit initializer. Since 0 is also Java's default for
         * int, a bean whose type was never set looks the same as one set to 0.
         */
        private int type = 0;

        public int getIndustrytype() {
            return industrytype;
        }

        public void setIndustrytype(int industrytype) {
            this.industrytype = industrytype;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getForumid() {
            return forumid;
        }

        public void setForumid(int forumid) {
            this.forumid = forumid;
        }

        public String getForumName() {
            return forumName;
        }

        public void setForumName(String forumName) {
            this.forumName = forumName;
        }

        public String getForumPic() {
            return forumPic;
        }

        public void setForumPic(String forumPic) {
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
