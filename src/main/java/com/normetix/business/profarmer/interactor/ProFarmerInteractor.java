/*
 * Wraps ProFarmerService calls in Observables that subscribe on the io scheduler and deliver on
 * the Android main thread. Replies are shaped three ways. The contact list and the two loads turn
 * a code other than 1 into onError. The three submissions go through outcome, which turns the code
 * into a success flag and never raises an error. checkDeclareInfo passes the raw answer through
 * unchanged.
 */
package com.normetix.business.profarmer.interactor;

import com.normetix.api.service.ProFarmerService;
import com.normetix.base.model.BaseRespModel;
import com.normetix.base.model.SimpleViewModel;
import com.normetix.business.profarmer.model.ApplyBaseInfoViewModel;
import com.normetix.business.profarmer.model.ApplyDetailInfoViewModel;
import com.normetix.business.profarmer.model.ApplyInfoRespModel;
import com.normetix.business.profarmer.model.DeclareInfoRespModel;
import com.normetix.business.profarmer.model.PhoneListViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The declaration calls: requests on the io scheduler, replies on the main thread.
 */
public class ProFarmerInteractor {
    /**
     * The Retrofit proxy supplied by the module; every public method issues exactly one call
     * through it.
     */
    private final ProFarmerService proFarmerService;

    public ProFarmerInteractor(ProFarmerService proFarmerService) {
        this.proFarmerService = proFarmerService;
    }

    /** The contacts; a refusal is an error carrying the server's message. */
    public Observable<List<PhoneListViewModel>> getPhoneList(Map<String, Object> params) {
        return proFarmerService.getPhoneList(params)
                .map(resp -> {
                    // Only code 1 counts as success. For example, code 0 with message m ends the
                    // stream with onError carrying m, because a throw inside map becomes an error
                    // event.
                    if (resp.getCode() != 1) {
                        throw new IllegalStateException(resp.getMessage());
                    }
                    // A null list becomes an empty ArrayList, so subscribers can iterate without a
                    // null check.
                    return resp.getContent() == null ? new ArrayList<PhoneListViewModel>() : resp.getContent();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Whether the user has declared (no content: never). */
    public Observable<DeclareInfoRespModel> checkDeclareInfo(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // No mapping is applied here. The subscriber gets the whole answer and must check its code
        // and its possibly null content itself.
        return onMain(proFarmerService.checkDeclareInfo(params));
    }

    /** The user's declaration of a type; a refusal or none is an error. */
    public Observable<ApplyBaseInfoViewModel> loadUserApplyInfo(int userId, int declareType) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("declareType", declareType);
        return onMain(proFarmerService.loadUserApplyInfo(params).map(ProFarmerInteractor::content));
    }

    /** The detail form of a declaration; a refusal or none is an error. */
    public Observable<ApplyDetailInfoViewModel> loadApplyDetail(int declareId) {
        Map<String, Object> params = new HashMap<>();
        params.put("declareId", declareId);
        return onMain(proFarmerService.loadApplyDetail(params).map(ProFarmerInteractor::content));
    }

    /**
     * The caller builds params itself. A refusal arrives through onNext as a SimpleViewModel
     * marked false, not through onError.
     */
    public Observable<SimpleViewModel> comfirmApplyInfo(Map<String, Object> params) {
        return onMain(proFarmerService.comfirmApplyInfo(params).map(ProFarmerInteractor::outcome));
    }

    public Observable<SimpleViewModel> comfirmApplyDetailInfo(Map<String, Object> params) {
        return onMain(proFarmerService.comfirmApplyDetailInfo(params).map(ProFarmerInteractor::outcome));
    }

    public Observable<SimpleViewModel> retreatDeclareInfo(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return onMain(proFarmerService.retreatDeclareInfo(params).map(ProFarmerInteractor::outcome));
    }

    /**
     * Shared by the two load calls. Success needs both code 1 and non-null content, so code 1 with
     * null content still fails, carrying the server's message.
     */
    private static <T> T content(ApplyInfoRespModel<T> resp) {
        if (resp.getCode() != 1 || resp.getContent() == null) {
            throw new IllegalStateException(resp.getMessage());
        }
        return resp.getContent();
    }

    private static SimpleViewModel outcome(BaseRespModel resp) {
        // Code 1 gives true and any other code gives false; the message is carried either way.
        return new SimpleViewModel(resp.getCode() == 1, resp.getMessage());
    }

    private static <T> Observable<T> onMain(Observable<T> o) {
        // subscribeOn runs the request on an io thread. observeOn delivers every event, errors
        // included, on the main thread, so subscribers may touch views.
        return o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
