/*
 * Fetches the certification level list through ProFarmerInteractor and hands it to AffirmInfoView.
 * It has a single load method and keeps no local state.
 */
package com.normetix.business.profarmer.presenter;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.profarmer.interactor.ProFarmerInteractor;
import com.normetix.business.profarmer.model.SimpleValueViewModel;
import com.normetix.business.profarmer.view.AffirmInfoView;

import io.reactivex.functions.Consumer;

import java.util.List;

import timber.log.Timber;

public class AffirmInfoPresenter extends BasePresenter<ProFarmerInteractor, AffirmInfoView> {

    public void loadCertificationLevelList() {
        // The list reaches the view unchanged, whether or not it is empty.
        interactor.getCertificationLevelList()
                .subscribe(new Consumer<List<SimpleValueViewModel>>() {
                    @Override
                    public void accept(List<SimpleValueViewModel> simpleValueViewModels) throws Exception {
                        view.getCertificationLevelListSuccess(simpleValueViewModels);
                    }
                }, new Consumer<Throwable>() {
                    // The throwable's message goes only to the log; the user sees a fixed toast
                    // text.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e("获取认定等级列表:" + throwable.getMessage());
                        view.showToast("获取认定等级列表:");

                    }
                });
    }
}
