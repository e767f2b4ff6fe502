/*
 * Extends ResponseEntity2 with a content list of IndexNews, the same element type that
 * InfoListSpreadResponseEntity holds in its data field.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.IndexNews;

import java.util.List;

public class ArticleDetailResponseEntity extends ResponseEntity2{
    private List<IndexNews> content;

    public List<IndexNews> getContent() {
        return content;
    }

    public void setContent(List<IndexNews> content) {
        this.content = content;
    }
}
