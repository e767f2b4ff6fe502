package com.normetix.business.community.tool;

/**
 * The outcome of deleting a post.
 */
public interface DeletePostItemContract {
    void deletePostFailed(String postID, String errorMsg);

    void deletePostSuccess(String postID);
}
