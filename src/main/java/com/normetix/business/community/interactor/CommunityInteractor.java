package com.normetix.business.community.interactor;

import com.normetix.api.service.CommunityService;
import com.normetix.business.community.model.CommunityArticleItemViewModel;
import com.normetix.business.community.model.response.CommunityArticleItemModel;
import com.normetix.business.community.model.response.CommunityArticleListRespModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The community calls: requests on the io scheduler, replies on the main thread.
 */
public class CommunityInteractor {
    private final CommunityService communityService;

    public CommunityInteractor(CommunityService communityService) {
        this.communityService = communityService;
    }

    /** A page of the hot posts as rows (empty past the last page). */
    public Observable<List<CommunityArticleItemViewModel>> loadHotArticleList(int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("isHot", 1);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return onMain(communityService.loadHotArticleList(params).map(CommunityInteractor::rows));
    }

    /** A page of the posts of one type as rows (empty past the last page). */
    public Observable<List<CommunityArticleItemViewModel>> loadArticleList(int postType, int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("postType", postType);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return onMain(communityService.loadArticleList(params).map(CommunityInteractor::rows));
    }

    private static List<CommunityArticleItemViewModel> rows(CommunityArticleListRespModel resp) {
        if (resp.getCode() != 1) {
            throw new IllegalStateException(resp.getMessage());
        }
        List<CommunityArticleItemViewModel> rows = new ArrayList<>();
        if (resp.getContent() != null) {
            for (CommunityArticleItemModel item : resp.getContent()) {
                rows.add(CommunityArticleItemViewModel.from(item));
            }
        }
        return rows;
    }

    private static <T> Observable<T> onMain(Observable<T> o) {
        return o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
