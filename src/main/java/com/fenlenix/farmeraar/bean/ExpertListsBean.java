/*
 * Wraps a list of expert entries. Each ResultBean holds an account id and an id, a name, title,
 * photo, work unit, posts and products, a focus flag and two int counters. All values are stored
 * and returned as given, with no checks.
 */
package com.fenlenix.farmeraar.bean;

import java.util.List;

public class ExpertListsBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * accountId and the later id field are separate ints, and nothing here ties one to the
         * other.
         */
        private int accountId;
        private String name;
        /**
         * isChief and verify are Strings here, while CommunityExpertInfoBean holds fields of the
         * same names as ints. Moving a value between them needs parsing, and Integer.parseInt
         * throws NumberFormatException on non-numeric text.
         */
        private String isChief;
        private String tecTitle;
        private String photo;
        private String verify;
        private String products;
        /**
         * focus starts false and changes only through setFocus. Under JavaBeans naming, isFocus
         * with setFocus is the property focus.
         */
        private boolean focus;
        /**
         * answer and evaluation are plain ints that default to 0, with no range check.
         */
        private int answer;
        private int evaluation;
        private String workUnit;
        private int id;
        private String posts;

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public boolean isFocus() {
            return focus;
        }

        public void setFocus(boolean focus) {
            this.focus = focus;
        }

        public int getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(int evaluation) {
            this.evaluation = evaluation;
        }

        public String getWorkUnit() {
            return workUnit;
        }

        public void setWorkUnit(String workUnit) {
            this.workUnit = workUnit;
        }

        public int getAnswer() {
            return answer;
        }

        public void setAnswer(int answer) {
            this.answer = answer;
        }

        public String getIsChief() {
            return isChief;
        }

        public void setIsChief(String isChief) {
            this.isChief = isChief;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTecTitle() {
            return tecTitle;
        }

        public void setTecTitle(String tecTitle) {
            this.tecTitle = tecTitle;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getVerify() {
            return verify;
        }

        public void setVerify(String verify) {
            this.verify = verify;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPosts() {
            return posts;
        }

        public void setPosts(String posts) {
            this.posts = posts;
        }

        public String getProducts() {
            return products;
        }

        public void setProducts(String products) {
            this.products = products;
        }



    }
}
