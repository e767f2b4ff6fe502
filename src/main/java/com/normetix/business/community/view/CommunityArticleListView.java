package com.normetix.business.community.view;

import com.normetix.base.view.BaseDataView;
import com.normetix.business.community.model.CommunityArticleItemViewModel;

import java.util.List;

/**
 * A page of post rows: receiveData gets each loaded page, noMoreData the end of the list.
 */
public interface CommunityArticleListView extends BaseDataView<List<CommunityArticleItemViewModel>> {
}
