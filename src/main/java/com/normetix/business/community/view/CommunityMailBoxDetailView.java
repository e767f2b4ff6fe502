/*
 * Fixes the generic data-view contract to lists of mailbox detail items, the type the activity's
 * receiveData accepts.
 */
package com.normetix.business.community.view;

import com.normetix.base.view.BaseDataView;
import com.normetix.business.community.model.CommunityMailBoxDetailViewModel;

import java.util.List;

public interface CommunityMailBoxDetailView extends BaseDataView<List<CommunityMailBoxDetailViewModel>> {
}
