/*
 * Gives the app one method per remote operation; each method hands an endpoint name, a request
 * object and a callback to HttpHelper, so screens never build requests themselves. Most methods
 * are one-line pass-throughs. A few (articleArticleList, articleArticleQuery, ahlReviewList2,
 * askExpertList, expertReviewList, answersListsQuery, askQuestionQuery) wrap the caller's handler
 * in their own HttpResponse2. They collect ids from the first response, run follow-up lookups and
 * attach the results to that same response object before calling the caller back. The shared
 * instance holds no fields, so chained lookups keep their data in final locals that the anonymous
 * callbacks capture.
 */
package com.ralnora.farmcourses.util.http;

import android.content.Context;
import androidx.collection.ArrayMap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.constant.Constant;
import com.ralnora.farmcourses.course.model.CourseDetailRequestBo;
import com.ralnora.farmcourses.course.model.CourseEvalutionCreaterBo;
import com.ralnora.farmcourses.course.model.CourseEvalutionRequestBo;
import com.ralnora.farmcourses.course.model.CourseReservedRequestBo;
import com.ralnora.farmcourses.course.model.CourseSearchRequestBo;
import com.ralnora.farmcourses.entity.entity.AhlReviewListEntity;
import com.ralnora.farmcourses.entity.entity.AnswerInfo;
import com.ralnora.farmcourses.entity.entity.BaseResponBo;
import com.ralnora.farmcourses.entity.entity.ContentEntity;
import com.ralnora.farmcourses.entity.entity.ExpertInfo;
import com.ralnora.farmcourses.entity.entity.ExpertReview;
import com.ralnora.farmcourses.entity.entity.UserIndustryRequestModel;
import com.ralnora.farmcourses.entity.entity.UserInfo;
import com.ralnora.farmcourses.entity.request.AhlArticleClickStatRequestEntity;
import com.ralnora.farmcourses.entity.request.AhlQuotationListRequestEntity;
import com.ralnora.farmcourses.entity.request.AhlQuotationQueryRequestEntity;
import com.ralnora.farmcourses.entity.request.AhlReviewAddRequestEntity;
import com.ralnora.farmcourses.entity.request.AhlReviewClickLikeRequestEntity;
import com.ralnora.farmcourses.entity.request.AhlReviewListRequestEntity;
import com.ralnora.farmcourses.entity.request.AnnouncementsRequestEntity;
import com.ralnora.farmcourses.entity.request.AnswerClickToAgreeRequestEntity;
import com.ralnora.farmcourses.entity.request.AnswerQuestionRequestEntity;
import com.ralnora.farmcourses.entity.request.AnswersListRequestEntity;
import com.ralnora.farmcourses.entity.request.AppConfigRequestModel;
import com.ralnora.farmcourses.entity.request.ApprovalRequestEntity;
import com.ralnora.farmcourses.entity.request.ArticleArticleListRequestEntity;
import com.ralnora.farmcourses.entity.request.ArticleArticleQueryRequestEntity;
import com.ralnora.farmcourses.entity.request.ArticleClickLikeRequestEntity;
import com.ralnora.farmcourses.entity.request.ArticleSectionQueryRequestEntity;
import com.ralnora.farmcourses.entity.request.AskAnswerAddRequestEntity;
import com.ralnora.farmcourses.entity.request.AskExpertListRequestEntity;
import com.ralnora.farmcourses.entity.request.AskMediaAddRequestEntity;
import com.ralnora.farmcourses.entity.request.AskQuestionAddRequestEntity;
import com.ralnora.farmcourses.entity.request.AskQuestionListRequestEntity;
import com.ralnora.farmcourses.entity.request.AskQuestionQueryRequestEntity;
import com.ralnora.farmcourses.entity.request.CityListRequest;
import com.ralnora.farmcourses.entity.request.CodeVerifyRequestEntity;
import com.ralnora.farmcourses.entity.request.CommentRequestEntity;
import com.ralnora.farmcourses.entity.request.CommonClassRequest;
import com.ralnora.farmcourses.entity.request.ConcernIssueRequestEntity;
import com.ralnora.farmcourses.entity.request.ConcernQuestionListRequestEntity;
import com.ralnora.farmcourses.entity.request.ConcernQuestionRequestEntity;
import com.ralnora.farmcourses.entity.request.ExpertDetailQueryRequestEntity;
import com.ralnora.farmcourses.entity.request.ExpertPraiseRatingRequestEntity;
import com.ralnora.farmcourses.entity.request.ExpertReviewListRequestEntity;
import com.ralnora.farmcourses.entity.request.ExpertsRequestListEntity;
import com.ralnora.farmcourses.entity.request.GetCityRequestEntity;
import com.ralnora.farmcourses.entity.request.GetProvinceRequestEntity;
import com.ralnora.farmcourses.entity.request.InfoArticleCategoryRequestEntity;
import com.ralnora.farmcourses.entity.request.InfoArticleDetailRequestEntity;
import com.ralnora.farmcourses.entity.request.InfoArticleIndexQueryRequestEntity;
import com.ralnora.farmcourses.entity.request.InfoArticleListRequestEntity;
import com.ralnora.farmcourses.entity.request.InfoArticleThumbsupRequestEntity;
import com.ralnora.farmcourses.entity.request.LocalCourseRequstBo;
import com.ralnora.farmcourses.entity.request.MemberInfoQueryRequestEntity;
import com.ralnora.farmcourses.entity.request.MessageListRequestEntity;
import com.ralnora.farmcourses.entity.request.ModifyPasswordRequestEntity;
import com.ralnora.farmcourses.entity.request.ModifyPortraitRequestEntity;
import com.ralnora.farmcourses.entity.request.ModifyQuestionStatusRequestEntity;
import com.ralnora.farmcourses.entity.request.ModifyUserInfoRequestEntity;
import com.ralnora.farmcourses.entity.request.MsgSendRequestEntity;
import com.ralnora.farmcourses.entity.request.OtherLoginRequestEntity;
import com.ralnora.farmcourses.entity.request.PhoneEmailRequestEntity;
import com.ralnora.farmcourses.entity.request.QueryWeatherRequestEntity;
import com.ralnora.farmcourses.entity.request.QuestionDetailRequestEntity;
import com.ralnora.farmcourses.entity.request.QuestionListRequestEntity;
import com.ralnora.farmcourses.entity.request.ReadStatusUpdateRequestEntity;
import com.ralnora.farmcourses.entity.request.RegionListRequest;
import com.ralnora.farmcourses.entity.request.RequestWithLocationInfoModel;
import com.ralnora.farmcourses.entity.request.SelectMarketRequestEntity;
import com.ralnora.farmcourses.entity.request.TimeRecordRequest;
import com.ralnora.farmcourses.entity.request.UserBindRequestBo;
import com.ralnora.farmcourses.entity.request.UserInfoCiphertextBean;
import com.ralnora.farmcourses.entity.request.UserInfoDeviceAddyRequestEntity;
import com.ralnora.farmcourses.entity.request.UserInfoQueryRequestEntity;
import com.ralnora.farmcourses.entity.request.UserLearningTimeRequestEntity;
import com.ralnora.farmcourses.entity.request.UserLoginRequestEntity;
import com.ralnora.farmcourses.entity.request.UserQuestionLFavoriteRequestEntity;
import com.ralnora.farmcourses.entity.request.UserQuestionListRequestEntity;
import com.ralnora.farmcourses.entity.request.UserQuestionRequestEntity;
import com.ralnora.farmcourses.entity.request.UserQuotationFavoriteListRequestEntity;
import com.ralnora.farmcourses.entity.request.UserQuotationFavoriteUpdateRequestEntity;
import com.ralnora.farmcourses.entity.request.UserRegisterRequestEntity;
import com.ralnora.farmcourses.entity.request.UserSnapQueryRequestEntity;
import com.ralnora.farmcourses.entity.request.UserTagFavoriteListRequestEntity;
import com.ralnora.farmcourses.entity.request.UserTagFavoriteUpdateRequestEntity;
import com.ralnora.farmcourses.entity.request.UserTagListRequestEntity;
import com.ralnora.farmcourses.entity.request.WeatherInfoQueryRequestEntity;
import com.ralnora.farmcourses.entity.response.AhlQuotationQueryResponseEntity;
import com.ralnora.farmcourses.entity.response.AhlReviewListResponseEntity;
import com.ralnora.farmcourses.entity.response.Answers2ListResponseEntity;
import com.ralnora.farmcourses.entity.response.ArticleDetailResponseEntity;
import com.ralnora.farmcourses.entity.response.ArticleListResponseEntity;
import com.ralnora.farmcourses.entity.response.AskExpertListResponseEntity;
import com.ralnora.farmcourses.entity.response.AskQuestionQueryResponseEntity;
import com.ralnora.farmcourses.entity.response.ExpertReviewListResponseEntity;
import com.ralnora.farmcourses.entity.response.UserInfoUpdateRequestModel;
import com.ralnora.farmcourses.ngonline.model.NGUserRequestBo;
import com.ralnora.farmcourses.profarmer.model.ApplyDetailRequestBO;
import com.ralnora.farmcourses.profarmer.model.ApplyInfoViewModel;
import com.ralnora.farmcourses.profarmer.model.DeclareDetailRequestBO;
import com.ralnora.farmcourses.profarmer.model.DeclareInfoRequestBO;
import com.ralnora.farmcourses.profarmer.model.DeclareTypeRequestBO;
import com.ralnora.farmcourses.shop.model.WDProductListRequestBo;
import com.ralnora.farmcourses.statistical.model.request.LearnRecordRequestBo;
import com.ralnora.farmcourses.statistical.model.request.StatisticalDetailRequestBo;
import com.ralnora.farmcourses.statistical.model.request.StatisticalSummaryRequestBo;
import com.ralnora.farmcourses.trainingclass.model.ClassIntroductionRequestBo;
import com.ralnora.farmcourses.trainingclass.model.EvaluateClassResquestBo;
import com.ralnora.farmcourses.trainingclass.model.HXAccountRequestBo;
import com.ralnora.farmcourses.trainingclass.model.JoinCourseRequestBo;
import com.ralnora.farmcourses.trainingclass.model.LessionFileRequstBo;
import com.ralnora.farmcourses.trainingclass.model.LessionLearnRecordRequestBo;
import com.ralnora.farmcourses.trainingclass.model.MyTrainingClassListRequestBo;
import com.ralnora.farmcourses.trainingclass.model.MyTrainingItemRequestBo;
import com.ralnora.farmcourses.trainingclass.model.NGBaseInfoRequestModel;
import com.ralnora.farmcourses.trainingclass.model.NGClassDetailRequestModel;
import com.ralnora.farmcourses.trainingclass.model.NGClassThiridRequestModel;
import com.ralnora.farmcourses.trainingclass.model.NotifyLivePPTRequestBo;
import com.ralnora.farmcourses.trainingclass.model.ReserveRequestBo;
import com.ralnora.farmcourses.util.IpHelper;
import com.ralnora.farmcourses.util.LogUtil;
import com.ralnora.farmcourses.util.SharedPreferencesUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.normetix.common.utils.DeviceBrandTool;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Has no instance fields, so its methods depend only on their arguments and on static helpers.
 * That lets one instance serve every caller without any setup order between calls.
 */
public class DataInterface {

    /**
     * Stays null until the first getInstance call and is never reset afterwards.
     */
    private static DataInterface mDataInterface;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private DataInterface() {

    }

    /**
     * Double-checked creation: the unlocked first test skips synchronization once the instance
     * exists. The second test inside the lock stops two threads that both saw null from each
     * constructing an instance.
     */
    public static DataInterface getInstance() {
        if (mDataInterface == null) {
            synchronized (DataInterface.class) {
                if (mDataInterface == null) {
                    mDataInterface = new DataInterface();
                }
            }
        }
        return mDataInterface;
    }

    public void userLogin(Context context, UserLoginRequestEntity user,
                          HttpResponse responseHandler) {
        // Posts credentials to the user.base family with an HttpResponse callback and trailing
        // argument 0, while the _ngonline twin below targets the ng.user family with an
        // HttpResponse2.
        HttpHelper.post(context, "user.base.auth", user, responseHandler, 0);
    }

