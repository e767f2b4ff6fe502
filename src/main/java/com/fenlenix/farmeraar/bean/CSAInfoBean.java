/*
 * Holds one page of community items with its page number and a last-page flag, so a pager can tell
 * whether to ask for more. Items are ResultBean objects, Serializable like the page, since
 * serialising the page walks into each one.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of community information items: {pageNo, isLastPage, result: [...]}.
 */
public class CSAInfoBean implements Serializable {
    /**
     * 0 until set; nothing here checks it against the items held.
     */
    private int pageNo;
    /**
     * False until set, so an unset page looks as though more pages are left to load.
     */
    private boolean isLastPage;
    private List<ResultBean> result;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private int typeid;
        /**
         * Kept as a String, not a boolean; compare it with equals.
         */
        private String isturn;
        private String title;
        private String pic;
        /**
         * Stored as given; nothing here checks that it is a usable link.
         */
        private String href;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getIsturn() {
            return isturn;
        }

        public void setIsturn(String isturn) {
            this.isturn = isturn;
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

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }
}
