/*
 * Holds a page of tags, each with a String tagId, its content and a favorite flag.
 */
package com.ralnora.farmcourses.entity.response;

import java.util.List;

public class UserTagListResponseEntity {
    /**
     * The qualified UserTagListResponseEntity.ContentEntity names this file's own nested type.
     */
    private List<UserTagListResponseEntity.ContentEntity> content;

    public List<UserTagListResponseEntity.ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<UserTagListResponseEntity.ContentEntity> content) {
        this.content = content;
    }

    public static class ContentEntity {
        private String tagId;
        private String tagContent;
        /**
         * favorite is a boxed Boolean, so it can be true, false or null; unboxing null into a
         * boolean throws NullPointerException.
         */
        private Boolean favorite;

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getTagContent() {
            return tagContent;
        }

        public void setTagContent(String tagContent) {
            this.tagContent = tagContent;
        }

        public Boolean getFavorite() {
            return favorite;
        }

        public void setFavorite(Boolean favorite) {
            this.favorite = favorite;
        }
    }
}
