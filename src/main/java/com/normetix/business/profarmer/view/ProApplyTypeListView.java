package com.normetix.business.profarmer.view;

import com.normetix.base.view.BaseView;

/**
 * The declaration type list: nothing beyond a base view.
 */
public interface ProApplyTypeListView extends BaseView {
}
