/*
 * Wraps a list of forum entries whose ResultBean can be written to an Android Parcel and rebuilt
 * from it. writeToParcel and the Parcel constructor must handle the nine fields in exactly the
 * same order and with the same types, because a Parcel is read back in sequence with no field
 * names. CREATOR is the hook Android uses to call that constructor. The outer MyFollowbean is not
 * Parcelable itself, so only single entries or arrays of them travel this way.
 */
package com.fenlenix.farmeraar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyFollowbean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Parcelable {

        private int industrytype;
        private boolean isOpen;
        private String expertName;
        private int articleNum;
        private boolean isAdd;
        private String forumName;
        private int peopleNum;
        private int forumid;
        private String forumPic;

        /**
         * The only declared constructor, and it is protected, so outside this package or its
         * subclasses instances come only from unparceling. It reads int, byte, String, int,
         * String, byte, int, int, String, matching writeToParcel position by position. Swapping
         * two reads of the same type, such as peopleNum and forumid, would silently exchange their
         * values.
         */
        protected ResultBean(Parcel in) {
            industrytype = in.readInt();
            // Booleans travel as one byte. True is written as 1 and false as 0, and any non-zero
            // byte reads back as true.
            isOpen = in.readByte() != 0;
            expertName = in.readString();
            articleNum = in.readInt();
            forumName = in.readString();
            isAdd = in.readByte() != 0;
            peopleNum = in.readInt();
            forumid = in.readInt();
            forumPic = in.readString();
        }

        /**
         * Android requires this public static CREATOR field on Parcelable types. createFromParcel
         * delegates to the constructor above, and newArray returns an array of nulls of the
         * requested size.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        public int getIndustrytype() {
            return industrytype;
        }

        public void setIndustrytype(int industrytype) {
            this.industrytype = industrytype;
        }

        public boolean isIsOpen() {
            return isOpen;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public String getExpertName() {
            return expertName;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public int getArticleNum() {
            return articleNum;
        }

        public void setArticleNum(int articleNum) {
            this.articleNum = articleNum;
        }

        public String getForumName() {
            return forumName;
        }

        public void setForumName(String forumName) {
            this.forumName = forumName;
        }

        public boolean isIsAdd() {
            return isAdd;
        }

        public void setIsAdd(boolean isAdd) {
            this.isAdd = isAdd;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(int peopleNum) {
            this.peopleNum = peopleNum;
        }

        public int getForumid() {
            return forumid;
        }

        public void setForumid(int forumid) {
            this.forumid = forumid;
        }

        public String getForumPic() {
            return forumPic;
        }

        public void setForumPic(String forumPic) {
            this.forumPic = forumPic;
        }

        /**
         * Writes in the same order the constructor reads. Adding a field means adding a write here
         * and a read at the same position there.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(industrytype);
            dest.writeByte((byte) (isOpen ? 1 : 0));
            dest.writeString(expertName);
            dest.writeInt(articleNum);
            dest.writeString(forumName);
            dest.writeByte((byte) (isAdd ? 1 : 0));
            dest.writeInt(peopleNum);
            dest.writeInt(forumid);
            dest.writeString(forumPic);
        }

        /**
         * Quotes the three String fields and leaves numbers and flags bare. For example,
         * industrytype 2 and isOpen false appear as ResultBean{industrytype=2, isOpen=false,
         * expertName='...'.
         */
        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("ResultBean{");
            sb.append("industrytype=").append(industrytype);
            sb.append(", isOpen=").append(isOpen);
            sb.append(", expertName='").append(expertName).append('\'');
            sb.append(", articleNum=").append(articleNum);
            sb.append(", forumName='").append(forumName).append('\'');
            sb.append(", isAdd=").append(isAdd);
            sb.append(", peopleNum=").append(peopleNum);
            sb.append(", forumid=").append(forumid);
            sb.append(", forumPic='").append(forumPic).append('\'');
            sb.append('}');
            return sb.toString();
        }

        /**
         * Returns 0 because none of the written fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}
