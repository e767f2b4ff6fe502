/*
 * Holds a list of answers under result, each reduced to an id, the author's name, the text and a
 * time string. It carries a subset of ReplyResponse's entry fields, and its ResultBean is a
 * separate type, so entries of the two classes cannot be mixed in one list.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answers to a reply: {result: [...]}.
 */
public class ReplyResonse implements Serializable {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Plain holder; time stays a string and is not parsed here.
     */
    public static class ResultBean implements Serializable {
        private int id;
        private String accountName;
        private String content;
        private String time;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
