package com.normetix.business.community.model;

/**
 * The counts under a post: shares, comments and likes.
 */
public class CommunityBottomToolViewModel {
    public int shareCount;
    public int commentCount;
    public int likeCount;
}
