/*
 * Holds one mailbox entry for display: an icon URL, a mail type, the content and the publish date.
 */
package com.normetix.business.community.model;

public class CommunityMailBoxViewModel {
    public static final String[] MAILBOXTITLES = {"评论我的","提到我的","点赞我的","我的粉丝","系统消息"};

    public String iconUrl;
    public int mailType;
    public String mailContent;
    public String publishDate;

}
