/*
 * Holds one expert's page: a ResultBean with the expert's details and counts, a replycount, and a
 * list of EvaluationBean comments. ResultBean is only Serializable, while EvaluationBean is both
 * Serializable and Parcelable, so a comment can also be put in an Android Bundle or Intent on its
 * own. The Parcelable side writes and reads its five fields in one fixed order, which the
 * constructor from Parcel and writeToParcel must keep in step.
 */
package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An expert's page: {result: the expert, replycount, evaluation: the users' comments (a page)}.
 */
public class ExpertInfoBean implements Serializable {
    private ResultBean result;
    /**
     * Held apart from the evaluation list, so its value need not equal evaluation.size(); nothing
     * here reconciles them.
     */
    private int replycount;
    /**
     * Null until set; held by reference, so edits to the returned list change this bean.
     */
    private List<EvaluationBean> evaluation;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getReplycount() {
        return replycount;
    }

    public void setReplycount(int replycount) {
        this.replycount = replycount;
    }

    public List<EvaluationBean> getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(List<EvaluationBean> evaluation) {
        this.evaluation = evaluation;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private String name;
        private String photo;
        /**
         * Held as a String, not a boolean; compare it with equals.
         */
        private String ischief;
        private String tectitle;
        private String verify;
        private String workunit;
        private String desfulfilment;
        private int articlecount;
        private int publiccount;
        /**
         * False until set; setting it changes only this object.
         */
        private boolean fans;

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

        public String getIschief() {
            return ischief;
        }

        public void setIschief(String ischief) {
            this.ischief = ischief;
        }

        public String getTectitle() {
            return tectitle;
        }

        public void setTectitle(String tectitle) {
            this.tectitle = tectitle;
        }

        public String getVerify() {
            return verify;
        }

        public void setVerify(String verify) {
            this.verify = verify;
        }

        public String getWorkunit() {
            return workunit;
        }

        public void setWorkunit(String workunit) {
            this.workunit = workunit;
        }

        public String getDesfulfilment() {
            return desfulfilment;
        }

        public void setDesfulfilment(String desfulfilment) {
            this.desfulfilment = desfulfilment;
        }

        public int getArticlecount() {
            return articlecount;
        }

        public void setArticlecount(int articlecount) {
            this.articlecount = articlecount;
        }

        public int getPubliccount() {
            return publiccount;
        }

        public void setPubliccount(int publiccount) {
            this.publiccount = publiccount;
        }

        public boolean isFans() {
            return fans;
        }

        public void setFans(boolean fans) {
            this.fans = fans;
        }
    }

    public static class EvaluationBean implements Parcelable, Serializable {
        private String accountName;
        private String accountPic;
        private String content;
        private String time;
        /**
         * An int held as given; no range is enforced, so any int, including a negative one, is
         * kept.
         */
        private int star;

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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        /**
         * Needed because the Parcel constructor replaces the implicit no-argument one; it leaves
         * all strings null and star at 0.
         */
        public EvaluationBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: accountName, accountPic, content, time,
         * then star. Swapping any two reads, say content and time, would silently put one's text
         * into the other.
         */
        protected EvaluationBean(Parcel in) {
            accountName = in.readString();
            accountPic = in.readString();
            content = in.readString();
            time = in.readString();
            star = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Adding a field means writing it here and reading it at the same position in the
            // Parcel constructor; a mismatch shifts every later value. Parcel writes null strings
            // and reads them back as null.
            dest.writeString(accountName);
            dest.writeString(accountPic);
            dest.writeString(content);
            dest.writeString(time);
            dest.writeInt(star);
        }

        @Override
        public int describeContents() {
            // 0 means no file descriptors are written into the parcel.
            return 0;
        }

        /**
         * Android looks up this public static CREATOR field to rebuild EvaluationBean objects from
         * a parcel; without it, unparcelling fails.
         */
        public static final Creator<EvaluationBean> CREATOR = new Creator<EvaluationBean>() {
            @Override
            public EvaluationBean createFromParcel(Parcel in) {
                return new EvaluationBean(in);
            }

            @Override
            public EvaluationBean[] newArray(int size) {
                // Returns an array of the given size with every slot null; it is used when a
                // parcel holds an array of these.
                return new EvaluationBean[size];
            }
        };
    }
}
