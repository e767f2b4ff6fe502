/*
 * Holds a course-category response as a tree. The top level carries an int code, a message and a
 * DataBean, whose list holds ChildGroup nodes. Each node can nest further ChildGroup children and
 * its own list of GetRecommendCourse.RecommendCourse items. Each node also has an id, a name, a
 * search url, a description and an int icon resource id.
 */
package com.ralnora.farmcourses.entity.cloudresponse;

import java.util.List;

public class GetCourseCategory {
    private int code;
    private DataBean data;
    private String message;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * ChildGroup is an inner, non-static class, so creating one with new needs an enclosing
     * GetCourseCategory instance, unlike the static DataBean.
     */
    public class ChildGroup {
        /**
         * childs makes the structure recursive, with no depth limit here; a leaf node has childs
         * null or empty.
         */
        private List<ChildGroup> childs;
        private List<GetRecommendCourse.RecommendCourse> courses;
        private String id;
        private String searchUrl;
        private String name;
        /**
         * iconResID is a primitive int, so a node without an icon carries 0.
         */
        private int iconResID;
        private String description;

        public List<ChildGroup> getChilds() {
            return childs;
        }

        public void setChilds(List<ChildGroup> childs) {
            this.childs = childs;
        }

        public List<GetRecommendCourse.RecommendCourse> getCourses() {
            return courses;
        }

        public void setCourses(List<GetRecommendCourse.RecommendCourse> courses) {
            this.courses = courses;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSearchUrl() {
            return searchUrl;
        }

        public void setSearchUrl(String searchUrl) {
            this.searchUrl = searchUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIconResID() {
            return iconResID;
        }

        public void setIconResID(int iconResID) {
            this.iconResID = iconResID;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * DataBean is static and only wraps the list of top-level groups.
     */
    public static class DataBean {
        private List<ChildGroup> data;

        public List<ChildGroup> getData() {
            return data;
        }

        public void setData(List<ChildGroup> data) {
            this.data = data;
        }
    }
}
