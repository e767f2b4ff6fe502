package com.normetix.business.community.view;

import com.normetix.base.view.BaseDataView;
import com.normetix.business.community.model.CommunityMailBoxViewModel;

import java.util.List;

/**
 * The mailbox overview: receives one row per mailbox type.
 */
public interface CommunityMailBoxView extends BaseDataView<List<CommunityMailBoxViewModel>> {
}
