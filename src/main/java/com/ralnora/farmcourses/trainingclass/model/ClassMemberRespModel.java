/*
 * Models a reply that lists class members: an int code, a message and a content list of
 * ClassMemberModel entries, each holding a name, mobile, member type and image url, all Strings.
 * Unlike the base and teaching-material entries, this nested class does not implement
 * Serializable.
 */
package com.ralnora.farmcourses.trainingclass.model;

import java.util.List;

public class ClassMemberRespModel {
    private int code;
    /**
     * Null until setContent is called, so callers check it before iterating.
     */
    private List<ClassMemberModel> content;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ClassMemberModel> getContent() {
        return content;
    }

    public void setContent(List<ClassMemberModel> content) {
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class ClassMemberModel {
        private String memberName;
        private String memberMobile;
        /**
         * A free-form String; no set of allowed values is enforced here.
         */
        private String memberType;
        /**
         * Stored exactly as given; nothing here loads or checks it.
         */
        private String imageUrl;

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberMobile() {
            return memberMobile;
        }

        public void setMemberMobile(String memberMobile) {
            this.memberMobile = memberMobile;
        }

        public String getMemberType() {
            return memberType;
        }

        public void setMemberType(String memberType) {
            this.memberType = memberType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
