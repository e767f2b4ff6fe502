/*
 * Wraps a list of entries, each holding one favorite tag's tagId as a String, like the tagId of
 * UserTagListResponseEntity entries.
 */
package com.ralnora.farmcourses.entity.response;

import java.util.List;

public class UserTagFavoriteListResponseEntity {
    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public static class ContentEntity {
        private String tagId;

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }
    }
}
