package com.normetix.business.profarmer.view;

import com.normetix.base.view.BaseView;
import com.normetix.business.profarmer.model.PhoneListViewModel;

import java.util.List;

/**
 * The contacts page: gets the contacts or why there are none.
 */
public interface ProApplyPhoneListView extends BaseView {
    void getPhoneListSuccess(List<PhoneListViewModel> phoneList);

    void getPhoneListFailed(String msg);
}
