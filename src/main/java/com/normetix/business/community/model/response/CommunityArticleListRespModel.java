package com.normetix.business.community.model.response;

import com.normetix.base.model.BaseRespModel;

import java.util.List;

/**
 * A page of posts as the gateway sends it (no content past the last page).
 */
public class CommunityArticleListRespModel extends BaseRespModel {
    private List<CommunityArticleItemModel> content;

    public List<CommunityArticleItemModel> getContent() {
        return content;
    }
}
