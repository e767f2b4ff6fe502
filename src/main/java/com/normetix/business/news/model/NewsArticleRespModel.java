package com.normetix.business.news.model;

import com.normetix.base.model.BaseRespModel;

/**
 * The gateway's answer to a news article: its id and kind (1 text, 2 pictures).
 */
public class NewsArticleRespModel extends BaseRespModel {
    private Article content;

    public Article getContent() {
        return content;
    }

    public static class Article {
        private int articleId;
        private int articleType;

        public int getArticleId() {
            return articleId;
        }

        public int getArticleType() {
            return articleType;
        }
    }
}
