package com.normetix.business.community.model.response;

import com.normetix.base.model.BaseRespModel;

import java.util.List;

/**
 * A page of a post's comments as the gateway sends it (no content past the last page).
 */
public class ArticleCommentListRespModel extends BaseRespModel {
    private List<ArticleCommentItemModel> content;

    public List<ArticleCommentItemModel> getContent() {
        return content;
    }
}
