/*
 * Groups an expert class page into three lists that share one item type, ExpertNewVideoBean, so
 * one adapter can show any of them. Each list is set and read on its own, may be null until set,
 * and is held by reference. Items carry the lesson's name, picture, counts and the user's praise
 * flag.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An expert class page: the top, newest and earlier lessons.
 */
public class ExpertClassBean implements Serializable {
    private List<ExpertNewVideoBean> topResult;
    private List<ExpertNewVideoBean> newResult;
    /**
     * Named histiryResult in its field, getter and setter; a rename must change all three
     * together.
     */
    private List<ExpertNewVideoBean> histiryResult;

    public List<ExpertNewVideoBean> getTopResult() {
        return topResult;
    }

    public void setTopResult(List<ExpertNewVideoBean> topResult) {
        this.topResult = topResult;
    }

    public List<ExpertNewVideoBean> getNewResult() {
        return newResult;
    }

    public void setNewResult(List<ExpertNewVideoBean> newResult) {
        this.newResult = newResult;
    }

    public List<ExpertNewVideoBean> getHistiryResult() {
        return histiryResult;
    }

    public void setHistiryResult(List<ExpertNewVideoBean> histiryResult) {
        this.histiryResult = histiryResult;
    }

    /**
     * Static nested, so instances need no ExpertClassBean and can be built on their own.
     */
    public static class ExpertNewVideoBean implements Serializable {
        private int id;
        private String name;
        private String pic;
        /**
         * The click, praise and reply counts are plain ints, 0 until set and never derived here.
         */
        private int click;
        private int praise;
        private int reply;
        /**
         * False until set; flipping it does not change praise, so both must be updated together.
         */
        private boolean ispraise;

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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getClick() {
            return click;
        }

        public void setClick(int click) {
            this.click = click;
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