    public void userLogin_ngonline(Context context, UserLoginRequestEntity user,
                                   HttpResponse2 responseHandler) {
        // Same request entity as userLogin, so one login form can feed either endpoint; only the
        // endpoint name and the callback type differ.
        HttpHelper.post(context, "ng.user.auth", user, responseHandler, 0);
    }

    public void useRegister(Context context, UserRegisterRequestEntity userRegisterRequestEntity,
                            HttpResponse responseHandler) {
        // Registration follows the same pairing as login: user.base.reg here, ng.user.reg in the
        // _ngonline variant, both with trailing argument 0.
        HttpHelper.post(context, "user.base.reg", userRegisterRequestEntity, responseHandler, 0);
    }

    public void useRegister_ngonline(Context context, UserRegisterRequestEntity userRegisterRequestEntity,
                                     HttpResponse2 responseHandler) {
        // Takes the same UserRegisterRequestEntity as useRegister, so callers switch endpoints by
        // choosing the method, not by building a different request.
        HttpHelper.post(context, "ng.user.reg", userRegisterRequestEntity, responseHandler, 0);
    }

    public void userMsgSend(Context context, MsgSendRequestEntity msgSendRequestEntity,
                            HttpResponse responseHandler) {
        // Asks the server to send a message to the user; the matching check of the received code
        // goes through userCodeVerify.
        HttpHelper.post(context, "user.base.msg.send", msgSendRequestEntity, responseHandler, 0);
    }

    public void userPhoneEmail(Context context, PhoneEmailRequestEntity phoneEmailRequestEntity,
                               HttpResponse responseHandler) {
        // Posts a phone/email entity to a query endpoint; the answer comes back through the
        // HttpResponse callback.
        HttpHelper.post(context, "user.base.base.query", phoneEmailRequestEntity, responseHandler, 0);
    }

    public void userCodeVerify(Context context, CodeVerifyRequestEntity codeVerifyRequestEntity,
                               HttpResponse responseHandler) {
        // Sends the code the user received after userMsgSend back to the server for checking.
        HttpHelper.post(context, "user.base.msg.auth", codeVerifyRequestEntity, responseHandler, 0);
    }

    public void userOtherLogin(Context context, OtherLoginRequestEntity otherLoginRequestEntity,
                               HttpResponse responseHandler) {
        // Login path for another sign-in method; like the other user.base/user.info calls in this
        // block it uses HttpResponse and trailing argument 0.
        HttpHelper.post(context, "user.info.auth.faster", otherLoginRequestEntity, responseHandler, 0);
    }

    public void infoArticleList(Context context, InfoArticleListRequestEntity infoArticleListRequestEntity,
                                HttpResponse2 responseHandler) {
        // Issued as GET, unlike the login block above; the choice between HttpHelper.get and post
        // is fixed per method and must match what the endpoint expects.
        HttpHelper.get(context, "info.article.list", infoArticleListRequestEntity, responseHandler, 1);
    }

