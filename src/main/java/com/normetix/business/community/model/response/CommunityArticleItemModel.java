package com.normetix.business.community.model.response;

/**
 * One post of a list as the gateway sends it: the post, its author and its counts.
 */
public class CommunityArticleItemModel {
    public String articleId;
    public int postType;
    public String title;
    public String content;
    public String publishTime;
    public int userId;
    public String userNickName;
    public String userAvatar;
    public int userType;
    public int commentCount;
    public int likeCount;
    public int shareCount;
}
