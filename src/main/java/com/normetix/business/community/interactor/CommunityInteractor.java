/*
 * Wraps each community gateway call. A method puts its arguments into a new map under the
 * gateway's key names and calls the matching CommunityService method. It then maps the reply to
 * view models, with the request on the io scheduler and delivery on the main thread. Write calls
 * yield a SimpleViewModel carrying success and message. List and detail loads turn a bad reply
 * into an error on the stream.
 */
package com.normetix.business.community.interactor;

import com.normetix.api.service.CommunityService;
import com.normetix.base.model.BaseRespModel;
import com.normetix.base.model.SimpleViewModel;
import com.normetix.base.model.UserInfoModel;
import com.normetix.business.community.model.ArticleCommentViewModel;
import com.normetix.business.community.model.ArticleDetailViewModel;
import com.normetix.business.community.model.CommunityArticleItemViewModel;
import com.normetix.business.community.model.CommunityArticlePostViewModel;
import com.normetix.business.community.model.response.ArticleCommentItemModel;
import com.normetix.business.community.model.response.ArticleCommentListRespModel;
import com.normetix.business.community.model.response.ArticleDetailRespModel;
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
    /**
     * This is the only state, and it is read-only, so one interactor can serve any number of
     * calls.
     */
    private final CommunityService communityService;

    public CommunityInteractor(CommunityService communityService) {
        this.communityService = communityService;
    }

    /** A page of the hot posts as rows (empty past the last page). */
    public Observable<List<CommunityArticleItemViewModel>> loadHotArticleList(int pageNum, int pageSize) {
        // A new map for each call keeps requests independent; the int arguments are boxed as
        // Integers.
        Map<String, Object> params = new HashMap<>();
        // The fixed isHot value 1 is all that sets this request apart from the per-type list; no
        // postType is sent.
        params.put("isHot", 1);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // The reply is mapped before observeOn, so rows runs off the main thread. A code other
        // than 1 then reaches the subscriber as onError.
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

    /** A page of the posts of one user as rows (empty past the last page). */
    public Observable<List<CommunityArticleItemViewModel>> loadUserArticleList(int userId, int pageNum, int pageSize) {
        // This goes to the same loadArticleList call as the per-type list; only the userId key, in
        // place of postType, tells the two requests apart.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return onMain(communityService.loadArticleList(params).map(CommunityInteractor::rows));
    }

    /** The user posts an article of a type (21 post, 11 long article, 31 question, 41 产销发布). */
    public Observable<SimpleViewModel> addArticle(CommunityArticlePostViewModel post, UserInfoModel user,
                                                  String title, String content) {
        // post and user are read immediately, so a null for either throws NullPointerException
        // before any Observable is returned.
        Map<String, Object> params = new HashMap<>();
        params.put("postType", post.postType);
        params.put("postMode", post.postMode);
        params.put("userId", user.getUserId());
        params.put("userNickName", user.getNickName());
        params.put("userAvatar", user.getAvatarUrl());
        params.put("title", title);
        params.put("content", content);
        // outcome never throws, so a rejected post arrives as onNext with a false flag, not as
        // onError.
        return onMain(communityService.addArticle(params).map(CommunityInteractor::outcome));
    }

    /** A post as the viewer (viewerId) sees it. */
    public Observable<ArticleDetailViewModel> loadArticleDetail(String articleId, int viewerId) {
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("userId", viewerId);
        return onMain(communityService.loadArticleDetail(params).map(resp -> {
            // Unlike the list calls, a missing body is also an error here: code 1 with null
            // content throws, since there is no post to build.
            if (resp.getCode() != 1 || resp.getContent() == null) {
                throw new IllegalStateException(resp.getMessage());
            }
            // viewerId decides isAuthor in the view model, and 0 never matches; for example,
            // viewer 0 reading a post by user 0 still gets isAuthor false.
            return ArticleDetailViewModel.from(resp.getContent(), viewerId);
        }));
    }

    /** A page of a post's comments as the viewer (viewerId) sees them (empty past the last page). */
    public Observable<List<ArticleCommentViewModel>> loadCommentList(String articleId, int viewerId, int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("userId", viewerId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // comments follows the same rules as rows: any code other than 1 errors, and null content
        // gives an empty list.
        return onMain(communityService.loadCommentList(params).map(CommunityInteractor::comments));
    }

    /** Likes (operate 1) or unlikes (0) a comment. */
    public Observable<SimpleViewModel> commentLike(String commentId, int userId, int operate) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("userId", userId);
        params.put("operate", operate);
        return onMain(communityService.commentLike(params).map(CommunityInteractor::outcome));
    }

    /** Likes (operate 1) or unlikes (0) a post. */
    public Observable<SimpleViewModel> articleLike(String articleId, int userId, int operate) {
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("userId", userId);
        params.put("operate", operate);
        return onMain(communityService.articleLike(params).map(CommunityInteractor::outcome));
    }

    /** The user follows (operate 1) or unfollows (0) another. */
    public Observable<SimpleViewModel> subscribeUser(int userId, int subscribeUserId, int operate) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("subscribeUserId", subscribeUserId);
        params.put("operate", operate);
        return onMain(communityService.subscribeUser(params).map(CommunityInteractor::outcome));
    }

    /** The user comments on a post, or (commentId given) replies to a comment's author. */
    public Observable<SimpleViewModel> addComment(String articleId, UserInfoModel user, String content,
                                                  String commentId, int replyUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("userId", user.getUserId());
        params.put("userNickName", user.getNickName());
        params.put("userAvatar", user.getAvatarUrl());
        params.put("content", content);
        // The reply fields are sent only with a commentId, and with null the replyUserId argument
        // is ignored. For example, commentId "c9" and replyUserId 7 add replyCommentId c9 and
        // replyUserId 7 to the map.
        if (commentId != null) {
            params.put("replyCommentId", commentId);
            params.put("replyUserId", replyUserId);
        }
        return onMain(communityService.addComment(params).map(CommunityInteractor::outcome));
    }

    /** The user forwards a post (the first one of a chain of forwards) with a word of their own. */
    public Observable<SimpleViewModel> transmitArticle(String articleId, UserInfoModel user, String content) {
        Map<String, Object> params = new HashMap<>();
        // The forwarded post's id is sent under relevantArticleId, not articleId.
        params.put("relevantArticleId", articleId);
        params.put("userId", user.getUserId());
        params.put("userNickName", user.getNickName());
        params.put("userAvatar", user.getAvatarUrl());
        params.put("content", content);
        return onMain(communityService.transmitArticle(params).map(CommunityInteractor::outcome));
    }

    /** Deletes a post of the user. */
    public Observable<SimpleViewModel> deleteArticle(String articleId, int type, int userId) {
        // type is passed through unchecked; only the gateway gives it meaning.
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("type", type);
        params.put("userId", userId);
        return onMain(communityService.deleteArticle(params).map(CommunityInteractor::outcome));
    }

    /**
     * Success means code exactly 1; any other code, such as 0 or 2, gives false together with the
     * gateway's message.
     */
    private static SimpleViewModel outcome(BaseRespModel resp) {
        return new SimpleViewModel(resp.getCode() == 1, resp.getMessage());
    }

    private static List<ArticleCommentViewModel> comments(ArticleCommentListRespModel resp) {
        // An exception thrown inside map ends the stream, and RxJava delivers it as onError
        // carrying the gateway's message.
        if (resp.getCode() != 1) {
            throw new IllegalStateException(resp.getMessage());
        }
        List<ArticleCommentViewModel> rows = new ArrayList<>();
        if (resp.getContent() != null) {
            for (ArticleCommentItemModel item : resp.getContent()) {
                rows.add(ArticleCommentViewModel.from(item));
            }
        }
        return rows;
    }

    private static List<CommunityArticleItemViewModel> rows(CommunityArticleListRespModel resp) {
        if (resp.getCode() != 1) {
            throw new IllegalStateException(resp.getMessage());
        }
        List<CommunityArticleItemViewModel> rows = new ArrayList<>();
        // Code 1 with null content is a page past the end and yields an empty list, so a caller
        // can stop paging when a page comes back empty.
        if (resp.getContent() != null) {
            for (CommunityArticleItemModel item : resp.getContent()) {
                rows.add(CommunityArticleItemViewModel.from(item));
            }
        }
        return rows;
    }

    /**
     * subscribeOn sets where the request starts, and observeOn sets where results and errors
     * arrive. Because the map steps sit between them, the mapping also stays on io.
     */
    private static <T> Observable<T> onMain(Observable<T> o) {
        return o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
