package com.normetix.business.community.model.response;

import com.normetix.base.model.BaseRespModel;

/**
 * The gateway's answer to a post's detail.
 */
public class ArticleDetailRespModel extends BaseRespModel {
    private ArticleDetailItemModel content;

    public ArticleDetailItemModel getContent() {
        return content;
    }
}
