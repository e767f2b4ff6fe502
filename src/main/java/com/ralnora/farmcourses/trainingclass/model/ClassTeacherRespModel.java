/*
 * Models a reply that lists teachers: an int code, a message and a content list of
 * ClassTeacherModel entries, each with teacherName, majorInfoName, teacherImage and technicalTitle
 * as Strings. It follows the same code/content/message shape as the other class reply models, and
 * ClassTeacherModel does not implement Serializable.
 */
package com.ralnora.farmcourses.trainingclass.model;

import java.util.List;

public class ClassTeacherRespModel {
    private int code;
    /**
     * Null until set, and returned by reference rather than copied.
     */
    private List<ClassTeacherModel> content;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ClassTeacherModel> getContent() {
        return content;
    }

    public void setContent(List<ClassTeacherModel> content) {
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class ClassTeacherModel {
        private String teacherName;
        private String majorInfoName;
        /**
         * Kept as given; nothing here loads or checks it.
         */
        private String teacherImage;
        /**
         * Reads null when unset, so display code needs a fallback.
         */
        private String technicalTitle;

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getMajorInfoName() {
            return majorInfoName;
        }

        public void setMajorInfoName(String majorInfoName) {
            this.majorInfoName = majorInfoName;
        }

        public String getTeacherImage() {
            return teacherImage;
        }

        public void setTeacherImage(String teacherImage) {
            this.teacherImage = teacherImage;
        }

        public String getTechnicalTitle() {
            return technicalTitle;
        }

        public void setTechnicalTitle(String technicalTitle) {
            this.technicalTitle = technicalTitle;
        }
    }
}
