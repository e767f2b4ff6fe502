package com.normetix.business.community.model.response;

/**
 * One comment of a post as the gateway sends it.
 */
public class ArticleCommentItemModel {
    public String commentId;
    public String articleId;
    public String content;
    public String publishTime;
    public int userId;
    public String userNickName;
    public String userAvatar;
    public int userType;
    public int likeCount;
    public boolean isLike;
}
