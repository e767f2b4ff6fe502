package com.normetix.business.community.model;

/**
 * A community user as shown beside a post or message; userType 0 is a plain user, others carry
 * the VIP mark.
 */
public class CommunityUserViewModel {
    public int userId;
    public String userName;
    public String avatarUrl;
    public int userType;
}
