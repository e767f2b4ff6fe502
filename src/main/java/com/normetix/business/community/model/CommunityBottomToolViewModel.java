package com.normetix.business.community.model;

/**
 * The counts under a post: shares, comments and likes.
 */
public class CommunityBottomToolViewModel {
    /** The post the counts belong to, and whether the viewer liked it. */
    public String articleId;
    public boolean isLike;
    public int shareCount;
    public int commentCount;
    public int likeCount;
}
