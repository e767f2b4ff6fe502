package com.normetix.business.profarmer.interactor;

import com.normetix.api.service.ProFarmerService;
import com.normetix.business.profarmer.model.PhoneListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The declaration calls: requests on the io scheduler, replies on the main thread.
 */
public class ProFarmerInteractor {
    private final ProFarmerService proFarmerService;

    public ProFarmerInteractor(ProFarmerService proFarmerService) {
        this.proFarmerService = proFarmerService;
    }

    /** The contacts; a refusal is an error carrying the server's message. */
    public Observable<List<PhoneListViewModel>> getPhoneList(Map<String, Object> params) {
        return proFarmerService.getPhoneList(params)
                .map(resp -> {
                    if (resp.getCode() != 1) {
                        throw new IllegalStateException(resp.getMessage());
                    }
                    return resp.getContent() == null ? new ArrayList<PhoneListViewModel>() : resp.getContent();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
