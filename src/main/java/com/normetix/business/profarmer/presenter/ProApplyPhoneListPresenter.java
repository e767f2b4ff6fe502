/*
 * Passes the caller's parameters to the interactor and sends the outcome to the view, with one
 * callback for the list and another for any error.
 */
package com.normetix.business.profarmer.presenter;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.profarmer.interactor.ProFarmerInteractor;
import com.normetix.business.profarmer.view.ProApplyPhoneListView;

import java.util.Map;

/**
 * Loads the declaration offices' contacts of a region for the contacts page.
 */
public class ProApplyPhoneListPresenter extends BasePresenter<ProFarmerInteractor, ProApplyPhoneListView> {

    public void getPhoneList(Map<String, Object> params) {
        // The error itself is dropped, so the view always gets the same fixed message.
        interactor.getPhoneList(params).subscribe(
                list -> view.getPhoneListSuccess(list),
                e -> view.getPhoneListFailed("获取联系电话失败"));
    }
}
