package com.normetix.business.profarmer.view;

import com.normetix.base.view.BaseView;

/**
 * The declaration detail form: the outcome of saving the detail information.
 */
public interface YoungFarmerApplyDetailNewView extends BaseView {
    void confirmDetailInfoSuccess(String message);

    void confirmDetailInfoFailed(String message);
}
