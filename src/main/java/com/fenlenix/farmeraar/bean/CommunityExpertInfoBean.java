/*
 * Holds one page of expert data: a single ChiefBean, a list of ExpertListBean entries, a page
 * number, a total count and a last-page flag. The two nested types carry the same fourteen fields
 * and accessors. They differ only in that questionField is a String in ChiefBean and an Object in
 * ExpertListBean. Nothing is computed here. The paging values are stored as received, so nothing
 * keeps isLastPage consistent with pageNo and totalNum.
 */
package com.fenlenix.farmeraar.bean;

import java.util.List;

public class CommunityExpertInfoBean {

    /**
     * Null until setChief runs. It is set independently of expertList, and nothing checks whether
     * the same person also appears in that list.
     */
    private ChiefBean chief;
    /**
     * pageNo and totalNum are ints with no range check. Because 0 is both the default and a value
     * that can be set, an unset bean cannot be told apart from a real zero.
     */
    private int pageNo;
    private int totalNum;
    private boolean isLastPage;
    private List<ExpertListBean> expertList;

    public ChiefBean getChief() {
        return chief;
    }

    public void setChief(ChiefBean chief) {
        this.chief = chief;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Under JavaBeans naming, isIsLastPage with setIsLastPage describes a property named
     * isLastPage, which matches the field name.
     */
    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<ExpertListBean> getExpertList() {
        return expertList;
    }

    public void setExpertList(List<ExpertListBean> expertList) {
        this.expertList = expertList;
    }

    /**
     * The chief entry. It has the same shape as ExpertListBean, except that questionField is typed
     * String here.
     */
    public static class ChiefBean {

        private int id;
        private int accountId;
        private String name;
        private String photo;
        private String posts;
        private String tecTitle;
        private String workUnit;
        /**
         * verify and isChief are ints here, while ExpertListsBean stores fields of the same names
         * as Strings. Values cannot be copied between the two types without a conversion.
         */
        private int verify;
        private String products;
        private int isChief;
        /**
         * industryTypeid is an Object, while industryType below it is a String. Callers must check
         * the runtime type of industryTypeid before casting it.
         */
        private Object industryTypeid;
        private String industryType;
        private String boardIndustry;
        private String questionField;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPosts() {
            return posts;
        }

        public void setPosts(String posts) {
            this.posts = posts;
        }

        public String getTecTitle() {
            return tecTitle;
        }

        public void setTecTitle(String tecTitle) {
            this.tecTitle = tecTitle;
        }

        public String getWorkUnit() {
            return workUnit;
        }

        public void setWorkUnit(String workUnit) {
            this.workUnit = workUnit;
        }

        public int getVerify() {
            return verify;
        }

        public void setVerify(int verify) {
            this.verify = verify;
        }

        public String getProducts() {
            return products;
        }

        public void setProducts(String products) {
            this.products = products;
        }

        public int getIsChief() {
            return isChief;
        }

        public void setIsChief(int isChief) {
            this.isChief = isChief;
        }

        public Object getIndustryTypeid() {
            return industryTypeid;
        }

        public void setIndustryTypeid(Object industryTypeid) {
            this.industryTypeid = industryTypeid;
        }

        public String getIndustryType() {
            return industryType;
        }

        public void setIndustryType(String industryType) {
            this.industryType = industryType;
        }

        public String getBoardIndustry() {
            return boardIndustry;
        }

        public void setBoardIndustry(String boardIndustry) {
            this.boardIndustry = boardIndustry;
        }

        public String getQuestionField() {
            return questionField;
        }

        public void setQuestionField(String questionField) {
            this.questionField = questionField;
        }
    }

    /**
     * A list entry in the page. It mirrors ChiefBean field for field, apart from the type of
     * questionField.
     */
    public static class ExpertListBean {

        private int id;
        private int accountId;
        private String name;
        private String photo;
        private String posts;
        private String tecTitle;
        private String workUnit;
        private int verify;
        private String products;
        private int isChief;
        private Object industryTypeid;
        private String industryType;
        private String boardIndustry;
        /**
         * A value from this Object field needs a cast before it can go into
         * ChiefBean.setQuestionField, which takes a String. Passing a String from ChiefBean into
         * this setter needs no cast.
         */
        private Object questionField;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPosts() {
            return posts;
        }

        public void setPosts(String posts) {
            this.posts = posts;
        }

        public String getTecTitle() {
            return tecTitle;
        }

        public void setTecTitle(String tecTitle) {
            this.tecTitle = tecTitle;
        }

        public String getWorkUnit() {
            return workUnit;
        }

        public void setWorkUnit(String workUnit) {
            this.workUnit = workUnit;
        }

        public int getVerify() {
            return verify;
        }

        public void setVerify(int verify) {
            this.verify = verify;
        }

        public String getProducts() {
            return products;
        }

        public void setProducts(String products) {
            this.products = products;
        }

        public int getIsChief() {
            return isChief;
        }

        public void setIsChief(int isChief) {
            this.isChief = isChief;
        }

        public Object getIndustryTypeid() {
            return industryTypeid;
        }

        public void setIndustryTypeid(Object industryTypeid) {
            this.industryTypeid = industryTypeid;
        }

        public String getIndustryType() {
            return industryType;
        }

        public void setIndustryType(String industryType) {
            this.industryType = industryType;
        }

        public String getBoardIndustry() {
            return boardIndustry;
        }

        public void setBoardIndustry(String boardIndustry) {
            this.boardIndustry = boardIndustry;
        }

        public Object getQuestionField() {
            return questionField;
        }

        public void setQuestionField(Object questionField) {
            this.questionField = questionField;
        }
    }
}
