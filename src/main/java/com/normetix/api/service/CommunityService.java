package com.normetix.api.service;

import com.normetix.base.model.BaseRespModel;
import com.normetix.business.community.model.response.ArticleCommentListRespModel;
import com.normetix.business.community.model.response.ArticleDetailRespModel;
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

    /** A page of the posts of one type (postType, e.g. 41 产销信息) or of one user (userId); pageNum from 1, pageSize. */
    @POST("sns.article.list?v=1.0")
    Observable<CommunityArticleListRespModel> loadArticleList(@Body Map<String, Object> params);

    /** Posts an article of the user (postType, postMode, userId, title, content). */
    @POST("sns.article.add?v=1.0")
    Observable<BaseRespModel> addArticle(@Body Map<String, Object> params);

    /** A post (articleId, userId: the viewer). */
    @POST("sns.article.detail?v=1.0")
    Observable<ArticleDetailRespModel> loadArticleDetail(@Body Map<String, Object> params);

    /** A page of a post's comments (articleId, userId: the viewer, pageNum from 1, pageSize). */
    @POST("sns.comment.list?v=1.0")
    Observable<ArticleCommentListRespModel> loadCommentList(@Body Map<String, Object> params);

    /** Likes (operate 1) or unlikes (0) a comment (commentId, userId). */
    @POST("sns.comment.like?v=1.0")
    Observable<BaseRespModel> commentLike(@Body Map<String, Object> params);

    /** Likes (operate 1) or unlikes (0) a post (articleId, userId). */
    @POST("sns.article.like?v=1.0")
    Observable<BaseRespModel> articleLike(@Body Map<String, Object> params);

    /** Follows (operate 1) or unfollows (0) a user (userId, subscribeUserId). */
    @POST("sns.user.subscribe?v=1.0")
    Observable<BaseRespModel> subscribeUser(@Body Map<String, Object> params);

    /** Comments on a post (articleId, userId, content; a reply: replyCommentId, replyUserId). */
    @POST("sns.comment.add?v=1.0")
    Observable<BaseRespModel> addComment(@Body Map<String, Object> params);

    /** Forwards a post as a new one of the user (relevantArticleId, userId, content). */
    @POST("sns.article.transmit?v=1.0")
    Observable<BaseRespModel> transmitArticle(@Body Map<String, Object> params);

    /** Deletes a post (articleId, type, userId). */
    @POST("sns.article.delete?v=1.0")
    Observable<BaseRespModel> deleteArticle(@Body Map<String, Object> params);
}
