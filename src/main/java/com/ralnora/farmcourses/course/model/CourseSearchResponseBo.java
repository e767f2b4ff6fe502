/*
 * Models a course search reply. The response wraps one SearchResultBo, which holds start, limit
 * and total as strings plus a list of hits. Each hit has an id, title, subtitle, lesson and
 * student counts and a picture, all strings exposed through getters.
 */
package com.ralnora.farmcourses.course.model;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;

import java.util.List;

public class CourseSearchResponseBo extends BaseResponBo {

    private SearchResultBo data;

    public SearchResultBo getData() {
        return data;
    }

    public class SearchResultBo {
        /**
         * start, limit and total are strings, so any arithmetic on them requires parsing first.
         */
        private String start;
        private String limit;
        private String total;
        private List<SearchResultDataBo> data;

        /**
         * This is an inner class of SearchResultBo, so creating one with new needs a
         * SearchResultBo, which itself needs an enclosing response.
         */
        public class SearchResultDataBo {
            private String id;
            private String title;
            private String subtitle;
            private String lessonNum;
            private String studentNum;
            private String picture;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getLessonNum() {
                return lessonNum;
            }

            public String getStudentNum() {
                return studentNum;
            }

            public String getPicture() {
                return picture;
            }
        }

        public String getStart() {
            return start;
        }

        public String getLimit() {
            return limit;
        }

        public String getTotal() {
            return total;
        }

        public List<SearchResultDataBo> getData() {
            return data;
        }
    }

}
