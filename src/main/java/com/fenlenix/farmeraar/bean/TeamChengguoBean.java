/*
 * Models one page of a paged list: a page number, a last-page flag and the entries on that page,
 * each a ListBean with about thirty descriptive fields. Both classes are plain mutable holders
 * filled through setters and read through matching getters; no method validates, copies or
 * transforms a value.
 */
package com.fenlenix.farmeraar.bean;

import java.util.List;

public class TeamChengguoBean {

    /**
     * Page number of this response, read together with isLastPage to decide whether another page
     * exists after it.
     */
    private int pageNo;
    private boolean isLastPage;
    private List<ListBean> list;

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

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it change this
     * bean; it stays null until setList is called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry of the page. Fields typed Object accept any value assigned, so readers must check
     * for null and the runtime type before casting; int and long fields read back 0 when never
     * set.
     */
    public static class ListBean {

        private int id;
        /**
         * name and content are plain Strings with no default, so they read back null until set.
         */
        private String name;
        private Object keyword;
        /**
         * Held as a raw long; the bean does no conversion, so its unit and epoch come entirely
         * from whoever sets it.
         */
        private long createtime;
        /**
         * Two picture fields coexist: pics is one String and picList a List of Strings; neither is
         * derived from the other here, so each must be set on its own.
         */
        private String pics;
        private String iptype;
        private String ipaddress;
        private Object ipowner;
        private Object ipnumber;
        private Object ipcontent;
        private Object opinion;
        private Object knowledgetype;
        private Object winning;
        private Object maturity;
        private Object illustration;
        private Object appsituation;
        private String contacts;
        private String fax;
        private Object address;
        private Object starttime;
        private Object endtime;
        private String field;
        private Object trading;
        /**
         * expertid, accountid and checkid are ints, so an absent value reads back as 0 rather than
         * null; these fields alone cannot tell "unset" apart from an id of 0.
         */
        private int expertid;
        private int accountid;
        private int checkid;
        private String xzqhcode;
        private String content;
        private String expertName;
        /**
         * expertPic and filepicName are Object-typed, unlike expertName, so a caller wanting text
         * must check and cast.
         */
        private Object expertPic;
        private Object filepicName;
        private List<String> picList;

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

        public Object getKeyword() {
            return keyword;
        }

        public void setKeyword(Object keyword) {
            this.keyword = keyword;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public String getIptype() {
            return iptype;
        }

        public void setIptype(String iptype) {
            this.iptype = iptype;
        }

        public String getIpaddress() {
            return ipaddress;
        }

        public void setIpaddress(String ipaddress) {
            this.ipaddress = ipaddress;
        }

        public Object getIpowner() {
            return ipowner;
        }

        public void setIpowner(Object ipowner) {
            this.ipowner = ipowner;
        }

        public Object getIpnumber() {
            return ipnumber;
        }

        public void setIpnumber(Object ipnumber) {
            this.ipnumber = ipnumber;
        }

        public Object getIpcontent() {
            return ipcontent;
        }

        public void setIpcontent(Object ipcontent) {
            this.ipcontent = ipcontent;
        }

        public Object getOpinion() {
            return opinion;
        }

        public void setOpinion(Object opinion) {
            this.opinion = opinion;
        }

        public Object getKnowledgetype() {
            return knowledgetype;
        }

        public void setKnowledgetype(Object knowledgetype) {
            this.knowledgetype = knowledgetype;
        }

        public Object getWinning() {
            return winning;
        }

        public void setWinning(Object winning) {
            this.winning = winning;
        }

        public Object getMaturity() {
            return maturity;
        }

        public void setMaturity(Object maturity) {
            this.maturity = maturity;
        }

        public Object getIllustration() {
            return illustration;
        }

        public void setIllustration(Object illustration) {
            this.illustration = illustration;
        }

        public Object getAppsituation() {
            return appsituation;
        }

        public void setAppsituation(Object appsituation) {
            this.appsituation = appsituation;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getStarttime() {
            return starttime;
        }

        public void setStarttime(Object starttime) {
            this.starttime = starttime;
        }

        public Object getEndtime() {
            return endtime;
        }

        public void setEndtime(Object endtime) {
            this.endtime = endtime;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public Object getTrading() {
            return trading;
        }

        public void setTrading(Object trading) {
            this.trading = trading;
        }

        public int getExpertid() {
            return expertid;
        }

        public void setExpertid(int expertid) {
            this.expertid = expertid;
        }

        public int getAccountid() {
            return accountid;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }


        /**
         * Returns the same field setCheckid writes; the explicit this changes nothing.
         */
        public int getCheckid() {
            return this.checkid;
        }

        public void setCheckid(int checkid) {
            this.checkid = checkid;
        }

        public String getXzqhcode() {
            return xzqhcode;
        }

        public void setXzqhcode(String xzqhcode) {
            this.xzqhcode = xzqhcode;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getExpertName() {
            return expertName;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public Object getExpertPic() {
            return expertPic;
        }

        public void setExpertPic(Object expertPic) {
            this.expertPic = expertPic;
        }

        public Object getFilepicName() {
            return filepicName;
        }

        public void setFilepicName(Object filepicName) {
            this.filepicName = filepicName;
        }

        /**
         * Like getList on the outer class, hands out the stored reference, so edits through it are
         * visible to every holder of this entry.
         */
        public List<String> getPicList() {
            return picList;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }
    }
}
