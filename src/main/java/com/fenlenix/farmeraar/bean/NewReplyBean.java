/*
 * Holds the replies to a question: a total count and a list of ResultBean entries, each carrying
 * the replier's account data, role, text, place, time, its own reply and praise counts and two
 * flags. The outer class is Serializable while each reply is Parcelable, so a single reply can go
 * into an Intent or Bundle on its own. The Parcel constructor and writeToParcel must stay in
 * lockstep, reading and writing the fifteen fields in the same order with matching types, and
 * CREATOR is what Android uses to rebuild a reply from a Parcel.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The replies to a question: {replyCount, result: [...]}; a reply goes to its page as a Parcelable.
 */
public class NewReplyBean implements Serializable {
    /**
     * Stored as sent; it is a separate figure from result.size() and is never checked against it.
     */
    private int replyCount;
    private List<ResultBean> result;

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Parcelable {
        private int id;
        private int questionid;
        private int accountid;
        private String accountName;
        private String accountPic;
        private int roleType;
        private String roleName;
        private int experttype;
        private String content;
        private String address;
        private String time;
        /**
         * Per-reply count, independent of the outer replyCount.
         */
        private int replyCount;
        private int pointPraise;
        private boolean isPraise;
        private boolean isdelete;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getQuestionid() {
            return questionid;
        }

        public void setQuestionid(int questionid) {
            this.questionid = questionid;
        }

        public int getAccountid() {
            return accountid;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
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

        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public int getExperttype() {
            return experttype;
        }

        public void setExperttype(int experttype) {
            this.experttype = experttype;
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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getPointPraise() {
            return pointPraise;
        }

        public void setPointPraise(int pointPraise) {
            this.pointPraise = pointPraise;
        }

        public boolean isIsPraise() {
            return isPraise;
        }

        public void setIsPraise(boolean isPraise) {
            this.isPraise = isPraise;
        }

        public boolean isIsdelete() {
            return isdelete;
        }

        public void setIsdelete(boolean isdelete) {
            this.isdelete = isdelete;
        }

        /**
         * Public no-argument constructor so parsers and callers can create an empty reply and fill
         * it through setters; the Parcel constructor below is only for CREATOR.
         */
        public ResultBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; a Parcel has no field
         * names, so adding, removing or reordering a field on one side only shifts every later
         * value into the wrong field or type.
         */
        protected ResultBean(Parcel in) {
            id = in.readInt();
            questionid = in.readInt();
            accountid = in.readInt();
            accountName = in.readString();
            accountPic = in.readString();
            roleType = in.readInt();
            roleName = in.readString();
            experttype = in.readInt();
            content = in.readString();
            address = in.readString();
            time = in.readString();
            replyCount = in.readInt();
            pointPraise = in.readInt();
            // Booleans travel as one byte each: any non-zero byte reads back as true, and
            // writeToParcel only writes 1 or 0.
            isPraise = in.readByte() != 0;
            isdelete = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the contract with the Parcel constructor; a new field must be
            // added at the same position in both methods.
            dest.writeInt(id);
            dest.writeInt(questionid);
            dest.writeInt(accountid);
            // writeString accepts null and readString returns null for it, so unset strings
            // round-trip as null.
            dest.writeString(accountName);
            dest.writeString(accountPic);
            dest.writeInt(roleType);
            dest.writeString(roleName);
            dest.writeInt(experttype);
            dest.writeString(content);
            dest.writeString(address);
            dest.writeString(time);
            dest.writeInt(replyCount);
            dest.writeInt(pointPraise);
            dest.writeByte((byte) (isPraise ? 1 : 0));
            dest.writeByte((byte) (isdelete ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors; none of the fields is one.
            return 0;
        }

        /**
         * Android looks up this field by name to unparcel a ResultBean, so it must keep this name
         * and stay public static final.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                // Used by the framework for typed arrays; every slot starts as null.
                return new ResultBean[size];
            }
        };
    }
}
