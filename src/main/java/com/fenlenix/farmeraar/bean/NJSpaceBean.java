/*
 * Carries a user's space: name, photo, type and state ints, an expert account id, counts of
 * follows, fans, likes and questions, a score, a service count and area, two string lists, and the
 * questions the user asked in question. Each QuestionBean is a trimmed question with its own time
 * field and only full pictures, reusing NJHomeMineListBean.ResultBean.PicsBean, so a picture path
 * read from either bean has the same shape. Every field has a getter and setter, and both levels
 * are Serializable so the whole space can go through Java serialization.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A user's space: counts, tags and the questions asked.
 */
public class NJSpaceBean implements Serializable {
    private String name;
    private String photo;
    /**
     * typeid and state are plain ints that default to 0 when never set, so a missing value and a
     * real 0 cannot be told apart.
     */
    private int typeid;
    private int state;
    private int experaccountid;
    private int concerned;
    private int fans;
    private int likecount;
    private int qacount;
    /**
     * scoreCount is a double and can hold fractions such as 4.5, while serviceCount below is a
     * String and must be parsed before any arithmetic, which can fail on text that is not a
     * number.
     */
    private double scoreCount;
    private String serviceCount;
    /**
     * servicearea is a single string, not a list like productsList and myattentionList below.
     */
    private String servicearea;
    /**
     * Both lists hold bare strings and are null when never set, which a caller must tell apart
     * from an empty list before iterating.
     */
    private List<String> productsList;
    private List<String> myattentionList;
    private List<QuestionBean> question;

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

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getExperaccountid() {
        return experaccountid;
    }

    public void setExperaccountid(int experaccountid) {
        this.experaccountid = experaccountid;
    }

    public int getConcerned() {
        return concerned;
    }

    public void setConcerned(int concerned) {
        this.concerned = concerned;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getLikecount() {
        return likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public int getQacount() {
        return qacount;
    }

    public void setQacount(int qacount) {
        this.qacount = qacount;
    }

    public double getScoreCount() {
        return scoreCount;
    }

    public void setScoreCount(double scoreCount) {
        this.scoreCount = scoreCount;
    }

    public String getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(String serviceCount) {
        this.serviceCount = serviceCount;
    }

    public String getServicearea() {
        return servicearea;
    }

    public void setServicearea(String servicearea) {
        this.servicearea = servicearea;
    }

    public List<String> getProductsList() {
        return productsList;
    }

    public void setProductsList(List<String> productsList) {
        this.productsList = productsList;
    }

    public List<String> getMyattentionList() {
        return myattentionList;
    }

    public void setMyattentionList(List<String> myattentionList) {
        this.myattentionList = myattentionList;
    }

    public List<QuestionBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<QuestionBean> question) {
        this.question = question;
    }

    public static class QuestionBean implements Serializable {
        private int id;
        private String accountName;
        private String accountPic;
        private String content;
        /**
         * address is text as in the home list beans, to be read into NJAddressBean or NJAddressTwo
         * before its parts are shown.
         */
        private String address;
        private String phonename;
        /**
         * This field is called time where NJHomeMineListBean.ResultBean uses posttime, so code
         * moving a question between the two beans must copy it by hand; both are Strings.
         */
        private String time;
        private int readcount;
        private int replyCount;
        private int likeCount;
        /**
         * Only full pictures are held here, with no small-picture list as in
         * NJHomeMineListBean.ResultBean, so views of these questions have just these paths to
         * show.
         */
        private List<NJHomeMineListBean.ResultBean.PicsBean> pics;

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

        public String getAccountPic() {
            return accountPic;
        }

        public void setAccountPic(String accountPic) {
            this.accountPic = accountPic;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhonename() {
            return phonename;
        }

        public void setPhonename(String phonename) {
            this.phonename = phonename;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getReadcount() {
            return readcount;
        }

        public void setReadcount(int readcount) {
            this.readcount = readcount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public List<NJHomeMineListBean.ResultBean.PicsBean> getPics() {
            return pics;
        }

        public void setPics(List<NJHomeMineListBean.ResultBean.PicsBean> pics) {
            this.pics = pics;
        }
    }
}
