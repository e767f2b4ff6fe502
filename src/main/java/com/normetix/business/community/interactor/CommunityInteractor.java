package com.normetix.business.community.interactor;

import com.normetix.api.service.CommunityService;

/**
 * The community calls: requests on the io scheduler, replies on the main thread.
 */
public class CommunityInteractor {
    private final CommunityService communityService;

    public CommunityInteractor(CommunityService communityService) {
        this.communityService = communityService;
    }
}
