/*
 * Holds just a question's id, text and picture list inside a single question field, a smaller
 * shape than NewQuestionBean. Getters and setters store and return values unchanged, so anything
 * unset is null or 0.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A question's content and pictures.
 */
public class QuestionContentBean implements Serializable {
    private QuestionBean question;

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    /**
     * Static nested and Serializable, so it can be built and passed on without the outer wrapper.
     */
    public static class QuestionBean implements Serializable {
        private int id;
        private String content;
        /**
         * Null when unset; each PicsBean carries one path string.
         */
        private List<PicsBean> pics;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        public void setPics(List<PicsBean> pics) {
            this.pics = pics;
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