    public void userInfoQuery(Context context,
                              UserInfoQueryRequestEntity userInfoQueryRequestEntity, HttpResponse2 responseHandler) {
        // Queries user info with an HttpResponse2 and trailing argument 1, unlike memberInfoQuery,
        // which posts to user.info.query with HttpResponse and 0.
        HttpHelper.get(context, "toutiao.user.info.query", userInfoQueryRequestEntity, responseHandler, 1);
    }
    /**
     * Reuses UserInfoQueryRequestEntity as the request for a groups-list endpoint;
     * ProduceListQuery reaches the same endpoint with no request object.
     */
    public void GroupsListQuery(Context context,
                              UserInfoQueryRequestEntity userInfoQueryRequestEntity, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "toutiao.groups.list", userInfoQueryRequestEntity, responseHandler, 1);
    }

    public void modifyUserInfo(Context context,
                               ModifyUserInfoRequestEntity modifyUserInfoRequestEntity,
                               HttpResponse2 responseHandler) {
        // Update goes out as POST, while the matching query in userInfoQuery is a GET.
        HttpHelper.post(context, "toutiao.user.info.update",
                modifyUserInfoRequestEntity, responseHandler, 1);
    }

    public void infoArticleCategory(Context context,
                                    InfoArticleCategoryRequestEntity infoArticleCategoryRequestEntity,
                                    HttpResponse2 responseHandler) {
        // Category list for articles; a plain GET whose result shape is decided by the class given
        // to the caller's HttpResponse2.
        HttpHelper.get(context, "info.article.category",
                infoArticleCategoryRequestEntity, responseHandler, 1);
    }

    public void infoArticleIndexQuery(
            Context context,
            InfoArticleIndexQueryRequestEntity infoArticleIndexQueryRequestEntity,
            HttpResponse2 responseHandler) {
        // Index query for articles, again a GET with trailing argument 1.
        HttpHelper.get(context, "info.article.index.query",
                infoArticleIndexQueryRequestEntity, responseHandler, 1);
    }

    public void infoArticleDetail(Context context,
                                  InfoArticleDetailRequestEntity articleDetailRequestEntity, HttpResponse2 responseHandler) {
        // Fetches one article's detail; the request entity carries whatever identifies the
        // article.
        HttpHelper.get(context, "info.article.detail", articleDetailRequestEntity, responseHandler, 1);
    }

    public void sendComment(Context context, CommentRequestEntity commentRequestEntity,
                            HttpResponse2 responseHandler) {
        // Creating a comment changes server state, so this is sent as POST.
        HttpHelper.post(context, "info.comment.create", commentRequestEntity, responseHandler, 1);
    }

    public void infoArticleThumbsup(Context context,
                                    InfoArticleThumbsupRequestEntity infoArticleThumbsupEntity,
                                    HttpResponse2 responseHandler) {
        // Thumbs-up is also a state change and therefore a POST.
        HttpHelper.post(context, "info.article.thumbsup", infoArticleThumbsupEntity,
                responseHandler, 1);
    }

    /**
     * Passes null as the request, so no parameters come from the caller.
     */
    public void infoBannerList(Context context, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "info.banner.list", null, responseHandler, 1);
    }

    /**
     * Same null-request GET pattern as infoBannerList.
     */
    public void infoListSpread(Context context, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "info.list.spread", null, responseHandler, 1);
    }
    /**
     * Hits the same endpoint as GroupsListQuery but sends null instead of a
     * UserInfoQueryRequestEntity.
     */
    public void ProduceListQuery(Context context, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "toutiao.groups.list", null, responseHandler, 1);
    }
    public void modifyPortrait(Context context,
                               ModifyPortraitRequestEntity modifyPortraitRequestEntity,
                               HttpResponse responseHandler) {
        // Avatar update for the user.info family; the _ngonline twin below sends the same entity
        // to ng.user.avatar.edit with an HttpResponse2.
        HttpHelper.post(context, "user.info.avatar.update",
                modifyPortraitRequestEntity, responseHandler, 0);
    }

    public void modifyPortrait_ngonline(Context context,
                                        ModifyPortraitRequestEntity modifyPortraitRequestEntity,
                                        HttpResponse2 responseHandler) {
        // Trailing argument stays 0 here even though the callback is an HttpResponse2, as with the
        // other _ngonline methods.
        HttpHelper.post(context, "ng.user.avatar.edit",
                modifyPortraitRequestEntity, responseHandler, 0);
    }

    public void memberInfoQuery(Context context,
                                MemberInfoQueryRequestEntity memberInfoQueryRequestEntity,
                                HttpResponse responseHandler) {
        // Despite being a query, this is sent as POST with an HttpResponse callback.
        HttpHelper.post(context, "user.info.query",
                memberInfoQueryRequestEntity, responseHandler, 0);
    }

    public void userInfoCipher(Context context, UserInfoCiphertextBean userInfoCiphertextBean,
                               HttpResponse responseHandler) {
        // Sends a UserInfoCiphertextBean to the user.info update endpoint; userInfoCipher_ngonline
        // sends the same bean to ng.user.edit.
        HttpHelper.post(context, "user.info.update", userInfoCiphertextBean, responseHandler, 0);
    }

    public void userInfoCipher_ngonline(Context context, UserInfoCiphertextBean userInfoCiphertextBean,
                                        HttpResponse2 responseHandler) {
        // Trailing argument 0 with an HttpResponse2, matching the other ng.user calls.
        HttpHelper.post(context, "ng.user.edit", userInfoCiphertextBean, responseHandler, 0);
    }

    public void modifyPassword(Context context,
                               ModifyPasswordRequestEntity modifyPasswordRequestEntity,
                               HttpResponse responseHandler) {
        // Password change shares the HttpResponse/0 convention of the user.info block.
        HttpHelper.post(context, "user.info.password.update", modifyPasswordRequestEntity, responseHandler, 0);
    }

    public void zhidaoQuestionCategory(Context context, HttpResponse2 responseHandler) {
        // Null request: the category list takes no caller parameters.
        HttpHelper.get(context, "zhidao.question.category", null, responseHandler, 1);
    }

    public void zhidaoQuestionList(Context context,
                                   QuestionListRequestEntity questionListRequestEntity,
                                   HttpResponse2 responseHandler) {
        // Question list for all users; zhidaoUserQuestionList below narrows to one user through
        // its own request type.
        HttpHelper.get(context, "zhidao.question.list", questionListRequestEntity, responseHandler, 1);
    }

    public void zhidaoUserQuestionList(Context context,
                                       UserQuestionListRequestEntity questionListRequestEntity,
                                       HttpResponse2 responseHandler) {
        // The parameter is typed UserQuestionListRequestEntity even though its name matches the
        // one in zhidaoQuestionList.
        HttpHelper.get(context, "zhidao.user.question.list", questionListRequestEntity, responseHandler, 1);
    }

    public void questionDetailQuery(Context context,
                                    QuestionDetailRequestEntity questionDetailRequestEntity,
                                    HttpResponse2 responseHandler) {
        // Question detail lookup by GET.
        HttpHelper.get(context, "news.question.detail", questionDetailRequestEntity, responseHandler, 1);
    }

    public void answersListQuery(Context context,
                                 QuestionDetailRequestEntity answersListRequestEntity,
                                 HttpResponse2 responseHandler) {
        // Takes a QuestionDetailRequestEntity, the same request type questionDetailQuery uses, so
        // one request built for a question can fetch both its detail and its answers.
        HttpHelper.get(context, "news.anwser.list", answersListRequestEntity, responseHandler, 1);
    }

    public void zhidaoExpertsList(Context context,
                                  ExpertsRequestListEntity expertsRequestListEntity,
                                  HttpResponse2 responseHandler) {
        // Expert list for the zhidao family; askExpertList further down is a separate endpoint
        // with user-info enrichment.
        HttpHelper.get(context, "zhidao.user.experts", expertsRequestListEntity, responseHandler, 1);
    }

    public void concernIssue(Context context,
                             ConcernIssueRequestEntity concernIssueRequestEntity,
                             HttpResponse2 responseHandler) {
        // Follow/attention update, sent as POST.
        HttpHelper.post(context, "zhidao.user.attention", concernIssueRequestEntity, responseHandler, 1);
    }

    public void approval(Context context, ApprovalRequestEntity approvalRequestEntity,
                         HttpResponse2 responseHandler) {
        // Approval update, sent as POST.
        HttpHelper
                .post(context, "zhidao.user.approval", approvalRequestEntity, responseHandler, 1);
    }

    public void answerQuestion(Context context,
                               AnswerQuestionRequestEntity answerQuestionRequestEntity,
                               HttpResponse2 responseHandler) {
        // Posts an answer to a question.
        HttpHelper.post(context, "zhidao.user.answer",
                answerQuestionRequestEntity, responseHandler, 1);
    }

    public void userQuestion(Context context,
                             UserQuestionRequestEntity userQuestionRequestEntity,
                             HttpResponse2 responseHandler) {
        // Posts a new user question.
        HttpHelper.post(context, "zhidao.user.question", userQuestionRequestEntity, responseHandler, 1);
    }

    public void getProvince(Context context,
                            GetProvinceRequestEntity getProvinceRequestEntity,
                            HttpResponse2 responseHandler) {
        // Province list by GET; getCity and getCityList below fetch the next level.
        HttpHelper
                .get(context, "base.province.query", getProvinceRequestEntity, responseHandler, 1);
    }

    public void getCity(Context context, GetCityRequestEntity getCityRequestEntity,
                        HttpResponse2 responseHandler) {
        // City list by GET; getCityList reaches the same endpoint but builds the request from a
        // province id string.
        HttpHelper.get(context, "base.city.query",
                getCityRequestEntity, responseHandler, 1);
    }

    public void getAllCity(Context context, HttpResponse2 responseHandler) {
        // Bypasses HttpHelper and calls AsyncHttpUtil with a full address, so none of HttpHelper's
        // endpoint-name handling applies. The try covers the three checked exceptions that call
        // can throw.
        try {
            AsyncHttpUtil.getInstance().get(context, "http://www.agri-portal.example/m/CityList.action",
                    responseHandler);
        } catch (KeyStoreException e) {
            // Each catch only prints the stack trace, so if any of these exceptions is thrown,
            // responseHandler receives neither onSuccess nor onFailure.
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }

    /**
     * Produce category list by GET with no request object.
     */
    public void groupCategory(Context context, HttpResponse2 responseHandler) {
        //查询农产品种类
        HttpHelper.get(context, "agriculture.market.produce", null, responseHandler, 1);
    }

    /**
     * Market list query by GET, parameterised by the caller's SelectMarketRequestEntity.
     */
    public void selectMarket(Context context,
                             SelectMarketRequestEntity selectMarketRequestEntity,
                             HttpResponse2 responseHandler) {
        //获取农产品市场信息列表
        HttpHelper.get(context, "agriculture.market.query", selectMarketRequestEntity, responseHandler, 1);
    }

    /**
     * Uses the longer get overload with "3.1" and false. weatherInfoQuery reaches the same
     * endpoint name by POST with "4.1" and true, so the two may return different shapes.
     */
    public void queryWeather(Context context,
                             QueryWeatherRequestEntity queryWeatherRequestEntity,
                             HttpResponse2 responseHandler) {
        //获取天气信息
        HttpHelper.get(
                context,
                "weather.info.query",
                queryWeatherRequestEntity,
                responseHandler, 1, "3.1", false);
    }

    /**
     * First use of the eight-argument post overload: the article and ahl endpoints in this file
     * pass "3.1", the ask/user ones "2.1", each followed by false and Constant.TEST.
     */
    public void articleSectionQuery(Context context,
                                    ArticleSectionQueryRequestEntity articleSectionQueryRequestEntity,
                                    HttpResponse2 responseHandler) {
        //获取版块信息
        HttpHelper.post(
                context,
                "article.section.query",
                articleSectionQueryRequestEntity,
                responseHandler, 1, "3.1", false, Constant.TEST);
    }

    /**
     * Three-stage chain: fetch the article list, fetch question content for the first question id
     * of each article, then fetch quotation content for the first quotation id of each article.
     * The caller always gets the list through onSuccess once the first stage succeeds. A failing
     * later stage only leaves the matching fields unset. Only a failure or wrong type in the first
     * stage reaches the caller's onFailure.
     */
    public void articleArticleList(Context context,
                                   ArticleArticleListRequestEntity articleArticleListRequestEntity,
                                   final HttpResponse2 responseHandler) {
        //获取资讯列表
        HttpHelper
                .post(context, "article.article.list",
                        articleArticleListRequestEntity, new HttpResponse2(ArticleListResponseEntity.class) {
                            // Runs when the first request succeeds; every later request is started
                            // from inside this callback, so the stages run strictly one after
                            // another.
                            @Override
                            public void onSuccess(Object bean) {
                                // A bean of any other type ends in the caller's onFailure with
                                // status 200 and a fixed message, not in a crash.
                                if (bean instanceof ArticleListResponseEntity) {
                                    // Final so the nested callbacks can capture it; the same
                                    // object is filled in place and is what finally reaches
                                    // responseHandler.
                                    final ArticleListResponseEntity responseEntity = (ArticleListResponseEntity) bean;

                                    // Collects at most one id per article, the first element of
                                    // its question list, as a comma-separated string.
                                    StringBuilder stringBuilder = new StringBuilder();
                                    if (responseEntity.getContent() != null) {
                                        for (int i = 0; i < responseEntity.getContent().size(); i++) {
                                            // Sections that are null or have no article list are
                                            // skipped, so a partly empty response still yields the
                                            // ids of the rest.
                                            if (responseEntity.getContent().get(i) != null && responseEntity.getContent().get(i).getArticleInfoList() != null) {
                                                for (int j = 0; j < responseEntity.getContent().get(i).getArticleInfoList().size(); j++) {
                                                    List<Integer> integerList = responseEntity.getContent().get(i).getArticleInfoList().get(j).getQuestionList();
                                                    if (integerList != null && integerList.size() > 0) {
                                                        // Only index 0 is read, so any further question ids
                                                        // on an article are never looked up.
                                                        int questionId = integerList.get(0);
                                                        stringBuilder.append(questionId).append(",");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Drops the trailing comma left by the loop, e.g. "4,9,"
                                    // becomes "4,9".
                                    String questionIdList = stringBuilder.toString();
                                    if (questionIdList.endsWith(",")) {
                                        questionIdList = questionIdList.substring(0, questionIdList.length() - 1);
                                    }
                                    // When no article has a question id, the literal "1" is sent
                                    // instead of an empty string, so the question lookup still
                                    // runs.
                                    if (questionIdList.length() == 0) {
                                        questionIdList = "1";
                                    }
                                    if (questionIdList.length() > 0) {
                                        AskQuestionQueryRequestEntity askQuestionQueryRequestEntity = new AskQuestionQueryRequestEntity();
                                        askQuestionQueryRequestEntity.setQuestionIds(questionIdList);
                                        // askQuestionQuery is this class's own wrapper, so the
                                        // entity arriving here already has asker user info
                                        // attached before question content is copied onto
                                        // articles.
                                        askQuestionQuery(context, askQuestionQueryRequestEntity,
                                                new HttpResponse2(AskQuestionQueryResponseEntity.class) {
                                                    @Override
                                                    public void onSuccess(Object bean) {
                                                        if (bean instanceof AskQuestionQueryResponseEntity) {
                                                            AskQuestionQueryResponseEntity askQuestionQueryResponseEntity = (AskQuestionQueryResponseEntity) bean;
                                                            // A reply code other than 1 goes to this callback's
                                                            // own onFailure, which hands the article list to the
                                                            // caller as a success without question content.
                                                            if (askQuestionQueryResponseEntity.getCode() != 1) {
                                                                onFailure(200, askQuestionQueryResponseEntity.getMessage());
                                                            } else {
                                                                // Maps question id to its content; if the reply
                                                                // holds the same id twice, the later entry replaces
                                                                // the earlier one.
                                                                ArrayMap<Integer, ContentEntity> contentEntityArrayMap = new ArrayMap<>();
                                                                for (int i = 0; i < askQuestionQueryResponseEntity.getContent().size(); i++) {
                                                                    contentEntityArrayMap.put(askQuestionQueryResponseEntity.getContent().get(i).getQuestionId(), askQuestionQueryResponseEntity.getContent().get(i));
                                                                }
                                                                // Second pass over the same articles writes the
                                                                // matched content. An article whose id is not in the
                                                                // map gets null from the map lookup and so null
                                                                // question content.
                                                                for (int i = 0; responseEntity.getContent() != null && i < responseEntity.getContent().size(); i++) {
                                                                    for (int j = 0; responseEntity.getContent().get(i) != null && responseEntity.getContent().get(i).getArticleInfoList() != null && j < responseEntity.getContent().get(i).getArticleInfoList().size(); j++) {
                                                                        List<Integer> integerList = responseEntity.getContent().get(i).getArticleInfoList().get(j).getQuestionList();
                                                                        if (integerList != null && integerList.size() > 0) {
                                                                            int questionId = integerList.get(0);
                                                                            responseEntity.getContent().get(i).getArticleInfoList().get(j).setQuestionContent(contentEntityArrayMap.get(questionId));
                                                                        }
                                                                    }
                                                                }

                                                                // Quotation ids are gathered only after question
                                                                // content is attached, so the quotation request
                                                                // starts after the question stage finishes.
                                                                StringBuilder stringBuilder1 = new StringBuilder();

                                                                for (int i = 0; responseEntity.getContent() != null && i < responseEntity.getContent().size(); i++) {
                                                                    for (int j = 0; responseEntity.getContent().get(i) != null && responseEntity.getContent().get(i).getArticleInfoList() != null && j < responseEntity.getContent().get(i).getArticleInfoList().size(); j++) {
                                                                        List<Integer> integerList = responseEntity.getContent().get(i).getArticleInfoList().get(j).getQuotationList();
                                                                        if (integerList != null && integerList.size() > 0) {
                                                                            int quotationId = integerList.get(0);
                                                                            stringBuilder1.append(quotationId).append(",");
                                                                        }
                                                                    }
                                                                }
                                                                // Same trailing-comma trim as for question ids, e.g.
                                                                // "12,30," becomes "12,30".
                                                                String quotationList = stringBuilder1.toString();
                                                                if (quotationList.endsWith(",")) {
                                                                    quotationList = quotationList.substring(0, quotationList.length() - 1);
                                                                }
                                                                // Unlike the question stage there is no substitute
                                                                // value: with no quotation ids the list is delivered
                                                                // at once without a third request.
                                                                if (quotationList.length() > 0) {
                                                                    AhlQuotationQueryRequestEntity ahlQuotationQueryRequestEntity = new AhlQuotationQueryRequestEntity();
                                                                    ahlQuotationQueryRequestEntity.setQuotationIds(quotationList);
                                                                    // Goes through ahlQuotationQuery, a plain
                                                                    // pass-through, so the reply arrives exactly as the
                                                                    // server sent it.
                                                                    ahlQuotationQuery(context, ahlQuotationQueryRequestEntity, new HttpResponse2(AhlQuotationQueryResponseEntity.class) {
                                                                        @Override
                                                                        public void onSuccess(Object bean) {
                                                                            if (bean instanceof AhlQuotationQueryResponseEntity) {
                                                                                AhlQuotationQueryResponseEntity quotationQueryResponseEntity = (AhlQuotationQueryResponseEntity) bean;
                                                                                ArrayMap<Integer, AhlQuotationQueryResponseEntity.ContentEntity> quotationQueryResponseEntityArrayMap = new ArrayMap<>();
                                                                                // A null or empty quotation reply skips the
                                                                                // attachment loop but still falls through to the
                                                                                // delivery below.
                                                                                if (quotationQueryResponseEntity != null && quotationQueryResponseEntity.getContent() != null && quotationQueryResponseEntity.getContent().size() > 0) {
                                                                                    for (int i = 0; i < quotationQueryResponseEntity.getContent().size(); i++) {
                                                                                        quotationQueryResponseEntityArrayMap.put(quotationQueryResponseEntity.getContent().get(i).getQuotationId(), quotationQueryResponseEntity.getContent().get(i));
                                                                                    }

                                                                                    // Mirrors the question pass: each article's first
                                                                                    // quotation id is looked up in the map, and ids
                                                                                    // missing from the reply set null.
                                                                                    for (int i = 0; i < responseEntity.getContent().size(); i++) {
                                                                                        for (int j = 0; responseEntity.getContent().get(i) != null && responseEntity.getContent().get(i).getArticleInfoList() != null && j < responseEntity.getContent().get(i).getArticleInfoList().size(); j++) {
                                                                                            List<Integer> integerList = responseEntity.getContent().get(i).getArticleInfoList().get(j).getQuotationList();
                                                                                            if (integerList != null && integerList.size() > 0) {
                                                                                                int quotationId = integerList.get(0);
                                                                                                responseEntity.getContent().get(i).getArticleInfoList().get(j).setQuotationContext(quotationQueryResponseEntityArrayMap.get(quotationId));
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                            // Reached on both the attached and the unattached
                                                                            // path, so the caller gets exactly one onSuccess
                                                                            // from this stage.
                                                                            responseHandler.onSuccess(responseEntity);
                                                                        }

                                                                        @Override
                                                                        public void onFailure(int statusCode, String errorMsg) {
                                                                            // A failed quotation lookup still reports success
                                                                            // with the list as enriched so far.
                                                                            responseHandler.onSuccess(responseEntity);
                                                                        }
                                                                    });
                                                                } else {
                                                                    // No quotation ids: delivery happens here, ending
                                                                    // the chain after two requests.
                                                                    responseHandler.onSuccess(responseEntity);
                                                                }
                                                            }
                                                        } else {
                                                            // A question reply of an unexpected type also ends
                                                            // the chain with the unenriched list as success.
                                                            responseHandler.onSuccess(responseEntity);
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(int statusCode, String errorMsg) {
                                                        // Also reached through the code check above, so both
                                                        // a transport failure and a non-1 reply code end
                                                        // here with the plain list.
                                                        responseHandler.onSuccess(responseEntity);
                                                    }
                                                });
                                    } else {
                                        responseHandler.onSuccess(responseEntity);
                                    }
                                } else {
                                    // Reports status 200 with a fixed message string when the
                                    // first reply is not an ArticleListResponseEntity.
                                    responseHandler.onFailure(200, "ÀàÐÍ×ª»»´íÎó");
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String errorMsg) {
                                // Failure of the first request passes through unchanged; it and
                                // the type check above are the only routes to the caller's
                                // onFailure.
                                responseHandler.onFailure(statusCode, errorMsg);
                            }
                        }, 1, "3.1", false, Constant.TEST);
    }

    /**
     * Same three-stage chain as articleArticleList, but over one detail response whose content
     * items carry question and quotation lists directly. Per-item errors are swallowed by
     * try/catch instead of null checks. No substitute id is sent when no question id is found.
     */
    public void articleArticleQuery(Context context,
                                    ArticleArticleQueryRequestEntity articleDetailRequestEntity,
                                    final HttpResponse2 responseHandler) {

        //获取资讯详情
        HttpHelper
                .post(context, "article.article.query",
                        articleDetailRequestEntity, new HttpResponse2(ArticleDetailResponseEntity.class) {
                            @Override
                            public void onSuccess(Object bean) {
                                if (bean instanceof ArticleDetailResponseEntity) {
                                    // Final so the nested callbacks can capture and fill it before
                                    // it is handed to responseHandler.
                                    final ArticleDetailResponseEntity responseEntity = (ArticleDetailResponseEntity) bean;
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (int i = 0; i < responseEntity.getContent().size(); i++) {
                                        // Any exception for an item, such as a null question list,
                                        // is caught and that item is just left out of the id
                                        // string.
                                        try {
                                            if (responseEntity.getContent().get(i).getQuestionList().size() > 0) {
                                                int questionId = responseEntity.getContent().get(i).getQuestionList().get(0);
                                                stringBuilder.append(questionId).append(",");
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                    // Trailing comma trimmed, e.g. "7," becomes "7".
                                    String questionIdList = stringBuilder.toString();
                                    if (questionIdList.endsWith(",")) {
                                        questionIdList = questionIdList.substring(0, questionIdList.length() - 1);
                                    }
                                    // An empty id string skips both later stages and delivers the
                                    // detail directly.
                                    if (questionIdList.length() > 0) {
                                        AskQuestionQueryRequestEntity askQuestionQueryRequestEntity = new AskQuestionQueryRequestEntity();
                                        askQuestionQueryRequestEntity.setQuestionIds(questionIdList);
                                        askQuestionQuery(context, askQuestionQueryRequestEntity,
                                                new HttpResponse2(AskQuestionQueryResponseEntity.class) {
                                                    @Override
                                                    public void onSuccess(Object bean) {
                                                        // Unlike articleArticleList there is no reply-code
                                                        // check; any reply of the right type is used for
                                                        // attachment.
                                                        if (bean instanceof AskQuestionQueryResponseEntity) {
                                                            AskQuestionQueryResponseEntity askQuestionQueryResponseEntity = (AskQuestionQueryResponseEntity) bean;
                                                            ArrayMap<Integer, ContentEntity> contentEntityArrayMap = new ArrayMap<>();
                                                            // The null test is part of the loop condition, so a
                                                            // reply without content leaves the map empty and
                                                            // every question content is set to null.
                                                            for (int i = 0; askQuestionQueryResponseEntity.getContent() != null && i < askQuestionQueryResponseEntity.getContent().size(); i++) {
                                                                contentEntityArrayMap.put(askQuestionQueryResponseEntity.getContent().get(i).getQuestionId(), askQuestionQueryResponseEntity.getContent().get(i));
                                                            }
                                                            for (int i = 0; i < responseEntity.getContent().size(); i++) {
                                                                // Second pass under the same per-item try, so items
                                                                // that failed while ids were collected fail again
                                                                // here and stay untouched.
                                                                try {
                                                                    if (responseEntity.getContent().get(i).getQuestionList().size() > 0) {
                                                                        int questionId = responseEntity.getContent().get(i).getQuestionList().get(0);
                                                                        responseEntity.getContent().get(i).setQuestionContent(contentEntityArrayMap.get(questionId));
                                                                    }
                                                                } catch (Exception e) {

                                                                }
                                                            }


                                                            // Quotation ids are collected only after question
                                                            // content is set, keeping the stages in order.
                                                            StringBuilder stringBuilder1 = new StringBuilder();

                                                            for (int i = 0; i < responseEntity.getContent().size(); i++) {
                                                                try {
                                                                    if (responseEntity.getContent().get(i).getQuotationList().size() > 0) {
                                                                        int quotationId = responseEntity.getContent().get(i).getQuotationList().get(0);
                                                                        stringBuilder1.append(quotationId).append(",");
                                                                    }
                                                                } catch (Exception e) {
                                                                }
                                                            }
                                                            // Trailing comma trimmed as before.
                                                            String quotationList = stringBuilder1.toString();
                                                            if (quotationList.endsWith(",")) {
                                                                quotationList = quotationList.substring(0, quotationList.length() - 1);
                                                            }
                                                            // No quotation ids means delivery without a third
                                                            // request.
                                                            if (quotationList.length() > 0) {
                                                                AhlQuotationQueryRequestEntity ahlQuotationQueryRequestEntity = new AhlQuotationQueryRequestEntity();
                                                                ahlQuotationQueryRequestEntity.setQuotationIds(quotationList);
                                                                ahlQuotationQuery(context, ahlQuotationQueryRequestEntity, new HttpResponse2(AhlQuotationQueryResponseEntity.class) {
                                                                    @Override
                                                                    public void onSuccess(Object bean) {
                                                                        if (bean instanceof AhlQuotationQueryResponseEntity) {
                                                                            // Cast only after the instanceof test, so a reply of
                                                                            // another type skips attachment and still reaches
                                                                            // the delivery below.
                                                                            AhlQuotationQueryResponseEntity quotationQueryResponseEntity = (AhlQuotationQueryResponseEntity) bean;
                                                                            ArrayMap<Integer, AhlQuotationQueryResponseEntity.ContentEntity> quotationQueryResponseEntityArrayMap = new ArrayMap<>();
                                                                            // Null content leaves the map empty, so every
                                                                            // quotation context is set to null rather than left
                                                                            // unchanged.
                                                                            for (int i = 0; quotationQueryResponseEntity.getContent() != null && i < quotationQueryResponseEntity.getContent().size(); i++) {
                                                                                quotationQueryResponseEntityArrayMap.put(quotationQueryResponseEntity.getContent().get(i).getQuotationId(), quotationQueryResponseEntity.getContent().get(i));
                                                                            }
                                                                            for (int i = 0; i < responseEntity.getContent().size(); i++) {
                                                                                try {
                                                                                    if (responseEntity.getContent().get(i).getQuotationList().size() > 0) {
                                                                                        int quotationId = responseEntity.getContent().get(i).getQuotationList().get(0);
                                                                                        responseEntity.getContent().get(i).setQuotationContext(quotationQueryResponseEntityArrayMap.get(quotationId));
                                                                                    }
                                                                                } catch (Exception e) {
                                                                                }

                                                                            }
                                                                        }
                                                                        // Single delivery point for this stage whether or
                                                                        // not attachment happened.
                                                                        responseHandler.onSuccess(responseEntity);
                                                                    }

                                                                    @Override
                                                                    public void onFailure(int statusCode, String errorMsg) {
                                                                        // Quotation failure is turned into success with the
                                                                        // detail as enriched so far.
                                                                        responseHandler.onSuccess(responseEntity);
                                                                    }
                                                                });
                                                            } else {
                                                                // No quotation ids: the chain ends after two
                                                                // requests.
                                                                responseHandler.onSuccess(responseEntity);
                                                            }
                                                        } else {
                                                            // A question reply of an unexpected type ends the
                                                            // chain here with the unenriched detail.
                                                            responseHandler.onSuccess(responseEntity);
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(int statusCode, String errorMsg) {
                                                        // Failure of the question lookup is also reported as
                                                        // success with the bare detail.
                                                        responseHandler.onSuccess(responseEntity);
                                                    }
                                                });
                                    } else {
                                        responseHandler.onSuccess(responseEntity);
                                    }
                                } else {
                                    // Wrong reply type from the first request becomes onFailure
                                    // with status 200 and a fixed message.
                                    responseHandler.onFailure(200, "类型转换错误");
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String errorMsg) {
                                // First-stage failure passes through unchanged.
                                responseHandler.onFailure(statusCode, errorMsg);
                            }
                        }, 1, "3.1", false, Constant.TEST);
    }

    /**
     * Like for an article, posted with the "3.1" overload shared by the article and ahl endpoints.
     */
    public void articleClickLike(Context context,
                                 ArticleClickLikeRequestEntity articleClickLikeRequestEntity,
                                 HttpResponse2 responseHandler) {
        //资讯点赞
        HttpHelper.post(context, "ahl.article.click.like",
                articleClickLikeRequestEntity, responseHandler, 1, "3.1", false, Constant.TEST);
    }

    /**
     * Adds a review; ahlReviewList and ahlReviewList2 read them back.
     */
    public void ahlReviewAdd(Context context,
                             AhlReviewAddRequestEntity ahlReviewAddRequestEntity,
                             HttpResponse2 responseHandler) {
        //新增评论
        HttpHelper.post(context, "ahl.review.add",
                ahlReviewAddRequestEntity, responseHandler, 1, "3.1", false, Constant.TEST);
    }

    /**
     * Plain review list; ahlReviewList2 wraps this same call to attach user info.
     */
    public void ahlReviewList(Context context,
                              final AhlReviewListRequestEntity ahlReviewListRequestEntity,
                              HttpResponse2 responseHandler) {
        //获取评论列表
        HttpHelper.post(context, "ahl.review.list",
                ahlReviewListRequestEntity, responseHandler, 1, "3.1", false, Constant.TEST);
    }

    /**
     * Calls ahlReviewList and, on success, looks up user snapshots for the distinct review authors
     * with one userSnapQuery, then sets each review's UserInfo before calling the caller back. Any
     * failure, from either request, reaches the caller's onFailure.
     */
    public void ahlReviewList2(final Context context,
                               final AhlReviewListRequestEntity ahlReviewListRequestEntity,
                               final HttpResponse2 responseHandler) {
        //获取评论列表
        ahlReviewList(context, ahlReviewListRequestEntity, new HttpResponse2(AhlReviewListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                // Cast without an instanceof test, unlike askExpertList and expertReviewList, so
                // the reply must already be an AhlReviewListResponseEntity.
                final AhlReviewListResponseEntity requestEntity = (AhlReviewListResponseEntity) bean;
                final StringBuilder stringBuilder = new StringBuilder();
                // Builds a comma-separated id list. An id is skipped when it already appears as a
                // whole entry in the list, so ids 5, 7, 5 give "5,7,".
                for (AhlReviewListEntity entity : requestEntity.getContent()) {
                    // Commas on both sides make the match whole-entry: after "12," has been built,
                    // ",12," does not contain ",2,", so id 2 is still added.
                    if (!("," + stringBuilder).contains("," + entity.getUserId() + ",")) {
                        stringBuilder.append(entity.getUserId()).append(",");
                    }
                }
                // Removes the single trailing comma so the server gets e.g. "5,7".
                if (stringBuilder.toString().endsWith(",")) {
                    stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                }
                // No reviews means no ids, so the list is delivered without a snapshot request.
                if (TextUtils.isEmpty(stringBuilder.toString())) {
                    responseHandler.onSuccess(requestEntity);
                } else {
                    UserSnapQueryRequestEntity requestEntity1 = new UserSnapQueryRequestEntity();
                    requestEntity1.setUserIds(stringBuilder.toString());
                    // Filled inside the snapshot callback and read right after; it lives only for
                    // this one call.
                    final ArrayMap<Integer, UserInfo> userInfoArrayMap = new ArrayMap<>();
                    // userSnapQuery takes an HttpResponse built for String, so the bean here is
                    // the raw reply body and is parsed by hand below.
                    userSnapQuery(context, requestEntity1, new HttpResponse(String.class) {
                        @Override
                        public void onSuccess(Object bean) {
                            // The snapshot reply is parsed as a top-level JSON array of UserInfo.
                            UserInfo[] userInfos = new Gson().fromJson(bean.toString(), UserInfo[].class);
                            for (UserInfo userInfo : userInfos) {
                                // Keyed by user id; a later snapshot with the same id replaces the
                                // earlier one.
                                userInfoArrayMap.put(userInfo.getUserId(), userInfo);
                            }
                            for (AhlReviewListEntity entity1 : requestEntity.getContent()) {
                                // Reviews whose author is not in the reply get null user info
                                // rather than keeping an old value.
                                entity1.setUserInfo(userInfoArrayMap.get(entity1.getUserId()));
                            }
                            responseHandler.onSuccess(requestEntity);
                        }

                        @Override
                        public void onFailure(int statusCode, String errorMsg) {
                            // A failed snapshot lookup fails the whole call, unlike the article
                            // chains, which still report success.
                            responseHandler.onFailure(statusCode, errorMsg);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // Failure of the review list itself passes through unchanged.
                responseHandler.onFailure(statusCode, errorMsg);
            }
        });
    }

    /**
     * Review like, posted with the "3.1" overload.
     */
    public void ahlReviewClickLike(Context context,
                                   AhlReviewClickLikeRequestEntity ahlReviewClickLikeRequestEntity,
                                   HttpResponse2 responseHandler) {
        //评论点赞
        HttpHelper.post(context, "ahl.review.click.like",
                ahlReviewClickLikeRequestEntity, responseHandler, 1, "3.1", false, Constant.TEST);
    }

    /**
     * The user and ask endpoints from here on use the "2.1" overload with false and Constant.TEST.
     */
    public void userMessageList(Context context,
                                MessageListRequestEntity messageListRequestEntity,
                                HttpResponse2 responseHandler) {
        //获取消息列表
        HttpHelper.post(context, "user.message.list",
                messageListRequestEntity, responseHandler, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Uses HttpResponse and trailing argument 0 like the user.base calls. Five enrichment methods
     * in this class (ahlReviewList2, askExpertList, expertReviewList, answersListsQuery,
     * askQuestionQuery) call it with a comma-separated id string.
     */
    public void userSnapQuery(Context context,
                              UserSnapQueryRequestEntity userSnapQueryRequestEntity,
                              HttpResponse responseHandler) {
        //获取用户基础信息
        HttpHelper.post(context, "user.snap.query",
                userSnapQueryRequestEntity, responseHandler, 0);
    }

    /**
     * Also called by answersListsQuery with an HttpResponse2 built for String, which reads the
     * JSON object's content field itself.
     */
    public void expertDetailQuery(Context context,
                                  ExpertDetailQueryRequestEntity expertDetailQueryRequestEntity, HttpResponse2 responseHandler) {
        //获取专家信息
        HttpHelper.post(context, "ask.expert.query",
                expertDetailQueryRequestEntity, responseHandler, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Question list by POST.
     */
    public void askQuestionList(Context context,
                                AskQuestionListRequestEntity askQuestionListRequestEntity,
                                HttpResponse2 responseHandler) {
        //获取多条问题信息
        HttpHelper.post(context, "ask.question.list",
                askQuestionListRequestEntity, responseHandler, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Shares its endpoint with concernQuestionList; the two differ only in the request type they
     * accept.
     */
    public void userQuestionFavoriteList(Context context,
                                         UserQuestionLFavoriteRequestEntity ulFavoriteRequestEntity,
                                         HttpResponse2 responseHandler) {
        //获取用户问题收藏列表
        HttpHelper.post(context, "user.question.favorite.list",
                ulFavoriteRequestEntity, responseHandler, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Same enrichment pattern as ahlReviewList2: fetch the expert list, collect distinct user ids,
     * fetch snapshots with one userSnapQuery and set UserInfo on each entry. It adds an instanceof
     * test on the first reply.
     */
    public void askExpertList(Context context,
                              AskExpertListRequestEntity askExpertListRequestEntity,
                              final HttpResponse2 responseHandler) {
        //获取多条专家列表
        HttpHelper.post(context, "ask.expert.list",
                askExpertListRequestEntity, new HttpResponse2(AskExpertListResponseEntity.class) {
                    @Override
                    public void onSuccess(Object bean) {
                        if (bean instanceof AskExpertListResponseEntity) {
                            final AskExpertListResponseEntity requestEntity = (AskExpertListResponseEntity) bean;
                            final StringBuilder stringBuilder = new StringBuilder();
                            for (AskExpertListResponseEntity.ContentEntity entity : requestEntity.getContent()) {
                                // Several experts sharing one user id produce one entry in the id
                                // string, yet each of them still receives that user's info from
                                // the map afterwards.
                                if (!("," + stringBuilder).contains("," + entity.getUserId() + ",")) {
                                    stringBuilder.append(entity.getUserId()).append(",");
                                }
                            }
                            // Trailing comma removed before the ids are sent.
                            if (stringBuilder.toString().endsWith(",")) {
                                stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                            }
                            // An empty list skips the snapshot request and is delivered as is.
                            if (TextUtils.isEmpty(stringBuilder.toString())) {
                                responseHandler.onSuccess(requestEntity);
                            } else {
                                UserSnapQueryRequestEntity requestEntity1 = new UserSnapQueryRequestEntity();
                                requestEntity1.setUserIds(stringBuilder.toString());
                                final ArrayMap<Integer, UserInfo> userInfoArrayMap = new ArrayMap<>();
                                userSnapQuery(context, requestEntity1, new HttpResponse(String.class) {
                                    @Override
                                    public void onSuccess(Object bean) {
                                        // Same top-level array parsing as the other snapshot
                                        // callbacks.
                                        UserInfo[] userInfos = new Gson().fromJson(bean.toString(), UserInfo[].class);
                                        for (UserInfo userInfo : userInfos) {
                                            userInfoArrayMap.put(userInfo.getUserId(), userInfo);
                                        }
                                        for (AskExpertListResponseEntity.ContentEntity entity : requestEntity.getContent()) {
                                            // Entries whose user id is missing from the reply get
                                            // null user info.
                                            entity.setUserInfo(userInfoArrayMap.get(entity.getUserId()));
                                        }
                                        responseHandler.onSuccess(requestEntity);
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String errorMsg) {
                                        // Snapshot failure is reported as failure of the whole
                                        // call.
                                        responseHandler.onFailure(statusCode, errorMsg);
                                    }
                                });
                            }
                        } else {
                            // A first reply of another type becomes onFailure with status 200 and
                            // a fixed message.
                            responseHandler.onFailure(200, "类型转换错误");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        responseHandler.onFailure(statusCode, errorMsg);
                    }
                }, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Same pattern again for expert reviews: distinct reviewer ids, one snapshot request, UserInfo
     * set on each ExpertReview.
     */
    public void expertReviewList(Context context,
                                 ExpertReviewListRequestEntity expertReviewListRequestEntity,
                                 final HttpResponse2 responseHandler) {
        //获取专家评论列表
        HttpHelper.post(context, "ask.expert.review.rating.list",
                expertReviewListRequestEntity, new HttpResponse2(ExpertReviewListResponseEntity.class) {
                    @Override
                    public void onSuccess(Object bean) {
                        if (bean instanceof ExpertReviewListResponseEntity) {
                            final ExpertReviewListResponseEntity requestEntity = (ExpertReviewListResponseEntity) bean;
                            final StringBuilder stringBuilder = new StringBuilder();
                            for (ExpertReview entity : requestEntity.getContent()) {
                                // Whole-entry comma matching keeps each reviewer once in the
                                // request, e.g. reviewers 3, 33, 3 give "3,33".
                                if (!("," + stringBuilder).contains("," + entity.getUserId() + ",")) {
                                    stringBuilder.append(entity.getUserId()).append(",");
                                }
                            }
                            if (stringBuilder.toString().endsWith(",")) {
                                stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                            }
                            // No reviews: delivered without a snapshot request.
                            if (TextUtils.isEmpty(stringBuilder.toString())) {
                                responseHandler.onSuccess(requestEntity);
                            } else {
                                UserSnapQueryRequestEntity requestEntity1 = new UserSnapQueryRequestEntity();
                                requestEntity1.setUserIds(stringBuilder.toString());
                                final ArrayMap<Integer, UserInfo> userInfoArrayMap = new ArrayMap<>();
                                userSnapQuery(context, requestEntity1, new HttpResponse(String.class) {
                                    @Override
                                    public void onSuccess(Object bean) {
                                        // Snapshot body parsed as a top-level array.
                                        UserInfo[] userInfos = new Gson().fromJson(bean.toString(), UserInfo[].class);
                                        for (UserInfo userInfo : userInfos) {
                                            userInfoArrayMap.put(userInfo.getUserId(), userInfo);
                                        }
                                        for (ExpertReview entity : requestEntity.getContent()) {
                                            // Reviewers missing from the reply get null user info.
                                            entity.setUserInfo(userInfoArrayMap.get(entity.getUserId()));
                                        }
                                        responseHandler.onSuccess(requestEntity);
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String errorMsg) {
                                        // Snapshot failure fails the whole call.
                                        responseHandler.onFailure(statusCode, errorMsg);
                                    }
                                });
                            }
                        } else {
                            // Reply of the wrong type becomes onFailure with status 200.
                            responseHandler.onFailure(200, "类型转换错误");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        responseHandler.onFailure(statusCode, errorMsg);
                    }
                }, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Adds an expert rating, posted with the "2.1" overload.
     */
    public void expertPariseRating(Context context,
                                   ExpertPraiseRatingRequestEntity expertPraiseRatingRequestEntity,
                                   HttpResponse2 responseHandler) {
        //新增专家评论
        HttpHelper.post(context, "ask.expert.review.rating.add",
                expertPraiseRatingRequestEntity, responseHandler, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Fetches answers, then starts two lookups: user snapshots by user id and expert details by
     * expert id. responseHandler is called once: on success after both lookups finish, or on the
     * first failure.
     */
    public void answersListsQuery(Context context,
                                  AnswersListRequestEntity answersListRequestEntity,
                                  final HttpResponse2 responseHandler) {
        //获取回答列表，并补充回答者的用户信息和专家信息
        HttpHelper.post(context, "ask.answer.list",
                answersListRequestEntity, new HttpResponse2(Answers2ListResponseEntity.class) {
                    // Runs after the answer list arrives; both follow-up lookups are started from
                    // here one after the other, without waiting for the first to finish.
                    @Override
                    public void onSuccess(Object bean) {
                        if (bean instanceof Answers2ListResponseEntity) {
                            final Answers2ListResponseEntity requestEntity = (Answers2ListResponseEntity) bean;
                            final StringBuilder stringBuilder = new StringBuilder();
                            final StringBuilder stringBuilder1 = new StringBuilder();
                            // One-element arrays act as mutable counters, since anonymous classes
                            // can capture only effectively final locals; 2 counts the user and
                            // expert lookups still outstanding.
                            final int[] pending = {2};
                            // Set by whichever lookup fails first, so the caller gets at most one
                            // onFailure and no later onSuccess.
                            final boolean[] failed = {false};
                            // A null content list leaves both builders empty and leads straight to
                            // delivery without lookups.
                            if (requestEntity.getContent() != null) {
                                for (AnswerInfo entity : requestEntity.getContent()) {
                                    // User ids and expert ids are each kept once, in order of
                                    // first appearance. For example, answers (user 3, expert 10),
                                    // (user 3, expert 11), (user 4, expert 12) give users "3,4,"
                                    // and experts "10,11,12,".
                                    if (!("," + stringBuilder).contains("," + entity.getUserId() + ",")) {
                                        stringBuilder.append(entity.getUserId()).append(",");
                                    }
                                    if (!("," + stringBuilder1).contains("," + entity.getExpertId() + ",")) {
                                        stringBuilder1.append(entity.getExpertId()).append(",");
                                    }
                                }
                            }
                            if (stringBuilder.toString().endsWith(",")) {
                                stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                                // The first answer adds an id to both builders, so the expert list
                                // ends in a comma whenever the user list does. Trimming both in this one branch
                                // relies on that.
                                stringBuilder1.delete(stringBuilder1.length() - 1, stringBuilder1.length());
                            }
                            // With no answers the counters are never used and the list is
                            // delivered unchanged.
                            if (TextUtils.isEmpty(stringBuilder.toString())) {
                                responseHandler.onSuccess(requestEntity);
                            } else {
                                UserSnapQueryRequestEntity requestEntity1 = new UserSnapQueryRequestEntity();
                                requestEntity1.setUserIds(stringBuilder.toString());
                                // Map for user snapshots, separate from the expert map so the two
                                // callbacks never touch the same collection.
                                final ArrayMap<Integer, UserInfo> userInfoArrayMap = new ArrayMap<>();
                                userSnapQuery(context, requestEntity1, new HttpResponse(String.class) {
                                    @Override
                                    public void onSuccess(Object bean) {
                                        // Snapshot body parsed as a top-level array of UserInfo.
                                        UserInfo[] userInfos = new Gson().fromJson(bean.toString(), UserInfo[].class);
                                        for (UserInfo userInfo : userInfos) {
                                            userInfoArrayMap.put(userInfo.getUserId(), userInfo);
                                        }
                                        for (AnswerInfo entity : requestEntity.getContent()) {
                                            // Answers whose user is missing from the reply get
                                            // null user info.
                                            entity.setUserInfo(userInfoArrayMap.get(entity.getUserId()));
                                        }
                                        // The decrement happens even after a failure, but the
                                        // failed test blocks delivery. Trace: users succeed (2 to
                                        // 1), experts succeed (1 to 0) and onSuccess runs. If
                                        // experts fail first, the later user success only moves 2
                                        // to 1 and nothing is sent.
                                        if (--pending[0] == 0 && !failed[0]) {
                                            responseHandler.onSuccess(requestEntity);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String errorMsg) {
                                        // A failure does not decrement pending, so once this runs
                                        // the success test above can never pass.
                                        if (!failed[0]) {
                                            failed[0] = true;
                                            responseHandler.onFailure(statusCode, errorMsg);
                                        }
                                    }
                                });
                                // Built from the second builder, which was trimmed in the same
                                // branch as the user list.
                                ExpertDetailQueryRequestEntity expertDetailQueryRequestEntity = new ExpertDetailQueryRequestEntity();
                                expertDetailQueryRequestEntity.setExpertIds(stringBuilder1.toString());
                                final ArrayMap<Integer, ExpertInfo> expertInfoMap = new ArrayMap<>();
                                // Built for String, so the bean is the raw reply; unlike the
                                // snapshot reply it is a JSON object whose content field holds the
                                // experts.
                                expertDetailQuery(context, expertDetailQueryRequestEntity, new HttpResponse2(String.class) {
                                    @Override
                                    public void onSuccess(Object bean) {
                                        // A null bean skips attachment but still counts toward
                                        // pending, so the answers may be delivered without expert
                                        // info.
                                        if (bean != null) {
                                            // Parses the body as an object, takes its content
                                            // member and converts that to ExpertInfo[].
                                            ExpertInfo[] experts = new Gson().fromJson(JsonParser.parseString(bean.toString()).getAsJsonObject().get("content"), ExpertInfo[].class);
                                            for (ExpertInfo expert : experts) {
                                                expertInfoMap.put(expert.getExpertId(), expert);
                                            }
                                            for (AnswerInfo entity : requestEntity.getContent()) {
                                                // Answers whose expert id is missing from the reply
                                                // get null expert info.
                                                entity.setExpertInfo(expertInfoMap.get(entity.getExpertId()));
                                            }
                                        }
                                        // Same completion test as the user callback; whichever
                                        // lookup finishes second delivers the list.
                                        if (--pending[0] == 0 && !failed[0]) {
                                            responseHandler.onSuccess(requestEntity);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String errorMsg) {
                                        // A failed expert lookup is passed on as a failure, unless
                                        // the user lookup has already reported one.
                                        if (!failed[0]) {
                                            failed[0] = true;
                                            responseHandler.onFailure(statusCode, errorMsg);
                                        }
                                    }
                                });
                            }
                        } else {
                            // Reply of the wrong type becomes onFailure with status 200.
                            responseHandler.onFailure(200, "类型转换错误");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        // Failure of the answer list itself passes through before any lookup
                        // starts.
                        responseHandler.onFailure(statusCode, errorMsg);
                    }
                }, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Updates a question favorite by POST.
     */
    public void concernQuestion(Context context,
                                ConcernQuestionRequestEntity concernQuestionRequestEntity,
                                HttpResponse2 responseHandler) {
        //更新用户问题收藏
        HttpHelper.post(context, "user.question.favorite.update",
                concernQuestionRequestEntity, responseHandler, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Same endpoint as userQuestionFavoriteList, taking a ConcernQuestionListRequestEntity
     * instead.
     */
    public void concernQuestionList(Context context,
                                    ConcernQuestionListRequestEntity concernQuestionListRequestEntity,
                                    HttpResponse2 responseHandler) {
        //根据用户ID获取用户关注问题列表
        HttpHelper.post(context, "user.question.favorite.list",
                concernQuestionListRequestEntity, responseHandler, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Answer like, posted with the "2.1" overload.
     */
    public void answerClickToAgree(Context context,
                                   AnswerClickToAgreeRequestEntity answerClickToAgreeRequestEntity,
                                   HttpResponse2 responseHandler) {
        //更新回答点赞
        HttpHelper.post(context, "ask.answer.click.like",
                answerClickToAgreeRequestEntity, responseHandler, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Adds a question; media for it goes through askMediaAdd.
     */
    public void askQuestionAdd(Context context,
                               AskQuestionAddRequestEntity askQuestionAddRequestEntity,
                               HttpResponse2 responseHandler) {
        //新增问题信息
        HttpHelper.post(context, "ask.question.add",
                askQuestionAddRequestEntity, responseHandler, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Adds media by POST.
     */
    public void askMediaAdd(Context context,
                            AskMediaAddRequestEntity askMediaAddRequestEntity,
                            HttpResponse2 responseHandler) {
        //新增媒体信息
        HttpHelper.post(context, "ask.media.add",
                askMediaAddRequestEntity, responseHandler, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Adds an answer by POST.
     */
    public void askAnswerAdd(Context context,
                             AskAnswerAddRequestEntity askAnswerAddRequestEntity,
                             HttpResponse2 responseHandler) {
        //新增用户回答
        HttpHelper.post(context, "ask.answer.add",
                askAnswerAddRequestEntity, responseHandler, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Wraps the question query so each returned question gets the asker's UserInfo from one
     * userSnapQuery. The article chains rely on this, since they call this method rather than
     * posting to the endpoint themselves.
     */
    public void askQuestionQuery(Context context,
                                 AskQuestionQueryRequestEntity askQuestionQueryRequestEntity,
                                 final HttpResponse2 responseHandler) {
        //获取问题信息
        HttpHelper.post(context, "ask.question.query",
                askQuestionQueryRequestEntity, new HttpResponse2(AskQuestionQueryResponseEntity.class) {
                    @Override
                    public void onSuccess(Object bean) {
                        // A reply of another type is passed to the caller's onSuccess unchanged,
                        // not reported as failure as in the other wrappers.
                        if (bean instanceof AskQuestionQueryResponseEntity) {
                            // Final so the snapshot callback can fill and deliver this same
                            // object.
                            final AskQuestionQueryResponseEntity responseEntity = (AskQuestionQueryResponseEntity) bean;
                            final UserSnapQueryRequestEntity requestEntity = new UserSnapQueryRequestEntity();
                            final StringBuilder stringBuilder = new StringBuilder();
                            if (responseEntity.getContent() != null) {
                                // Ids are not deduplicated here, e.g. questions asked by users 8,
                                // 8 and 3 give "8,8,3".
                                for (int i = 0; i < responseEntity.getContent().size(); i++) {
                                    final int userId = responseEntity.getContent().get(i).getQuestionUserId();
                                    stringBuilder.append(userId).append(",");
                                }
                            }
                            String userIds = stringBuilder.toString();
                            if (userIds.endsWith(",")) {
                                // deleteCharAt trims the builder itself and returns it, so userIds
                                // ends up without the trailing comma.
                                userIds = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
                            }
                            // Empty content means no ids, and the bean is delivered without a
                            // snapshot request.
                            if (userIds.length() > 0) {
                                requestEntity.setUserIds(userIds);
                                final ArrayMap<Integer, UserInfo> userInfoArrayMap = new ArrayMap<>();
                                userSnapQuery(context, requestEntity, new HttpResponse(String.class) {
                                    @Override
                                    public void onSuccess(Object bean) {
                                        // Snapshot body parsed as a top-level array.
                                        UserInfo[] userInfos = new Gson().fromJson(bean.toString(), UserInfo[].class);
                                        for (UserInfo userInfo : userInfos) {
                                            // Duplicate ids in the request collapse here, since
                                            // the map keeps one UserInfo per user id.
                                            userInfoArrayMap.put(userInfo.getUserId(), userInfo);
                                        }
                                        for (ContentEntity entity : responseEntity.getContent()) {
                                            // Matched by the asker's id, not by any answerer's id.
                                            entity.setUserInfo(userInfoArrayMap.get(entity.getQuestionUserId()));
                                        }
                                        responseHandler.onSuccess(responseEntity);
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String errorMsg) {
                                        // Snapshot failure fails the whole call;
                                        // articleArticleList turns that into success with the
                                        // plain list.
                                        responseHandler.onFailure(statusCode, errorMsg);
                                    }
                                });
                            } else {
                                // Passes the bean, not responseEntity; both are the same object
                                // here.
                                responseHandler.onSuccess(bean);
                            }
                        } else {
                            responseHandler.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        responseHandler.onFailure(statusCode, errorMsg);
                    }
                }, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Question status update by POST.
     */
    public void modifyQuestionStatus(Context context,
                                     ModifyQuestionStatusRequestEntity modifyQuestionStatusRequestEntity,
                                     HttpResponse2 responseHandler) {
        //更新问题状态
        HttpHelper.post(context, "ask.question.update",
                modifyQuestionStatusRequestEntity, responseHandler, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Favorite quotations for a user, by POST.
     */
    public void userQuotationFavoriteList(Context context,
                                          UserQuotationFavoriteListRequestEntity userQuotationFavoriteListRequestEntity,
                                          HttpResponse2 responseHandler) {
        //获取用户行情收藏列表
        HttpHelper.post(context, "user.quotation.favorite.list",
                userQuotationFavoriteListRequestEntity, responseHandler, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Plain pass-through; the article methods call it for their quotation stage and attach its
     * content themselves.
     */
    public void ahlQuotationQuery(Context context,
                                  AhlQuotationQueryRequestEntity ahlQuotationQueryRequestEntity,
                                  HttpResponse2 responseHandler) {
        //获取多条行情信息
        HttpHelper.post(context, "ahl.quotation.query",
                ahlQuotationQueryRequestEntity, responseHandler, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Quotation list by POST.
     */
    public void ahlQuotationList(Context context,
                                 AhlQuotationListRequestEntity ahlQuotationListRequestEntity,
                                 HttpResponse2 responseHandler) {
        //获取行情列表
        HttpHelper.post(context, "ahl.quotation.list",
                ahlQuotationListRequestEntity, responseHandler, 1, "2.1", false, Constant.TEST);
    }

    //为当前用户绑定推送设备
    public void userInfoDeviceAdd(Context context) {
        // Runs only for a user with a positive NG user id; otherwise the method returns without
        // doing anything.
        if (MyApplication.getInstance().getNGUserId() > 0) {
            // Reads the stored push channel id, defaulting to an empty string when none has been
            // saved.
            String channelId = SharedPreferencesUtil.getString(context,
                    "channelId", "");
            // Without a channel id no request is sent; only a debug toast shows the value.
            if (TextUtils.isEmpty(channelId)) {
                ToastUtil.debug(context, "channelId: " + channelId);
            } else {
                UserInfoDeviceAddyRequestEntity user = new UserInfoDeviceAddyRequestEntity();
                // App code and store id are fixed literals set on every device request built here.
                user.setAppCode("Ngonline");
                // The device type is one of two fixed codes, chosen by DeviceBrandTool.isMIUI().
                if (DeviceBrandTool.isMIUI()) {
                    user.setDeviceType(303);
                } else {
                    user.setDeviceType(301);
                }
                user.setUserId(MyApplication.getInstance().getNGUserId());
                user.setOuterDeviceId(SharedPreferencesUtil.getString(context, "channelId", ""));
                user.setStoreId(22);
                // Includes the device IP as reported by IpHelper.getIp.
                user.setUserIp(IpHelper.getIp(context));
                // Uses the "1.1" overload with true, unlike the "2.1"/false ask and user calls.
                HttpHelper.post(context,
                        "user2.device.save", user, new HttpResponse2(BaseResponBo.class) {
                            @Override
                            public void onSuccess(Object bean) {
                                // Treats only a non-null reply with code 1 as bound; either way
                                // the outcome is just logged and no caller is told.
                                if (bean != null && ((BaseResponBo) bean).getCode() == 1) {
                                    LogUtil.d("user2.device.save", "绑定设备成功");
                                } else {
                                    LogUtil.d("user2.device.save", "绑定设备失败：" + (bean == null ? null : ((BaseResponBo) bean).getMessage()));
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String errorMsg) {
                                // Transport failures are only logged, with the status code and
                                // message concatenated.
                                LogUtil.d("user2.device.save", statusCode + errorMsg);
                            }
                        }, 1, "1.1", true, Constant.TEST);
            }
        }
    }

    /**
     * Updates favorite quotations by POST.
     */
    public void userQuotationFavoriteUpdate(Context context,
                                            UserQuotationFavoriteUpdateRequestEntity userQuotationFavoriteUpdateRequestEntity,
                                            HttpResponse2 responseHandler) {
        //更新用户行情收藏
        HttpHelper.post(context, "user.quotation.favorite.update",
                userQuotationFavoriteUpdateRequestEntity, responseHandler, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Uses the seven-argument get overload with Constant.ISTEST, whereas the posts in this block
     * pass false and Constant.TEST.
     */
    public void userTagList(Context context, UserTagListRequestEntity userTagListRequestEntity,
                            HttpResponse2 responseHandler) {
        //获取标签列表
        HttpHelper.get(context, "user.tag.list",
                userTagListRequestEntity, responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * Tag favorites for a user, by POST.
     */
    public void userTagFavoriteist(Context context,
                                   UserTagFavoriteListRequestEntity userTagFavoriteListRequestEntity,
                                   HttpResponse2 responseHandler) {
        //获取用户关注标签列表
        HttpHelper.post(context, "user.tag.favorite.list",
                userTagFavoriteListRequestEntity, responseHandler, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Updates tag favorites by POST.
     */
    public void userTagFavoriteUpdate(Context context,
                                      UserTagFavoriteUpdateRequestEntity userTagFavoriteUpdateRequestEntity,
                                      HttpResponse2 responseHandler) {
        //更新用户关注标签
        HttpHelper.post(context, "user.tag.favorite.update",
                userTagFavoriteUpdateRequestEntity, responseHandler, 1, "2.1", false, Constant.TEST);
    }

    /**
     * Fire-and-forget: builds its own request from the message id, and the result is only logged.
     */
    public void userMessageReadStatusUpdate(Context context, int messId) {
        //更新用户读取消息状态
        ReadStatusUpdateRequestEntity requestEntity = new ReadStatusUpdateRequestEntity();
        requestEntity.setAppCode("Ngonline");
        requestEntity.setMessageId(messId);

        // Callback built for String, so success logs the raw reply body.
        HttpHelper.post(context, "user.message.read.status.update",
                requestEntity, new HttpResponse2(String.class) {
                    @Override
                    public void onSuccess(Object bean) {
                        LogUtil.d("userMessageReadStatusUpdate", bean.toString());
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        LogUtil.d("userMessageReadStatusUpdate", errorMsg);
                    }
                }, 1, "2.1", false, Constant.TEST);
    }

    //获取天气数据
    public void weatherInfoQuery(Context context,
                                 final WeatherInfoQueryRequestEntity weatherInfoQueryRequestEntity,
                                 HttpResponse2 responseHandler) {
        // Same endpoint name as queryWeather, but POST with "4.1" and true.
        HttpHelper.post(context, "weather.info.query",
                weatherInfoQueryRequestEntity, responseHandler, 1, "4.1", true, Constant.TEST);
    }

    //更新资讯点击量
    public void ahlArticleClickStat(Context context, int id) {
        // The stat type is the fixed value 1 for every call, and the IP comes from IpHelper.
        AhlArticleClickStatRequestEntity requestEntity = new AhlArticleClickStatRequestEntity();
        requestEntity.setAppCode("Ngonline");
        requestEntity.setArticleId(id);
        requestEntity.setClickStatType(1);
        requestEntity.setIpAddress(IpHelper.getIp(context));

        // Uses the "3.1" overload like the other article endpoints; both outcomes are only logged.
        HttpHelper.post(context, "ahl.article.click.stat",
                requestEntity, new HttpResponse2(String.class) {
                    @Override
                    public void onSuccess(Object bean) {
                        LogUtil.d("ahlArticleClickStat", bean.toString());
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        LogUtil.d("ahlArticleClickStat", errorMsg);
                    }
                }, 1, "3.1", false, Constant.TEST);
    }

    /**
     * 根据省份获取城市信息
     *
     * @param context
     * @param provinceID
     * @param responseHandler
     */
    public void getCityList(Context context, String provinceID, HttpResponse2 responseHandler) {
        // Wraps a province id string in a CityListRequest and hits the same endpoint as getCity.
        CityListRequest request = new CityListRequest(provinceID);
        HttpHelper.get(context, "base.city.query", request, responseHandler, 1);
    }

    /**
     * Next level below getCityList: regions of one city, built from a city id string.
     */
    public void getRegionList(Context context, String cityId, HttpResponse2 responseHandler) {
        RegionListRequest request = new RegionListRequest(cityId);
        HttpHelper.get(context, "base.region.query", request, responseHandler, 1);
    }

    /**
     * Course endpoints from here on use "2.1" with Constant.ISTEST; reads use the get overload,
     * writes the post overload with true.
     */
    public void getCommonClass(Context context, CommonClassRequest request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "course.zynm.myclassroom", request, responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * Full classroom list by GET.
     */
    public void getAllClass(Context context, CommonClassRequest request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "course.classroom.list", request, responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * Live course list by GET.
     */
    public void getLiveClass(Context context, CommonClassRequest request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "course.live.show", request, responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * Lesson files by GET.
     */
    public void getLessionFile(Context context, LessionFileRequstBo request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "course.lesson.file", request, responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * Local courses by GET.
     */
    public void getLocalLession(Context context, LocalCourseRequstBo request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "course.index.local", request, responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * Posts a live slide notification; getLivePPTUrl below reads the position back with the same
     * request type.
     */
    public void notifyLivePPT(Context context, NotifyLivePPTRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.post(context, "course.live.ppt.notify", request, responseHandler, 1, "2.1", true, Constant.ISTEST);
    }

    /**
     * Reads the slide position with the NotifyLivePPTRequestBo used for notifyLivePPT.
     */
    public void getLivePPTUrl(Context context, NotifyLivePPTRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "course.live.ppt.position", request, responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * Fetches a chat account for the course by GET.
     */
    public void getHXAccount(Context context, HXAccountRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "course.huanxin.account", request, responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * Reserves a live course with ReserveRequestBo and the seven-argument overload; reserveLive
     * reaches the same endpoint with a different request type and overload.
     */
    public void toReserveLive(Context context, ReserveRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.post(context, "course.live.reserved", request, responseHandler, 1, "2.1", true, Constant.ISTEST);
    }

    /**
     * Joins a course by POST.
     */
    public void toJoinCourse(Context context, JoinCourseRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.post(context, "course.course.member", request, responseHandler, 1, "2.1", true, Constant.ISTEST);
    }

    /**
     * Records app time by POST.
     */
    public void appTimeRecord(Context context, TimeRecordRequest request, HttpResponse2 responseHandler) {
        HttpHelper.post(context, "course.app.time.record", request, responseHandler, 1, "2.1", true, Constant.ISTEST);
    }

    /**
     * Records lesson learning time by POST.
     */
    public void toUpdateLearnTime(Context context, LessionLearnRecordRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.post(context, "course.lesson.learning.record", request, responseHandler, 1, "2.1", true, Constant.ISTEST);
    }

    /**
     * The statistics reads below all use GET with "2.1" and ISTEST.
     */
    public void getStaticalSummary(Context context, StatisticalSummaryRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "course.statistics.info", request, responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * Per-user statistics detail.
     */
    public void getStaticalDetail(Context context, StatisticalDetailRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "course.statistics.user", request, responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * Per-user learning records.
     */
    public void getLearnRecord(Context context, LearnRecordRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "course.statistics.user.learning", request, responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * Binds a user by POST with true.
     */
    public void toBindUser(Context context, UserBindRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.post(context, "course.user.binding", request, responseHandler, 1, "2.1", true, Constant.ISTEST);
    }

    /**
     * Product list by GET with only the short overload, unlike the course calls around it.
     */
    public void getWDProductList(Context context, WDProductListRequestBo request, HttpResponse2 responseHandler) {
        //获取vdian商品列表
        HttpHelper.get(context, "vdian.item.list.get", request, responseHandler, 1);
    }

    /**
     * Course search by GET.
     */
    public void courseSearch(Context context, CourseSearchRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "course.course.search", request, responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * Course detail; the next three methods reuse CourseDetailRequestBo for related data about the
     * same course.
     */
    public void getCourseDetail(Context context, CourseDetailRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "course.course.detail", request, responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * Recommended courses for the same course request.
     */
    public void getCourseDetailExtension(Context context, CourseDetailRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "course.recommend.course", request, responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * Questions for the same course request.
     */
    public void getCourseQuestion(Context context, CourseDetailRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "course.course.question", request, responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * Adds a course to collections by POST; deleteCourseCollection undoes it with the same request
     * type.
     */
    public void addCourseCollection(Context context, CourseDetailRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.post(context, "course.collection.create", request, responseHandler, 1, "2.1", true, Constant.ISTEST);
    }

    /**
     * Cancels a collection by POST.
     */
    public void deleteCourseCollection(Context context, CourseDetailRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.post(context, "course.collection.cancel", request, responseHandler, 1, "2.1", true, Constant.ISTEST);
    }

    /**
     * Classroom introduction by GET.
     */
    public void getClassDetail(Context context, ClassIntroductionRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "classroom.classroom.introduction", request, responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * Extra introduction data for the same classroom request.
     */
    public void getClassAddtionDetail(Context context, ClassIntroductionRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "classroom.introduction.addtion", request, responseHandler, 1, "2.1", Constant.ISTEST);
    }


    /**
     * Same endpoint as toReserveLive, but a CourseReservedRequestBo through the short post
     * overload without version or flag arguments.
     */
    public void reserveLive(Context context, CourseReservedRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.post(context, "course.live.reserved", request, responseHandler, 1);
    }

    /**
     * Learning time for several users by GET.
     */
    public void getUserLearningTime(Context context, UserLearningTimeRequestEntity request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "course.statistics.batchuser.learning", request, responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * The declare endpoints use the short overloads: get with trailing 1, and post with 1 and
     * false.
     */
    public void getMyTrainingClass(Context context, MyTrainingClassListRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "declare.myTrainingClass.list", request, responseHandler, 1);
    }

    /**
     * Evaluation view for a training item.
     */
    public void getMyTrainingItem(Context context, MyTrainingItemRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "declare.trainingClass.evaluate.view", request, responseHandler, 1);
    }

    /**
     * Adds a class evaluation through the post overload that takes a trailing boolean.
     */
    public void evaluateClass(Context context, EvaluateClassResquestBo request, HttpResponse2 responseHandler) {
        HttpHelper.post(context, "declare.trainingClass.evaluate.add", request, responseHandler, 1, false);
    }

    /**
     * All reviews for a course by GET.
     */
    public void getCourseEvalution(Context context, CourseEvalutionRequestBo request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "course.review.all", request, responseHandler, 1);
    }

    /**
     * Creates a course review through the short post overload.
     */
    public void toEvaluteCourse(Context context, CourseEvalutionCreaterBo request, HttpResponse2 responseHandler) {
        HttpHelper.post(context, "course.review.create", request, responseHandler, 1);
    }

    /**
     * Takes the request as a String rather than a request object.
     */
    public void getIndustryType(Context context, String request, HttpResponse2 responseHandler) {
        //新型经营主题
        HttpHelper.get(context, "declare.industryType.list", request, responseHandler, 1);
    }

    /**
     * Same String-request form as getIndustryType.
     */
    public void getIndustryInfo(Context context, String request, HttpResponse2 responseHandler) {
        //新型经营主题
        HttpHelper.get(context, "declare.industryInfo.list", request, responseHandler, 1);
    }

    /**
     * The request parameter is ignored; the call goes to a full address through the HttpHelper.get
     * overload without an endpoint name.
     */
    public void getNGOnlineProvinceList(Context context, String request, HttpResponse2 responseHandler) {
        //获取省份信息
        HttpHelper.get(context, "http://ims.training-portal.example/m/ProvinceList.action", responseHandler);
    }

    /**
     * Same full-address form; the request parameter is not used.
     */
    public void getNGOnlineCityList(Context context, String request, HttpResponse2 responseHandler) {
        //获取城市信息
        HttpHelper.get(context, "http://ims.training-portal.example/m/CityList.action", responseHandler);
    }

    /**
     * Same full-address form for regions; the request parameter is not used.
     */
    public void getNGOnlineRegionList(Context context, String request, HttpResponse2 responseHandler) {
        //获取地区信息
        HttpHelper.get(context, "http://ims.training-portal.example/m/RegionList.action", responseHandler);
    }

    /**
     * Profile update through the post overload with a trailing boolean.
     */
    public void setNGUserInfo(Context context, NGUserRequestBo request, HttpResponse2 responseHandler) {
        //保存ng用户信息
        HttpHelper.post(context, "declare.profile.update", request, responseHandler, 1, false);
    }

    /**
     * Profile read by GET with the same request type as the update.
     */
    public void getNGUserInfo(Context context, NGUserRequestBo request, HttpResponse2 responseHandler) {
        //获取ng用户信息
        HttpHelper.get(context, "declare.profile.view", request, responseHandler, 1);
    }

    /**
     * The request parameter is ignored; the body comes from
     * RequestWithLocationInfoModel.getBannerRequestObject().
     */
    public void getNewsBanner(Context context, Object request, HttpResponse2 responseHandler) {
        //获取News的广告列表
        HttpHelper.get(context, "news.banner", RequestWithLocationInfoModel.getBannerRequestObject(), responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * Declaration info by GET; checkDeclareInfo below sends the same request type to a check
     * endpoint.
     */
    public void getDeclareInfo(Context context, DeclareInfoRequestBO request, HttpResponse2 responseHandler) {
        //查询申报信息
        HttpHelper.get(context, "declare.declareInfoManage.view", request, responseHandler, 1);
    }

    /**
     * Declaration detail by GET.
     */
    public void getDeclareDetail(Context context, DeclareDetailRequestBO request, HttpResponse2 responseHandler) {
        //查询申报详情
        HttpHelper.get(context, "declare.declareDetailInfo.view", request, responseHandler, 1);
    }

    /**
     * Adds a declaration from ApplyInfoViewModel by POST.
     */
    public void addDeclareInfo(Context context, ApplyInfoViewModel request, HttpResponse2 responseHandler) {
        //新增申报
        HttpHelper.post(context, "declare.declareInfoManage.add", request, responseHandler, 1, false);
    }

    /**
     * Sends ApplyDetailRequestBO to the edit endpoint by POST.
     */
    public void addDeclareDetail(Context context, ApplyDetailRequestBO request, HttpResponse2 responseHandler) {
        //新增申报详情
        HttpHelper.post(context, "declare.declareInfoManage.edit", request, responseHandler, 1, false);
    }

    /**
     * Course information with the "2.1"/ISTEST overload, unlike the declare calls around it.
     */
    public void getNGClassInformation(Context context, NGClassThiridRequestModel request, HttpResponse2 responseHandler) {
        //获取申报的课程信息
        HttpHelper.get(context, "classroom.classroom.information", request, responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * The admin list lookups below take no request from the caller; each passes the same constant
     * argument as its request.
     */
    public void getEducationLevel(Context context, HttpResponse2 responseHandler) {
        //获取学历类别
        HttpHelper.get(context, "declare.admin.educationLevel.list", "", responseHandler, 1);
    }

    /**
     * Unlike its neighbours, this list lookup takes a DeclareTypeRequestBO.
     */
    public void getPersonCategory(Context context, DeclareTypeRequestBO request, HttpResponse2 responseHandler) {
        //获取人员类别
        HttpHelper.get(context, "declare.admin.personCategory.list", request, responseHandler, 1);
    }

    /**
     * Company-type list, same form as getEducationLevel.
     */
    public void getCompanyType(Context context, HttpResponse2 responseHandler) {
        //获取单位性质
        HttpHelper.get(context, "declare.admin.companyType.list", "", responseHandler, 1);
    }

    /**
     * Job-type list, same constant-request form.
     */
    public void getJobType(Context context, HttpResponse2 responseHandler) {
        //获取从事本工作年限类别
        HttpHelper.get(context, "declare.admin.jobType.list", "", responseHandler, 1);
    }

    /**
     * Job-info list, same form.
     */
    public void getJobInfo(Context context, HttpResponse2 responseHandler) {
        //获取从事本工作情况
        HttpHelper.get(context, "declare.admin.jobInfo.list", "", responseHandler, 1);
    }

    /**
     * Service-type list, same form.
     */
    public void getServiceType(Context context, HttpResponse2 responseHandler) {
        //获取服务工农业类别
        HttpHelper.get(context, "declare.admin.serviceType.list", "", responseHandler, 1);
    }

    /**
     * Service-info list, same form.
     */
    public void getServiceInfo(Context context, HttpResponse2 responseHandler) {
        //获取服务工农业情况
        HttpHelper.get(context, "declare.admin.serviceInfo.list", "", responseHandler, 1);
    }

    /**
     * Political-status list, same form.
     */
    public void getPoliticalStatus(Context context, HttpResponse2 responseHandler) {
        //获取政治面貌
        HttpHelper.get(context, "declare.admin.politicalStatus.list", "", responseHandler, 1);
    }

    /**
     * Nationality list, same form.
     */
    public void getNationality(Context context, HttpResponse2 responseHandler) {
        //获取民族
        HttpHelper.get(context, "declare.admin.nationality.list", "", responseHandler, 1);
    }

    /**
     * National certification grade list, same form.
     */
    public void getNationalCertificationGrade(Context context, HttpResponse2 responseHandler) {
        //获取国家级认证等级
        HttpHelper.get(context, "declare.admin.nationalCertificationGrade.list", "", responseHandler, 1);
    }

    /**
     * Certification level list, same form.
     */
    public void getCertificationLevel(Context context, HttpResponse2 responseHandler) {
        //获取专家级认证等级
        HttpHelper.get(context, "declare.admin.certificationLevel.list", "", responseHandler, 1);
    }

    /**
     * Farm level list, same form.
     */
    public void getFarmLevel(Context context, HttpResponse2 responseHandler) {
        //获取本地认证等级
        HttpHelper.get(context, "declare.admin.farmLevel.list", "", responseHandler, 1);
    }

    /**
     * The class-detail lookups below share NGClassDetailRequestModel, so one request built for a
     * class can fetch its teachers, schedule, materials, bases and members.
     */
    public void getNGTeacherList(Context context, NGClassDetailRequestModel request, HttpResponse2 responseHandler) {
        //获取课程授课教师
        HttpHelper.get(context, "declare.admin.trainingClassTeacher.list", request, responseHandler, 1);
    }

    /**
     * Schedule for the same class request.
     */
    public void getNGScheduleList(Context context, NGClassDetailRequestModel request, HttpResponse2 responseHandler) {
        //获取课程课表
        HttpHelper.get(context, "declare.admin.trainingClassItem.list", request, responseHandler, 1);
    }

    /**
     * Teaching materials for the same class request.
     */
    public void getNGTeachingMaterialList(Context context, NGClassDetailRequestModel request, HttpResponse2 responseHandler) {
        //获取课程教材
        HttpHelper.get(context, "declare.admin.trainingClassMaterial.list", request, responseHandler, 1);
    }

    /**
     * Training bases for the same class request; getNGClassBaseDetail fetches one base with its
     * own request type.
     */
    public void getNGClassBaseList(Context context, NGClassDetailRequestModel request, HttpResponse2 responseHandler) {
        //获取课程培训基地
        HttpHelper.get(context, "declare.admin.trainingClassBase.list", request, responseHandler, 1);
    }

    /**
     * One base's detail, taking NGBaseInfoRequestModel instead of the class request.
     */
    public void getNGClassBaseDetail(Context context, NGBaseInfoRequestModel request, HttpResponse2 responseHandler) {
        //获取课程培训基地详情
        HttpHelper.get(context, "declare.admin.baseInfo.view", request, responseHandler, 1);
    }

    /**
     * Members for the same class request.
     */
    public void getNGClassMemberList(Context context, NGClassDetailRequestModel request, HttpResponse2 responseHandler) {
        //获取课程成员
        HttpHelper.get(context, "declare.admin.trainingClassMember.list", request, responseHandler, 1);
    }

    /**
     * Same request type as getDeclareInfo, sent to a check endpoint.
     */
    public void checkDeclareInfo(Context context, DeclareInfoRequestBO request, HttpResponse2 responseHandler) {
        //检测申报信息
        HttpHelper.get(context, "declare.declareInfo.check", request, responseHandler, 1);
    }

    /**
     * Class detail for the same class request as the lookups above.
     */
    public void getNGClassDetail(Context context, NGClassDetailRequestModel request, HttpResponse2 responseHandler) {
        //获取课程详情
        HttpHelper.get(context, "declare.admin.trainingClassInfoManage.view", request, responseHandler, 1);
    }

    /**
     * App configuration by GET with "2.1"/ISTEST.
     */
    public void getAppConfig(Context context, AppConfigRequestModel request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "course.app.config", request, responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * Announcements by GET with "2.1"/ISTEST.
     */
    public void getAnnouncements(Context context, AnnouncementsRequestEntity request, HttpResponse2 responseHandler) {
        HttpHelper.get(context, "course.announcements", request, responseHandler, 1, "2.1", Constant.ISTEST);
    }

    /**
     * Profile update with "1.1" and false through the eight-argument post overload.
     */
    public void updateUserInfo(Context context, UserInfoUpdateRequestModel request, HttpResponse2 responseHandler) {
        HttpHelper.post(context, "farmer.profile.update", request, responseHandler, 1, "1.1", false, Constant.ISTEST);
    }

    /**
     * Posts null as the body, so no parameters come from the caller.
     */
    public void getApllyTypeList(Context context, HttpResponse2 responseHandler) {
        //查看申报类型
        HttpHelper.post(context, "declare.admin.applyType.list", null, responseHandler, 1, false);
    }

    /**
     * Updates industry and region info by POST with false.
     */
    public void updateIndustryLocationInfo(Context context, UserIndustryRequestModel request, HttpResponse2 responseHandler) {
        //更新用户产业地区信息
        HttpHelper.post(context, "declare.profile.regionInfo.update", request, responseHandler, 1, false);
    }

}
