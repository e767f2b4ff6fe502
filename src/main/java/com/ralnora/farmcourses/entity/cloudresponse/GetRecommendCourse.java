/*
 * Holds a status code and a two-level payload. The outer object carries a DataBean, which in turn
 * carries the list of RecommendCourse entries, so a reader reaches the courses through
 * getData().getData(). Every field is plain state with a getter and setter and no checks. Nothing
 * is set at construction, so code starts at 0 and the nested references start as null until a
 * setter runs.
 */
package com.ralnora.farmcourses.entity.cloudresponse;

import java.util.List;

public class GetRecommendCourse {
    /**
     * Defaults to 0 until set; the class itself gives no meaning to any value.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This field has the same name as the outer field one level up, but this one is the list
         * itself.
         */
        private List<GetRecommendCourse.RecommendCourse> data;

        public List<GetRecommendCourse.RecommendCourse> getData() {
            return data;
        }

        public void setData(List<GetRecommendCourse.RecommendCourse> data) {
            this.data = data;
        }
    }

    public static class RecommendCourse {
        private String categoryId;
        private String searchUrl;
        private String title;
        private String middlePicture;
        /**
         * The counts are kept as strings, so any arithmetic or sorting on them needs a parse by
         * the caller, and that parse fails on empty or non-numeric text.
         */
        private String lessonNum;
        private String studentNum;
        private String id;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getSearchUrl() {
            return searchUrl;
        }

        public void setSearchUrl(String searchUrl) {
            this.searchUrl = searchUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMiddlePicture() {
            return middlePicture;
        }

        public void setMiddlePicture(String middlePicture) {
            this.middlePicture = middlePicture;
        }

        public String getLessonNum() {
            return lessonNum;
        }

        public void setLessonNum(String lessonNum) {
            this.lessonNum = lessonNum;
        }

        public String getStudentNum() {
            return studentNum;
        }

        public void setStudentNum(String studentNum) {
            this.studentNum = studentNum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
