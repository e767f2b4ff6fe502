package com.normetix.business.profarmer.presenter;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.profarmer.view.ProApplyTypeListView;
import com.normetix.business.profarmer.interactor.ProFarmerInteractor;

/**
 * Presenter of the declaration type list; the list itself is fixed in its layout.
 */
public class ProApplyTypeListPresenter extends BasePresenter<ProFarmerInteractor, ProApplyTypeListView> {
}
