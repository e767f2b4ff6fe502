package com.normetix.business.community.model;

import java.io.Serializable;

/**
 * What the post editor is opened with (route extra "extra_data"): the kind of post (21 post, 11
 * long article, 31 question, 41 产销发布), the editor's mode and the posting user.
 */
public class CommunityArticlePostViewModel implements Serializable {
    public int postType;
    public int postMode;
    public int userID;
}
