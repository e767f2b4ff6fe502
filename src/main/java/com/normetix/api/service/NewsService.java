package com.normetix.api.service;

import com.normetix.business.news.model.NewsArticleRespModel;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The gateway's news services.
 */
public interface NewsService {
    /** A news article (articleId): its kind (articleType 1 text, 2 pictures). */
    @POST("news.article.detail?v=1.0")
    Observable<NewsArticleRespModel> loadArticle(@Body Map<String, Object> params);
}
