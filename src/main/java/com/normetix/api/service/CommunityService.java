package com.normetix.api.service;

import com.normetix.business.community.model.response.CommunityArticleListRespModel;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The gateway's community services.
 */
public interface CommunityService {
    /** A page of the hot posts (pageNum from 1, pageSize). */
    @POST("sns.article.hot.list?v=1.0")
    Observable<CommunityArticleListRespModel> loadHotArticleList(@Body Map<String, Object> params);

    /** A page of the posts of one type (postType, e.g. 41 产销信息; pageNum from 1, pageSize). */
    @POST("sns.article.list?v=1.0")
    Observable<CommunityArticleListRespModel> loadArticleList(@Body Map<String, Object> params);
}
