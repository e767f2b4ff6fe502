package com.normetix.business.community.model;

/**
 * One message of a mailbox: who, when, and the comment and article it is about (types 0 and 1),
 * or a short detail line (the other types).
 */
public class CommunityMailBoxDetailViewModel {
    public int mailType;
    public CommunityUserViewModel userViewModel;
    public String publishDate;
    public String commentContent;
    public String articleTitle;
    public String articleContent;
    public String subName;
    public String detail;
}
