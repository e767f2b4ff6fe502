/*
 * Nests two list levels: content holds entries, and each entry's articleInfoList holds IndexNews
 * items.
 */
package com.ralnora.farmcourses.entity.response;

import java.util.List;

public class ArticleListResponseEntity {
    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public static class ContentEntity {
        /**
         * The fully qualified name picks IndexNews from the entity.entity package; a reader walks
         * content and then each articleInfoList, and either can be null.
         */
        private List<com.ralnora.farmcourses.entity.entity.IndexNews> articleInfoList;

        public List<com.ralnora.farmcourses.entity.entity.IndexNews> getArticleInfoList() {
            return articleInfoList;
        }

        public void setArticleInfoList(List<com.ralnora.farmcourses.entity.entity.IndexNews> articleInfoList) {
            this.articleInfoList = articleInfoList;
        }
    }
}
