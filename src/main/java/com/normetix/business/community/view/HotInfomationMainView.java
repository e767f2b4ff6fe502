package com.normetix.business.community.view;

import com.normetix.base.view.BaseView;

/**
 * The hot information page: told when the user's region changed.
 */
public interface HotInfomationMainView extends BaseView {
    void userLocationChanged(String countyName);
}
