package com.normetix.business.community.model.response;

/**
 * A post as the gateway's detail sends it: the list fields, whether the viewer follows the
 * author and liked the post, and the post it relates to (if any).
 */
public class ArticleDetailItemModel extends CommunityArticleItemModel {
    public boolean isConcern;
    public boolean isLike;
    public RelevantArticleModel relevantArticle;

    /** The related post, with its picture. */
    public static class RelevantArticleModel extends CommunityArticleItemModel {
        public String pictureUrl;
    }
}
