/*
 * Holds one question together with the replies to it as plain mutable objects: the outer object
 * keeps a QuestionBean and a ReplysBean, and ReplysBean in turn keeps a list of ResultBean
 * entries. No member does any work beyond storing and returning a value, so every getter returns
 * exactly the reference or number last passed to its setter. Until a setter runs, object and list
 * fields are null, numeric fields 0 and flags false. Callers must therefore be ready for a null at
 * each level of a chain such as getReplys().getResult().
 */
package com.fenlenix.farmeraar.bean;

import java.util.List;

public class AskExpertConversationBean {

    private QuestionBean question;
    private ReplysBean replys;

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    public ReplysBean getReplys() {
        return replys;
    }

    public void setReplys(ReplysBean replys) {
        this.replys = replys;
    }

    /**
     * The question itself: text, time, asking account, an expert id, optional audio and video
     * files with their lengths and a video image path, an int industry type, and a list of picture
     * entries. Every field is stored as given, with no checks.
     */
    public static class QuestionBean {

        private int id;
        private String content;
        private String time;
        private String accountName;
        private int accountid;
        private String accountPic;
        private int expertid;
        private String videoimgpath;
        /**
         * The two length ints are kept apart from the file fields. Nothing here checks one against
         * the other, so a length of 0 can sit beside a non-null file path, or the reverse.
         */
        private int videolen;
        private int audiolen;
        private int industryType;
        private String audiofile;
        private String videofile;
        /**
         * setPics keeps the list passed in and getPics returns that same object. A change a caller
         * makes to it is therefore seen by every other holder of this bean.
         */
        private List<PicsBean> pics;
        private boolean isShow;
        private boolean canReply;

        public int getIndustryType() {
            return industryType;
        }

        public void setIndustryType(int industryType) {
            this.industryType = industryType;
        }

        public boolean isCanReply() {
            return canReply;
        }

        public void setCanReply(boolean canReply) {
            this.canReply = canReply;
        }

        /**
         * Under JavaBeans naming, isShow with setShow describes a boolean property called show,
         * while the field itself is named isShow. Code that maps by accessor names and code that
         * maps by field names would therefore use different keys for this value.
         */
        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public String getAccountPic() {
            return accountPic;
        }

        public void setAccountPic(String accountPic) {
            this.accountPic = accountPic;
        }

        public int getAccountid() {
            return accountid;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public int getExpertid() {
            return expertid;
        }

        public void setExpertid(int expertid) {
            this.expertid = expertid;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getVideofile() {
            return videofile;
        }

        public void setVideofile(String videofile) {
            this.videofile = videofile;
        }

        public String getAudiofile() {
            return audiofile;
        }

        public void setAudiofile(String audiofile) {
            this.audiofile = audiofile;
        }

        public int getAudiolen() {
            return audiolen;
        }

        public void setAudiolen(int audiolen) {
            this.audiolen = audiolen;
        }

        public int getVideolen() {
            return videolen;
        }

        public void setVideolen(int videolen) {
            this.videolen = videolen;
        }

        public String getVideoimgpath() {
            return videoimgpath;
        }

        public void setVideoimgpath(String videoimgpath) {
            this.videoimgpath = videoimgpath;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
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

        /**
         * One picture entry, holding only a path string exactly as set.
         */
        public static class PicsBean {

            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }

    /**
     * Carries one expertName and expertPic for the whole reply list. Per-reply identity lives in
     * ResultBean, which has its own accountName and accountPic.
     */
    public static class ReplysBean {

        private String expertPic;
        private String expertName;
        private List<ResultBean> result;

        public String getExpertPic() {
            return expertPic;
        }

        public void setExpertPic(String expertPic) {
            this.expertPic = expertPic;
        }

        public String getExpertName() {
            return expertName;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        /**
         * Returns the stored list itself, or null if setResult was never called.
         */
        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * One reply. It has the same media fields as QuestionBean, plus questionid, roleType, a
         * pic string and an untyped experttype.
         */
        public static class ResultBean {

            private int id;
            private String content;
            private String time;
            /**
             * Declared as Object, so it holds whatever value is set without conversion. A reader
             * must check the runtime type before casting, or a ClassCastException follows.
             */
            private Object experttype;
            private String accountName;
            private int roleType;
            private int accountid;
            /**
             * questionid is a separate int from id above. Nothing here links it to
             * QuestionBean.getId(), so any match between them depends on whoever fills the beans.
             */
            private int questionid;
            private String pic;
            private String accountPic;
            private String videoimgpath;
            private int videolen;
            private int audiolen;
            private String videofile;
            private String audiofile;

            public String getVideofile() {
                return videofile;
            }

            public void setVideofile(String videofile) {
                this.videofile = videofile;
            }

            public String getAudiofile() {
                return audiofile;
            }

            public void setAudiofile(String audiofile) {
                this.audiofile = audiofile;
            }

            public int getAudiolen() {
                return audiolen;
            }

            public void setAudiolen(int audiolen) {
                this.audiolen = audiolen;
            }

            public int getVideolen() {
                return videolen;
            }

            public void setVideolen(int videolen) {
                this.videolen = videolen;
            }

            public String getVideoimgpath() {
                return videoimgpath;
            }

            public void setVideoimgpath(String videoimgpath) {
                this.videoimgpath = videoimgpath;
            }


            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getAccountPic() {
                return accountPic;
            }

            public void setAccountPic(String accountPic) {
                this.accountPic = accountPic;
            }

            public int getAccountid() {
                return accountid;
            }

            public void setAccountid(int accountid) {
                this.accountid = accountid;
            }

            public int getQuestionid() {
                return questionid;
            }

            public void setQuestionid(int questionid) {
                this.questionid = questionid;
            }

            public String getAccountName() {
                return accountName;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public Object getExperttype() {
                return experttype;
            }

            public void setExperttype(Object experttype) {
                this.experttype = experttype;
            }

            public int getRoleType() {
                return roleType;
            }

            public void setRoleType(int roleType) {
                this.roleType = roleType;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
