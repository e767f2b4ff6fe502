package com.normetix.business.profarmer.interactor;

import com.normetix.api.service.ProFarmerService;

/**
 * The declaration calls: requests on the io scheduler, replies on the main thread.
 */
public class ProFarmerInteractor {
    private final ProFarmerService proFarmerService;

    public ProFarmerInteractor(ProFarmerService proFarmerService) {
        this.proFarmerService = proFarmerService;
    }
}
