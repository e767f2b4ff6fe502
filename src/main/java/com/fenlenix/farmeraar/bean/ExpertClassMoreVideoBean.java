/*
 * Holds one page of lessons as a list of ExpertClassMoreVideoResult items with title, picture,
 * counts and the user's praise flag. It is close to ExpertClassBean.ExpertNewVideoBean but uses
 * title and readnumber where that one uses name and click, so the two cannot share binding code
 * unchanged.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of an expert class's lessons: {result: [...]}.
 */
public class ExpertClassMoreVideoBean implements Serializable {
    /**
     * Null until set; an empty page is a different state.
     */
    private List<ExpertClassMoreVideoResult> result;

    public List<ExpertClassMoreVideoResult> getResult() {
        return result;
    }

    public void setResult(List<ExpertClassMoreVideoResult> result) {
        this.result = result;
    }

    /**
     * Serializable like the outer page, so the list can be serialised with its items.
     */
    public static class ExpertClassMoreVideoResult implements Serializable {
        private int id;
        private String title;
        private String pic;
        /**
         * 0 until set; nothing here increments it.
         */
        private int readnumber;
        private int praise;
        private int reply;
        /**
         * False until set and independent of praise; toggling one leaves the other as it was.
         */
        private boolean ispraise;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getReadnumber() {
            return readnumber;
        }

        public void setReadnumber(int readnumber) {
            this.readnumber = readnumber;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public int getReply() {
            return reply;
        }

        public void setReply(int reply) {
            this.reply = reply;
        }

        public boolean ispraise() {
            return ispraise;
        }

        public void setIspraise(boolean ispraise) {
            this.ispraise = ispraise;
        }
    }
}
