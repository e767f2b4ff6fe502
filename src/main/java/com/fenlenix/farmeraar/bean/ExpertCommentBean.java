/*
 * Wraps one expert in a single result object that carries the expert's name, photo, title, verify
 * value and the list of labels offered for a comment. The list is held by reference and may be
 * null until set.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The expert to comment on: {result: {name, photo, tecTitle, verify, allEvaluation: the comment labels}}.
 */
public class ExpertCommentBean implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private String name;
        private String photo;
        private String tecTitle;
        /**
         * An int here, while ExpertInfoBean.ResultBean keeps verify as a String; code moving
         * between them must convert.
         */
        private int verify;
        /**
         * Returned as the same list object, so a caller that edits it changes this bean's labels
         * too.
         */
        private List<String> allEvaluation;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getTecTitle() {
            return tecTitle;
        }

        public void setTecTitle(String tecTitle) {
            this.tecTitle = tecTitle;
        }

        public int getVerify() {
            return verify;
        }

        public void setVerify(int verify) {
            this.verify = verify;
        }

        public List<String> getAllEvaluation() {
            return allEvaluation;
        }

        public void setAllEvaluation(List<String> allEvaluation) {
            this.allEvaluation = allEvaluation;
        }
    }
}
