/*
 * Wraps the app's remote API as one shared object whose methods each pair a request entity with a
 * named service method and hand both to HttpHelper's get or post, which reports back through an
 * HttpResponse or HttpResponse2 callback. Most methods are single-call pass-throughs. A few chain
 * several requests: they fetch a list, then issue follow-up lookups for question details,
 * quotations, user snapshots or expert details, and join those results onto the list items by id
 * before the caller's callback fires. Those chains keep all their data in the closures they
 * create, so separate calls share no state. Some helpers build their own request and only log the
 * outcome, and two forward results to an Android Handler as Messages.
 */
package com.ralnora.farmnews.util.http;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.collection.ArrayMap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.constant.Constant;
import com.ralnora.farmnews.entity.entity.AhlReviewListEntity;
import com.ralnora.farmnews.entity.entity.AnswerInfo;
import com.ralnora.farmnews.entity.entity.ContentEntity;
import com.ralnora.farmnews.entity.entity.ExpertInfo;
import com.ralnora.farmnews.entity.entity.ExpertReview;
import com.ralnora.farmnews.entity.entity.UserInfo;
import com.ralnora.farmnews.entity.request.AhlArticleClickStatRequestEntity;
import com.ralnora.farmnews.entity.request.AhlQuotationListRequestEntity;
import com.ralnora.farmnews.entity.request.AhlQuotationQueryRequestEntity;
import com.ralnora.farmnews.entity.request.AhlReviewAddRequestEntity;
import com.ralnora.farmnews.entity.request.AhlReviewClickLikeRequestEntity;
import com.ralnora.farmnews.entity.request.AhlReviewListRequestEntity;
import com.ralnora.farmnews.entity.request.AnswerClickToAgreeRequestEntity;
import com.ralnora.farmnews.entity.request.AnswerQuestionRequestEntity;
import com.ralnora.farmnews.entity.request.AnswersListRequestEntity;
import com.ralnora.farmnews.entity.request.ApprovalRequestEntity;
import com.ralnora.farmnews.entity.request.ArticleArticleListRequestEntity;
import com.ralnora.farmnews.entity.request.ArticleArticleQueryRequestEntity;
import com.ralnora.farmnews.entity.request.ArticleClickLikeRequestEntity;
import com.ralnora.farmnews.entity.request.ArticleClickStatRequestEntity;
import com.ralnora.farmnews.entity.request.ArticleSectionQueryRequestEntity;
import com.ralnora.farmnews.entity.request.AskAnswerAddRequestEntity;
import com.ralnora.farmnews.entity.request.AskExpertListRequestEntity;
import com.ralnora.farmnews.entity.request.AskMediaAddRequestEntity;
import com.ralnora.farmnews.entity.request.AskQuestionAddRequestEntity;
import com.ralnora.farmnews.entity.request.AskQuestionListRequestEntity;
import com.ralnora.farmnews.entity.request.AskQuestionQueryRequestEntity;
import com.ralnora.farmnews.entity.request.CodeVerifyRequestEntity;
import com.ralnora.farmnews.entity.request.CommentRequestEntity;
import com.ralnora.farmnews.entity.request.ConcernIssueRequestEntity;
import com.ralnora.farmnews.entity.request.ConcernQuestionListRequestEntity;
import com.ralnora.farmnews.entity.request.ConcernQuestionRequestEntity;
import com.ralnora.farmnews.entity.request.ExpertDetailQueryRequestEntity;
import com.ralnora.farmnews.entity.request.ExpertPraiseRatingRequestEntity;
import com.ralnora.farmnews.entity.request.ExpertReviewListRequestEntity;
import com.ralnora.farmnews.entity.request.ExpertsRequestListEntity;
import com.ralnora.farmnews.entity.request.GetCityRequestEntity;
import com.ralnora.farmnews.entity.request.GetProvinceRequestEntity;
import com.ralnora.farmnews.entity.request.InfoArticleCategoryRequestEntity;
import com.ralnora.farmnews.entity.request.InfoArticleDetailRequestEntity;
import com.ralnora.farmnews.entity.request.InfoArticleIndexQueryRequestEntity;
import com.ralnora.farmnews.entity.request.InfoArticleListRequestEntity;
import com.ralnora.farmnews.entity.request.InfoArticleThumbsupRequestEntity;
import com.ralnora.farmnews.entity.request.InfoBindRequestEntity;
import com.ralnora.farmnews.entity.request.MemberInfoQueryRequestEntity;
import com.ralnora.farmnews.entity.request.MessageListRequestEntity;
import com.ralnora.farmnews.entity.request.ModifyPasswordRequestEntity;
import com.ralnora.farmnews.entity.request.ModifyPortraitRequestEntity;
import com.ralnora.farmnews.entity.request.ModifyQuestionStatusRequestEntity;
import com.ralnora.farmnews.entity.request.ModifyUserInfoRequestEntity;
import com.ralnora.farmnews.entity.request.MsgSendRequestEntity;
import com.ralnora.farmnews.entity.request.OtherLoginRequestEntity;
import com.ralnora.farmnews.entity.request.PhoneEmailRequestEntity;
import com.ralnora.farmnews.entity.request.QueryWeatherRequestEntity;
import com.ralnora.farmnews.entity.request.QuestionDetailRequestEntity;
import com.ralnora.farmnews.entity.request.QuestionListRequestEntity;
import com.ralnora.farmnews.entity.request.ReadStatusUpdateRequestEntity;
import com.ralnora.farmnews.entity.request.SelectMarketRequestEntity;
import com.ralnora.farmnews.entity.request.ServicesBaseRequestEntity;
import com.ralnora.farmnews.entity.request.ServicesRequestEntity;
import com.ralnora.farmnews.entity.request.UserInfoCiphertextBean;
import com.ralnora.farmnews.entity.request.UserInfoDeviceAddyRequestEntity;
import com.ralnora.farmnews.entity.request.UserInfoQueryRequestEntity;
import com.ralnora.farmnews.entity.request.UserLoginRequestEntity;
import com.ralnora.farmnews.entity.request.UserQuestionLFavoriteRequestEntity;
import com.ralnora.farmnews.entity.request.UserQuestionListRequestEntity;
import com.ralnora.farmnews.entity.request.UserQuestionRequestEntity;
import com.ralnora.farmnews.entity.request.UserQuotationFavoriteListRequestEntity;
import com.ralnora.farmnews.entity.request.UserQuotationFavoriteUpdateRequestEntity;
import com.ralnora.farmnews.entity.request.UserRegisterRequestEntity;
import com.ralnora.farmnews.entity.request.UserSnapQueryRequestEntity;
import com.ralnora.farmnews.entity.request.UserTagFavoriteListRequestEntity;
import com.ralnora.farmnews.entity.request.UserTagFavoriteUpdateRequestEntity;
import com.ralnora.farmnews.entity.request.UserTagListRequestEntity;
import com.ralnora.farmnews.entity.request.WeatherInfoQueryRequestEntity;
import com.ralnora.farmnews.entity.response.AhlQuotationQueryResponseEntity;
import com.ralnora.farmnews.entity.response.AhlReviewListResponseEntity;
import com.ralnora.farmnews.entity.response.Answers2ListResponseEntity;
import com.ralnora.farmnews.entity.response.ArticleDetailResponseEntity;
import com.ralnora.farmnews.entity.response.ArticleListResponseEntity;
import com.ralnora.farmnews.entity.response.AskExpertListResponseEntity;
import com.ralnora.farmnews.entity.response.AskQuestionQueryResponseEntity;
import com.ralnora.farmnews.entity.response.ExpertReviewListResponseEntity;
import com.ralnora.farmnews.entity.response.ServicesResponseEntity;
import com.ralnora.farmnews.util.IpHelper;
import com.ralnora.farmnews.util.LogUtil;
import com.ralnora.farmnews.util.SharedPreferencesUtil;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Its only field is the singleton reference, so everything a request needs travels in method
 * arguments and in the anonymous callbacks each chain creates.
 */
public class DataInterface {

    /**
     * Created lazily by getInstance and never reassigned afterwards. The Handler-based getServices
     * and getServicesProductBase overloads read it directly instead of calling getInstance.
     */
    private static DataInterface mDataInterface;

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists. The
     * inner test, done while holding the class lock, stops two threads that both saw null from
     * each building an instance.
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

    /**
     * Private, so outside this class getInstance is the only way to obtain an instance.
     */
    private DataInterface() {

    }

    /**
     * The pass-throughs differ only in service method name, entity type, get versus post, and the
     * trailing int. In this first group the callbacks are the older HttpResponse and the int is 0.
     */
    public void userLogin(Context _context, UserLoginRequestEntity _entity, HttpResponse
            _response) {
        HttpHelper.post(_context, "user.base.auth", _entity, _response, 0);
    }

    public void useRegister(Context _context, UserRegisterRequestEntity _entity, HttpResponse
            _response) {
        HttpHelper.post(_context, "user.base.reg", _entity, _response, 0);
    }

    public void userMsgSend(Context _context, MsgSendRequestEntity _entity, HttpResponse
            _response) {
        HttpHelper.post(_context, "user.base.msg.send", _entity, _response, 0);
    }

    public void userPhoneEmail(Context _context, PhoneEmailRequestEntity _entity, HttpResponse
            _response) {
        // Although the method is named for phone and email, it posts to the base query service
        // method, not to the message-send one used by userMsgSend.
        HttpHelper.post(_context, "user.base.base.query", _entity, _response, 0);
    }

    public void userCodeVerify(Context _context, CodeVerifyRequestEntity _entity, HttpResponse
            _response) {
        HttpHelper.post(_context, "user.base.msg.auth", _entity, _response, 0);
    }

    public void userOtherLogin(Context _context, OtherLoginRequestEntity _entity, HttpResponse
            _response) {
        // Sits under the user.info service family, while the other login and registration calls
        // above use user.base.
        HttpHelper.post(_context, "user.info.auth.faster", _entity, _response, 0);
    }

    /**
     * From here the callbacks are HttpResponse2 and the trailing int becomes 1. Reads go through
     * HttpHelper.get and changes such as modifyUserInfo go through post.
     */
    public void infoArticleList(Context _context, InfoArticleListRequestEntity _entity,
                                final HttpResponse2 _response) {
        HttpHelper.get(_context, "info.article.list", _entity, _response,
                1);
    }

    public void userInfoQuery(Context _context, UserInfoQueryRequestEntity _entity,
                            final HttpResponse2 _response) {
        HttpHelper.get(_context, "toutiao.user.info.query", _entity, _response,
                1);
    }

    /**
     * Sends a UserInfoQueryRequestEntity to the groups list service method. ProduceListQuery
     * further down calls the same service method with no entity.
     */
    public void GroupsListQuery(Context _context, UserInfoQueryRequestEntity _entity,
                              final HttpResponse2 _response) {
        HttpHelper.get(_context, "toutiao.groups.list", _entity, _response,
                1);
    }

    /**
     * Updates go to the toutiao-prefixed user service method. userInfoCipher further down posts to
     * the plain user.info.update name with a different entity type.
     */
    public void modifyUserInfo(Context _context, ModifyUserInfoRequestEntity _entity,
                               final HttpResponse2 _response) {
        HttpHelper.post(_context, "toutiao.user.info.update", _entity, _response,
                1);
    }

    public void infoArticleCategory(Context _context, InfoArticleCategoryRequestEntity _entity,
                                    final HttpResponse2 _response) {
        HttpHelper.get(_context, "info.article.category", _entity, _response,
                1);
    }

    public void infoArticleIndexQuery(Context _context, InfoArticleIndexQueryRequestEntity
            _entity, final HttpResponse2 _response) {
        HttpHelper.get(_context, "info.article.index.query", _entity, _response,
                1);
    }

    public void infoArticleDetail(Context _context, InfoArticleDetailRequestEntity _entity,
                                   final HttpResponse2 _response) {
        HttpHelper.get(_context, "info.article.detail", _entity, _response, 1);
    }

    public void sendComment(Context _context, CommentRequestEntity _entity,
                            final HttpResponse2 _response) {
        HttpHelper.post(_context, "info.comment.create", _entity, _response, 1);
    }

    public void infoArticleThumbsup(Context _context, InfoArticleThumbsupRequestEntity _entity, final HttpResponse2 _response) {
        HttpHelper.post(_context, "info.article.thumbsup", _entity, _response,
                1);
    }
    /**
     * The banner, spread and produce lists take no request entity and pass null as the entity
     * argument to HttpHelper.
     */
    public void infoBannerList(Context _context,  final HttpResponse2 _response) {
        HttpHelper.get(_context, "info.banner.list", null, _response,
                1);
    }
    public void infoListSpread(Context _context,  final HttpResponse2 _response) {
        HttpHelper.get(_context, "info.list.spread", null, _response,
                1);
    }
    /**
     * Same service method name as GroupsListQuery, but with a null entity, so the two differ only
     * in whether request parameters are sent.
     */
    public void ProduceListQuery(Context _context,  final HttpResponse2 _response) {
        HttpHelper.get(_context, "toutiao.groups.list", null, _response,
                1);
    }

    /**
     * Back to the HttpResponse callback with 0 for the avatar, member and password calls.
     */
    public void modifyPortrait(Context _context, ModifyPortraitRequestEntity _entity, HttpResponse
            _response) {
        HttpHelper.post(_context, "user.info.avatar.update", _entity, _response, 0);
    }

    public void memberInfoQuery(Context _context, MemberInfoQueryRequestEntity _entity,
                                HttpResponse _response) {
        HttpHelper.post(_context, "user.info.query", _entity, _response, 0);
    }

    /**
     * Posts a ciphertext bean, not a plain user-info entity, to the user.info.update service
     * method.
     */
    public void userInfoCipher(Context _context, UserInfoCiphertextBean _entity, HttpResponse
            _response) {
        HttpHelper.post(_context, "user.info.update", _entity, _response,
                0);
    }

    //请求修改密码的接口
    public void modifyPassword(Context _context, ModifyPasswordRequestEntity _entity, HttpResponse
            _response) {
        HttpHelper.post(_context, "user.info.password.update", _entity, _response, 0);
    }

    //获取直达分类
    public void zhidaoQuestionCategory(Context _context, final HttpResponse2 _response) {
        // Takes no entity, so the category request carries no parameters from this layer.
        HttpHelper.get(_context, "zhidao.question.category", null, _response,
                1);
    }

    //获取直达问题列表
    public void zhidaoQuestionList(Context _context, QuestionListRequestEntity _entity, final
    HttpResponse2 _response) {
        HttpHelper.get(_context, "zhidao.question.list", _entity, _response,
                1);
    }
    //获取直达用户提所有问题列表
    public void zhidaoUserQuestionList(Context _context,UserQuestionListRequestEntity _entity, final
    HttpResponse2 _response) {
        HttpHelper.get(_context, "zhidao.user.question.list", _entity, _response,
                1);
    }


    //获取问题内容
    public void questionDetailQuery(Context _context, QuestionDetailRequestEntity _entity,
                                    final HttpResponse2 _response) {
        // questionDetailQuery and answersListQuery take the same QuestionDetailRequestEntity type,
        // so one entity instance can load both a question and its answers.
        HttpHelper.get(_context, "news.question.detail", _entity, _response,
                1);
    }
    //获取问题回答内容
    public void answersListQuery(Context _context, QuestionDetailRequestEntity _entity,
                                 final HttpResponse2 _response) {
        HttpHelper.get(_context, "news.anwser.list", _entity, _response,
                1);
    }
    //获取直达专家列表
    public void zhidaoExpertsList(Context _context, ExpertsRequestListEntity _entity, final
    HttpResponse2 _response) {
        HttpHelper.get(_context, "zhidao.user.experts", _entity, _response,
                1);
    }
    //移动端 - 关注问题接口，关注
    public void concernIssue(Context _context, ConcernIssueRequestEntity _entity, HttpResponse2
            _response) {
        // The zhidao actions below (attention, approval, answer, question) use post with
        // HttpResponse2 and 1, like the other write calls in this group.
        HttpHelper.post(_context, "zhidao.user.attention", _entity, _response, 1);
    }

    //移动端 - 点赞问题接口，点赞
    public void approval(Context _context, ApprovalRequestEntity _entity, HttpResponse2
            _response) {
        HttpHelper.post(_context, "zhidao.user.approval", _entity, _response, 1);
    }
    //移动端 - 专家回答问题接口
    public void answerQuestion(Context _context, AnswerQuestionRequestEntity _entity, HttpResponse2
            _response) {
        HttpHelper.post(_context, "zhidao.user.answer", _entity, _response, 1);
    }
    //移动端 - 用户提问问题
    public void userQuestion(Context _context, UserQuestionRequestEntity _entity, HttpResponse2
            _response) {
        HttpHelper.post(_context, "zhidao.user.question", _entity, _response, 1);
    }
    //获取省份接口
    public void getProvince(Context _context, GetProvinceRequestEntity _entity, HttpResponse2
            _response) {
        // Province and city lookups are plain gets. getCity expects the parent id inside its
        // GetCityRequestEntity.
        HttpHelper.get(_context, "base.province.query", _entity, _response, 1);
    }
    //获取根据市级Id获取所有地级市
    public void getCity(Context _context, GetCityRequestEntity _entity, HttpResponse2
            _response) {
        HttpHelper.get(_context, "base.city.query", _entity, _response, 1);
    }

    //获取所有的地级市
    public void getAllCity(Context _context, HttpResponse2 _response) {
        // Calls AsyncHttpUtil directly with a full URL instead of going through HttpHelper, so no
        // service method name, version or trailing int is involved.
        try {
            AsyncHttpUtil.getInstance().get(_context, "http://www.citydata.example/m/CityList.action", _response);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }

    //获取產品/集团新闻接口(产品分类)
    public void groupCategory(Context _context, final HttpResponse2 _response) {
        // Takes no entity; the product categories it returns feed selectMarket below.
        HttpHelper.get(_context, "agriculture.market.produce", null, _response, 1);
    }

    //获取产品/集团新闻的产品类型列表接口(市场)
    public void selectMarket(Context _context, SelectMarketRequestEntity _entity, HttpResponse2
            _response) {
        HttpHelper.get(_context, "agriculture.market.query", _entity, _response,
                1);
    }

    //获取天气预报的信息接口
    public void queryWeather(Context _context, QueryWeatherRequestEntity _entity, HttpResponse2
            _response) {
        // Uses the seven-argument get with version "3.1" and false. weatherInfoQuery further down
        // posts to the same service method name with "4.1" and true.
        HttpHelper.get(_context, "weather.info.query", _entity, _response,
                1, "3.1", false);
    }

    public void articleSectionQuery(final Context _context, ArticleSectionQueryRequestEntity _entity, final HttpResponse2 _response) {
        // Most calls from here use the eight-argument post: service name, entity, callback, 1,
        // version "2.1", false and Constant.TEST. Where a method departs from these values, its
        // comment notes it.
        HttpHelper.post(_context, "article.section.query", _entity, _response,
                1, "2.1", false, Constant.TEST);
    }
    /*圈子热文列表*/
    public void articleArticleList(final Context _context, final ArticleArticleListRequestEntity _entity, final HttpResponse2 _response) {
        // Runs up to three requests in sequence, each started from the success of the one before:
        // the article list, then askQuestionQuery for linked questions, then ahlQuotationQuery for
        // linked quotations. Only a failure of the list request reaches _response.onFailure. Once
        // the list has arrived, a failed or unexpected follow-up still delivers the list, with
        // whatever enrichment was attached so far. Each path below ends in a single call to
        // _response.
        HttpHelper.post(_context, "article.article.list", _entity, new HttpResponse2(ArticleListResponseEntity.class) {
                    @Override
                    public void onSuccess(Object obj) {
                        // Guards against HttpHelper returning some other object. On a mismatch the
                        // caller gets onFailure with code 200 and a type-conversion error message.
                        if (obj instanceof ArticleListResponseEntity) {
                            final ArticleListResponseEntity entity = (ArticleListResponseEntity) obj;
                            /*获取到对应的Id*/
                            String strQuerstionIds = "";
                            // Null content, null sections and null article lists are all skipped,
                            // so a partially filled response still yields whatever ids it has.
                            if (entity.getContent() != null) {
                                for (int i = 0; i < entity.getContent().size(); i++) {
                                    if(entity.getContent().get(i) != null && entity.getContent().get(i).
                                            getArticleInfoList() != null){
                                        for(int j = 0; j < entity.getContent().get(i).
                                                getArticleInfoList().size(); j++){
                                            List<Integer> mList = entity.getContent().get(i).
                                                    getArticleInfoList().get(j).getQuestionList();
                                            if(mList == null || mList.size() <= 0){
                                                continue;
                                            }else{
                                                strQuerstionIds = strQuerstionIds + mList.get(0) + ",";
                                            }
                                        }
                                    }


                                }
                            }
                            // Drops the single trailing comma left by the append loop, so "7,12,"
                            // becomes "7,12".
                            if (strQuerstionIds.endsWith(",")) {
                                strQuerstionIds = strQuerstionIds.substring(0, strQuerstionIds.length() - 1);
                            }
                            // When no article carries a question id, the id text falls back to
                            // "1". The question lookup is therefore still sent, and the quotation
                            // stage is still reached through its success path.
                            if(strQuerstionIds.length() == 0){
                                strQuerstionIds = "1";
                            }
                            if (strQuerstionIds.length() > 0) {

                                AskQuestionQueryRequestEntity questEntity = new AskQuestionQueryRequestEntity();
                                questEntity.setQuestionIds(strQuerstionIds);
                                // askQuestionQuery is this class's own chained method, so by the
                                // time this callback runs, each question already has its asker's
                                // UserInfo attached. If that user lookup fails, control lands in
                                // this callback's onFailure and the list is delivered without
                                // question content.
                                askQuestionQuery(_context, questEntity, new HttpResponse2(AskQuestionQueryResponseEntity.class) {
                                    @Override
                                    public void onSuccess(Object obj) {
                                        if(obj instanceof AskQuestionQueryResponseEntity) {
                                            AskQuestionQueryResponseEntity questionEntity = (AskQuestionQueryResponseEntity) obj;
                                            // Only a response code of 1 counts as usable. Any
                                            // other code goes to the else branch, which ends in
                                            // delivery of the list without enrichment.
                                            if(questionEntity.getCode() == 1){
                                                // Indexes questions by id so that each article needs
                                                // one lookup instead of a scan. If the reply repeats
                                                // an id, the later entry overwrites the earlier one.
                                                ArrayMap<Integer, ContentEntity> map = new ArrayMap<>();
                                                for (int i = 0; i < questionEntity.getContent().size(); i++) {
                                                    map.put(questionEntity.getContent().get(i).getQuestionId(),questionEntity.getContent().get(i));
                                                }
                                                if (entity.getContent() != null) {
                                                    for (int i = 0; i < entity.getContent().size(); i++) {
                                                        if(entity.getContent().get(i) != null&&entity.getContent().get(i).
                                                                getArticleInfoList() != null){
                                                            for(int j = 0; j < entity.getContent().get(i).
                                                                    getArticleInfoList().size(); j++){
                                                                List<Integer> mList = entity.getContent().get(i).getArticleInfoList().get(j).getQuestionList();
                                                                if(mList == null || mList.size() <= 0){
                                                                    continue;
                                                                }else {
                                                                    int questionId = mList.get(0);
                                                                    // map.get on an id the reply did not include returns
                                                                    // null, so that article's question content is set to
                                                                    // null and replaces anything it held before.
                                                                    entity.getContent().get(i).getArticleInfoList().get(j).setQuestionContent(map.get(questionId));
                                                                }

                                                            }
                                                        }
                                                    }
                                                }


                                                /*收集行情Id并查询行情信息*/
                                                String strQuotationIds = "";
                                                if (entity.getContent() != null) {
                                                    for (int i = 0; i < entity.getContent().size(); i++) {
                                                        if (entity.getContent().get(i) != null && entity.getContent().get(i).
                                                                getArticleInfoList() != null) {
                                                            for (int j = 0; j < entity.getContent().get(i).
                                                                    getArticleInfoList().size(); j++) {
                                                                List<Integer> mList = entity.getContent().get(i).
                                                                        getArticleInfoList().get(j).getQuotationList();
                                                                if (mList == null || mList.size() <= 0) {
                                                                    continue;
                                                                } else {
                                                                    strQuotationIds = strQuotationIds + mList.get(0) + ",";
                                                                }

                                                            }
                                                        }
                                                    }
                                                }
                                                if (strQuotationIds.endsWith(",")) {
                                                    strQuotationIds = strQuotationIds.substring(0, strQuotationIds.length() - 1);
                                                }

                                                // With no quotation ids the list is delivered right
                                                // away, questions attached, without a third request.
                                                if (strQuotationIds.length() > 0) {
                                                    AhlQuotationQueryRequestEntity quoEntity = new AhlQuotationQueryRequestEntity();
                                                    quoEntity.setQuotationIds(strQuotationIds);

                                                    // ahlQuotationQuery is a plain pass-through, so its
                                                    // reply is used as-is, with no code check and no
                                                    // user enrichment.
                                                    ahlQuotationQuery(_context, quoEntity, new HttpResponse2(AhlQuotationQueryResponseEntity.class) {
                                                        @Override
                                                        public void onSuccess(Object obj) {
                                                            if (obj instanceof AhlQuotationQueryResponseEntity) {
                                                                AhlQuotationQueryResponseEntity quotationEntity = (AhlQuotationQueryResponseEntity) obj;
                                                                // Indexes quotations by their id. An article whose
                                                                // quotation id is absent from the reply receives
                                                                // null.
                                                                ArrayMap<Integer, AhlQuotationQueryResponseEntity.ContentEntity> map = new ArrayMap<>();
                                                                for (int i = 0; i < quotationEntity.getContent().size(); i++) {
                                                                    map.put(quotationEntity.getContent().get(i).getQuotationId(), quotationEntity.getContent().get(i));
                                                                }

                                                                if (entity.getContent() != null) {
                                                                    for (int i = 0; i < entity.getContent().size(); i++) {
                                                                        if (entity.getContent().get(i) != null && entity.getContent().get(i).
                                                                                getArticleInfoList() != null) {
                                                                            for (int j = 0; j < entity.getContent().get(i).
                                                                                    getArticleInfoList().size(); j++) {
                                                                                List<Integer> mList = entity.getContent().get(i).getArticleInfoList().get(j).getQuotationList();
                                                                                if (mList == null || mList.size() <= 0) {
                                                                                    continue;
                                                                                } else {
                                                                                    int questionId = mList.get(0);
                                                                                    entity.getContent().get(i).getArticleInfoList().get(j).setQuotationContext(map.get(questionId));
                                                                                }

                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            // Runs even when the reply was of another type, in
                                                            // which case the articles keep their question
                                                            // content but get no quotation data.
                                                            _response.onSuccess(entity);
                                                        }

                                                        @Override
                                                        public void onFailure(int i, String s) {
                                                            // A failed quotation lookup still counts as success
                                                            // for the caller; the list arrives with questions
                                                            // attached and quotations missing.
                                                            _response.onSuccess(entity);
                                                        }
                                                    });
                                                } else {
                                                    _response.onSuccess(entity);
                                                }
                                            } else {
                                                // The unqualified onFailure resolves to this
                                                // anonymous callback's own onFailure below, not to
                                                // _response's. A code other than 1 therefore ends in
                                                // _response.onSuccess(entity) without question or
                                                // quotation content, and the 200 and the message are
                                                // dropped.
                                                onFailure(200, questionEntity.getMessage());
                                            }
                                        } else {
                                            // askQuestionQuery forwards its raw object when its
                                            // own type check fails. In that case the list is
                                            // delivered without enrichment.
                                            _response.onSuccess(entity);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int i, String s) {
                                        // Because the quotation stage starts only from the success
                                        // path above, a failed question lookup also skips the
                                        // quotation request.
                                        _response.onSuccess(entity);
                                    }
                                });
                            } else {
                                _response.onSuccess(entity);
                            }
                        } else {
                            _response.onFailure(200, "类型转换错误");
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // A failure of the list request itself is passed to the caller with its
                        // code and message unchanged.
                        _response.onFailure(i, s);
                    }
                }, 1, "2.1", false,
                Constant.TEST);
    }

    /*圈子热文详情*/
    public void articleArticleQuery(final Context _context, final ArticleArticleQueryRequestEntity _entity, final HttpResponse2 _response) {
        // Applies the same three-stage chain to the flat content list of an article detail. Each
        // per-item step sits in its own try/catch, so an exception on one item, such as a null
        // question list, skips only that item. There is no response-code check and no "1"
        // fallback: with no question ids, the detail is delivered directly.
        HttpHelper.post(_context, "article.article.query", _entity, new HttpResponse2(ArticleDetailResponseEntity.class) {
            @Override
            public void onSuccess(Object obj) {
                if (obj instanceof ArticleDetailResponseEntity) {
                    final ArticleDetailResponseEntity entity = (ArticleDetailResponseEntity) obj;
                    /*获取到对应的Id*/
                    String strQuerstionIds = "";
                    // getContent() is called outside any try block here, so a null content list is
                    // not caught by the per-item handlers below.
                    for (int i = 0; i < entity.getContent().size(); i++) {
                        try {
                            // Only the first question id of each item is used, and items with
                            // empty lists add nothing.
                            if (entity.getContent().get(i).getQuestionList().size() > 0) {
                                strQuerstionIds = strQuerstionIds + entity.getContent().get(i).getQuestionList().get(0) + ",";
                            }
                        }catch (Exception e){

                        }
                    }
                    if (strQuerstionIds.endsWith(",")) {
                        strQuerstionIds = strQuerstionIds.substring(0, strQuerstionIds.length() - 1);
                    }

                    // Unlike the list variant, an empty id string skips both follow-up requests
                    // and delivers the detail as received.
                    if (strQuerstionIds.length() > 0) {

                        AskQuestionQueryRequestEntity questEntity = new AskQuestionQueryRequestEntity();
                        questEntity.setQuestionIds(strQuerstionIds);

                        askQuestionQuery(_context, questEntity, new HttpResponse2(AskQuestionQueryResponseEntity.class) {
                            @Override
                            public void onSuccess(Object obj) {
                                if(obj instanceof AskQuestionQueryResponseEntity) {
                                    AskQuestionQueryResponseEntity questionEntity = (AskQuestionQueryResponseEntity) obj;
                                    // Indexes the returned questions by id. If the reply repeats
                                    // an id, the later entry wins.
                                    ArrayMap<Integer, ContentEntity> map = new ArrayMap<>();
                                    for (int i = 0; i < questionEntity.getContent().size(); i++) {
                                        map.put(questionEntity.getContent().get(i).getQuestionId(), questionEntity.getContent().get(i));
                                    }
                                    for (int i = 0; i < entity.getContent().size(); i++) {
                                        try {
                                            if (entity.getContent().get(i).getQuestionList().size() > 0) {
                                                int questionId = entity.getContent().get(i).getQuestionList().get(0);
                                                // Items whose question id is missing from the reply
                                                // get null question content.
                                                entity.getContent().get(i).setQuestionContent(map.get(questionId));
                                            }
                                        }catch (Exception e){

                                        }
                                    }


                                    /*收集行情Id并查询行情信息*/
                                    String strQuotationIds = "";
                                    // Gathers quotation ids only after the question results have
                                    // been applied, because this stage runs inside the question
                                    // callback.
                                    for (int i = 0; i < entity.getContent().size(); i++) {
                                        try {
                                            if (entity.getContent().get(i).getQuotationList().size() > 0) {
                                                strQuotationIds = strQuotationIds + entity.getContent().get(i).getQuotationList().get(0) + ",";
                                            }
                                        }catch (Exception e){

                                        }
                                    }
                                    if (strQuotationIds.endsWith(",")) {
                                        strQuotationIds = strQuotationIds.substring(0, strQuotationIds.length() - 1);
                                    }

                                    // No quotation ids means immediate delivery with questions
                                    // attached.
                                    if (strQuotationIds.length() > 0) {
                                        AhlQuotationQueryRequestEntity quoEntity = new AhlQuotationQueryRequestEntity();
                                        quoEntity.setQuotationIds(strQuotationIds);

                                        ahlQuotationQuery(_context, quoEntity, new HttpResponse2(AhlQuotationQueryResponseEntity.class) {
                                            @Override
                                            public void onSuccess(Object obj) {
                                                if (obj instanceof AhlQuotationQueryResponseEntity) {
                                                    AhlQuotationQueryResponseEntity quotationEntity = (AhlQuotationQueryResponseEntity) obj;
                                                    ArrayMap<Integer, AhlQuotationQueryResponseEntity.ContentEntity> map = new ArrayMap<>();
                                                    for (int i = 0; i < quotationEntity.getContent().size(); i++) {
                                                        map.put(quotationEntity.getContent().get(i).getQuotationId(), quotationEntity.getContent().get(i));
                                                    }

                                                    for (int i = 0; i < entity.getContent().size(); i++) {
                                                        try {
                                                            if (entity.getContent().get(i).getQuotationList().size() > 0) {
                                                                int quotationId = entity.getContent().get(i).getQuotationList().get(0);
                                                                // Sets null quotation context for ids the reply did
                                                                // not return. Exceptions for individual items are
                                                                // swallowed as in the earlier loops.
                                                                entity.getContent().get(i).setQuotationContext(map.get(quotationId));
                                                            }
                                                        }catch (Exception e){

                                                        }
                                                    }
                                                }

                                                // Delivered whether or not the quotation reply had
                                                // the expected type.
                                                _response.onSuccess(entity);
                                            }

                                            @Override
                                            public void onFailure(int i, String s) {
                                                _response.onSuccess(entity);
                                            }
                                        });
                                    } else {
                                        _response.onSuccess(entity);
                                    }
                                } else {
                                    // If askQuestionQuery forwarded an object of another type, the
                                    // detail is delivered without any enrichment.
                                    _response.onSuccess(entity);
                                }
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                // A failed question lookup, including a failed user snapshot
                                // inside askQuestionQuery, still delivers the detail as success,
                                // and the quotation stage never starts.
                                _response.onSuccess(entity);
                            }
                        });
                    } else {
                        _response.onSuccess(entity);
                    }
                } else {
                    // Same type guard and error reply as the list variant.
                    _response.onFailure(200, "类型转换错误");
                }
            }

            @Override
            public void onFailure(int i, String s) {
                _response.onFailure(i, s);
            }
        }, 1, "2.1", false,
                Constant.TEST);
    }

    /*圈子热文点赞*/
    public void articleClickLike(Context _context, ArticleClickLikeRequestEntity _entity, final HttpResponse2 _response) {
        // Service names in this group come in two prefixes, ahl and article. articleClickLike
        // posts to the ahl click-like method, while articleClickStat uses the article click-stat
        // method.
        HttpHelper.post(_context, "ahl.article.click.like", _entity, _response,
                1, "2.1", false,
                Constant.TEST);
    }

    /*圈子热文点击量统计*/
    public void articleClickStat(Context _context, ArticleClickStatRequestEntity _entity, final HttpResponse2 _response) {
        HttpHelper.post(_context, "article.article.click.stat", _entity, _response,
                1, "2.1", false,
                Constant.TEST);
    }

    /*圈子热问评论贴*/
    public void ahlReviewAdd(Context _context, AhlReviewAddRequestEntity _entity, final HttpResponse2 _response) {
        HttpHelper.post(_context, "ahl.review.add", _entity, _response,
                1, "2.1", false,
                Constant.TEST);
    }

    /*圈子热问评论列表*/
    public void ahlReviewList(Context _context, AhlReviewListRequestEntity _entity, final HttpResponse2 _response) {
        HttpHelper.post(_context, "ahl.review.list", _entity, _response,
                1, "2.1", false,
                Constant.TEST);
    }

    /**
     * Fetches a review list through ahlReviewList, then looks up the distinct reviewer ids with
     * userSnapQuery and attaches each reviewer's UserInfo. Unlike the article chains, a failed
     * user lookup is passed to _response.onFailure.
     */
    public void ahlReviewList2(final Context _context, AhlReviewListRequestEntity _entity,
                               final HttpResponse2 _response) {
        ahlReviewList(_context, _entity, new HttpResponse2(AhlReviewListResponseEntity.class) {
            @Override
            public void onSuccess(Object obj) {
                final AhlReviewListResponseEntity entity = (AhlReviewListResponseEntity) obj;
                // Accumulates distinct user ids as comma-separated text for a single snapshot
                // request.
                StringBuilder builder = new StringBuilder();

                for (AhlReviewListEntity _entity : entity.getContent()) {
                    // Wrapping both the accumulated text and the candidate id in commas makes the
                    // test match whole ids only. Example: with "12,34," built so far the probe
                    // text is ",12,34,". Id 3 looks for ",3,", finds nothing and is appended; id
                    // 34 finds ",34," and is skipped.
                    if (!("," + builder.toString()).contains("," + _entity.getUserId() + ",")) {
                        builder.append(_entity.getUserId()).append(",");
                    }
                }

                // With at least one review the text ends in a comma, which is removed here before
                // sending.
                if (builder.toString().endsWith(",")) {
                    builder.delete(builder.length() - 1, builder.length());
                }
                // An empty review list leaves the builder empty, so the list is delivered without
                // a snapshot request.
                if (TextUtils.isEmpty(builder.toString())) {
                    _response.onSuccess(entity);
                } else {

                    UserSnapQueryRequestEntity snapEntity = new UserSnapQueryRequestEntity();
                    snapEntity.setUserIds(builder.toString());

                    final ArrayMap<Integer, UserInfo> userInfoMap = new ArrayMap<>();
                    // userSnapQuery uses the older HttpResponse callback with String.class, so the
                    // reply arrives as raw JSON text and is parsed here.
                    userSnapQuery(_context, snapEntity, new HttpResponse(String.class) {
                        @Override
                        public void onSuccess(Object obj) {
                            Gson gson = new Gson();
                            // The snapshot reply must be a bare JSON array of UserInfo objects;
                            // Gson maps each array element to one UserInfo.
                            UserInfo[] _list = gson.fromJson(obj.toString(), UserInfo[].class);
                            for (UserInfo userInfo : _list) {
                                // Keyed by user id, so every review by the same user shares one
                                // UserInfo object.
                                userInfoMap.put(userInfo.getUserId(), userInfo);
                            }
                            for(AhlReviewListEntity _ent : entity.getContent()){
                                UserInfo userInfo = userInfoMap.get(_ent.getUserId());
                                // Reviews whose user is missing from the reply get a null
                                // UserInfo.
                                _ent.setUserInfo(userInfo);
                            }
                            _response.onSuccess(entity);
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            // The snapshot failure goes to the caller as a failure, even though
                            // the review list itself loaded.
                            _response.onFailure(i, s);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int i, String s) {
                _response.onFailure(i, s);
            }
        });
    }
    /*圈子热问评论贴点赞*/
    public void ahlReviewClickLike(Context _context, AhlReviewClickLikeRequestEntity _entity, final HttpResponse2 _response) {
        HttpHelper.post(_context, "ahl.review.click.like", _entity, _response,
                1, "2.1", false,
                Constant.TEST);
    }

    /*用户消息盒子列表*/
    public void userMessageList(Context _context, MessageListRequestEntity _entity, final HttpResponse2 _response) {
        HttpHelper.post(_context, "user.message.list", _entity, _response,
                1, "2.1", false,
                Constant.TEST);
    }

    /*用户查询*/
    public void userSnapQuery(Context _context, UserSnapQueryRequestEntity _entity, final HttpResponse _response) {
        // This is the shared user lookup for all enrichment chains in this class. It keeps the
        // older HttpResponse callback and 0, unlike its HttpResponse2 neighbours.
        HttpHelper.post(_context, "user.snap.query", _entity, _response,
                0);
    }

    /*专家详情*/
    public void expertDetailQuery(Context _context, ExpertDetailQueryRequestEntity _entity, final HttpResponse2 _response) {
        // answersListsQuery calls this with a String-typed callback and parses the raw reply
        // itself.
        HttpHelper.post(_context, "ask.expert.query", _entity, _response,
                1, "2.1", false,
                Constant.TEST);
    }

    /*专家咨询列表*/
    public void askQuestionList(Context _context, AskQuestionListRequestEntity _entity, final HttpResponse2 _response) {
        HttpHelper.post(_context, "ask.question.list", _entity, _response,
                1, "2.1", false,
                Constant.TEST);
    }

    /*用户关注问题接口*/
    public void userQuestionFavoriteList(Context _context, UserQuestionLFavoriteRequestEntity _entity, final HttpResponse2 _response) {
        // Posts to the same service method name as concernQuestionList; the two differ only in
        // request entity type.
        HttpHelper.post(_context, "user.question.favorite.list", _entity, _response,
                1, "2.1", false,
                Constant.TEST);
    }

    /*专家列表接口，专家提问*/
    public void askExpertList(final Context _context, final AskExpertListRequestEntity _entity, final HttpResponse2 _response) {
        // Follows the same dedupe-and-snapshot pattern as ahlReviewList2, but first checks the
        // reply type and reports a mismatch as a failure.
        HttpHelper.post(_context, "ask.expert.list", _entity, new HttpResponse2(AskExpertListResponseEntity.class) {
                    @Override
                    public void onSuccess(Object obj) {
                        if (obj instanceof AskExpertListResponseEntity) {
                            final AskExpertListResponseEntity entity = (AskExpertListResponseEntity) obj;
                            StringBuilder builder = new StringBuilder();

                            for (AskExpertListResponseEntity.ContentEntity _entity : entity.getContent()) {
                                // Same comma-wrapped whole-id test as in ahlReviewList2, so each
                                // expert's user id is requested once.
                                if (!("," + builder.toString()).contains("," + _entity.getUserId() + ",")) {
                                    builder.append(_entity.getUserId()).append(",");
                                }
                            }

                            if (builder.toString().endsWith(",")) {
                                builder.delete(builder.length() - 1, builder.length());
                            }
                            if (TextUtils.isEmpty(builder.toString())) {
                                _response.onSuccess(entity);
                            } else {

                                UserSnapQueryRequestEntity snapEntity = new UserSnapQueryRequestEntity();
                                snapEntity.setUserIds(builder.toString());
                                final ArrayMap<Integer, UserInfo> userInfoMap = new ArrayMap<>();
                                userSnapQuery(_context, snapEntity, new HttpResponse(String.class) {

                                    @Override
                                    public void onSuccess(Object obj) {
                                        Gson gson = new Gson();
                                        // Parsed as a bare JSON array of UserInfo, as in the other
                                        // snapshot callbacks.
                                        UserInfo[] _list = gson.fromJson(obj.toString(), UserInfo[].class);
                                        for (UserInfo userInfo : _list) {
                                            userInfoMap.put(userInfo.getUserId(), userInfo);
                                        }
                                        for(AskExpertListResponseEntity.ContentEntity _entity : entity.getContent()){
                                            UserInfo userInfo = userInfoMap.get(_entity.getUserId());
                                            // Experts whose user id is absent from the reply get a
                                            // null UserInfo.
                                            _entity.setUserInfo(userInfo);
                                        }
                                        _response.onSuccess(entity);
                                    }

                                    @Override
                                    public void onFailure(int i, String s) {
                                        _response.onFailure(i, s);
                                    }
                                });
                            }
                        } else {
                            _response.onFailure(200, "类型转换错误");
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        _response.onFailure(i, s);
                    }
                },
                1, "2.1", false,
                Constant.TEST);
    }

    /*专家评价列表*/
    public void expertReviewList(final Context _context, ExpertReviewListRequestEntity _entity, final HttpResponse2 _response) {
        // Same pattern applied to expert reviews: deduplicate reviewer ids, fetch their snapshots
        // in one request, and attach UserInfo to each review.
        HttpHelper.post(_context, "ask.expert.review.rating.list", _entity, new HttpResponse2(ExpertReviewListResponseEntity.class) {
                    @Override
                    public void onSuccess(Object obj) {
                        if (obj instanceof ExpertReviewListResponseEntity) {
                            final ExpertReviewListResponseEntity entity = (ExpertReviewListResponseEntity) obj;
                            StringBuilder builder = new StringBuilder();

                            for (ExpertReview _entity : entity.getContent()) {
                                if (!("," + builder.toString()).contains("," + _entity.getUserId() + ",")) {
                                    builder.append(_entity.getUserId()).append(",");
                                }
                            }

                            if (builder.toString().endsWith(",")) {
                                builder.delete(builder.length() - 1, builder.length());
                            }
                            if (TextUtils.isEmpty(builder.toString())) {
                                _response.onSuccess(entity);
                            } else {

                                UserSnapQueryRequestEntity snapEntity = new UserSnapQueryRequestEntity();
                                snapEntity.setUserIds(builder.toString());

                                final ArrayMap<Integer, UserInfo> userInfoMap = new ArrayMap<>();
                                userSnapQuery(_context, snapEntity, new HttpResponse(String.class) {
                                    @Override
                                    public void onSuccess(Object obj) {
                                        Gson gson = new Gson();
                                        UserInfo[] _list = gson.fromJson(obj.toString(), UserInfo[].class);
                                        for (UserInfo userInfo : _list) {
                                            userInfoMap.put(userInfo.getUserId(), userInfo);
                                        }
                                        for (ExpertReview _ent : entity.getContent()) {
                                            UserInfo userInfo = userInfoMap.get(_ent.getUserId());
                                            // A reviewer missing from the snapshot reply leaves
                                            // that review with null UserInfo.
                                            _ent.setUserInfo(userInfo);
                                        }
                                        _response.onSuccess(entity);
                                    }

                                    @Override
                                    public void onFailure(int i, String s) {
                                        _response.onFailure(i, s);
                                    }
                                });
                            }
                        } else {
                            _response.onFailure(200, "类型转换错误");
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        _response.onFailure(i, s);
                    }
                }, 1, "2.1", false,
                Constant.TEST);
    }

    /*专家评价接口*/
    public void expertPariseRating(Context _context, ExpertPraiseRatingRequestEntity _entity, final HttpResponse2 _response) {
        HttpHelper.post(_context, "ask.expert.review.rating.add", _entity, _response,
                1, "2.1", false,
                Constant.TEST);
    }

    /*专家回答列表*/
    public void answersListsQuery(final Context _context, AnswersListRequestEntity _entity,
                                  final HttpResponse2 _response) {
        // After the answer list arrives, two lookups start back to back without waiting for each
        // other, one for user snapshots and one for expert details. A shared counter joins them,
        // so the caller hears one outcome after both have reported.
        HttpHelper.post(_context, "ask.answer.list", _entity,
                new HttpResponse2(Answers2ListResponseEntity.class) {
                    @Override
                    public void onSuccess(Object obj) {
                        if (obj instanceof Answers2ListResponseEntity) {
                            final Answers2ListResponseEntity entity = (Answers2ListResponseEntity) obj;
                            StringBuilder userBuilder = new StringBuilder();
                            StringBuilder expertBuilder = new StringBuilder();
                            // An expert id is appended only when its answer's user id is new, so
                            // the two builders grow in lockstep. Example: answers (user 5, expert
                            // 8), (user 5, expert 9), (user 6, expert 8) give users "5,6" and
                            // experts "8,8"; expert 9 is never requested.
                            for (AnswerInfo _entity : entity.getContent()) {
                                if (!("," + userBuilder.toString()).contains("," + _entity.getUserId() + ",")) {
                                    userBuilder.append(_entity.getUserId()).append(",");
                                    expertBuilder.append(_entity.getExpertId()).append(",");
                                }
                            }

                            // Both builders are trimmed under the user builder's test because
                            // every append went to both, so when one ends in a comma the other
                            // does too.
                            if (userBuilder.toString().endsWith(",")) {
                                userBuilder.delete(userBuilder.length() - 1, userBuilder.length());
                                expertBuilder.delete(expertBuilder.length() - 1, expertBuilder.length());
                            }

                            // No answers means nothing to look up, and the list is delivered at
                            // once.
                            if (TextUtils.isEmpty(userBuilder.toString())) {
                                _response.onSuccess(entity);
                            } else {
                                UserSnapQueryRequestEntity snapEntity = new UserSnapQueryRequestEntity();
                                snapEntity.setUserIds(userBuilder.toString());
                                // Counts the lookups still outstanding. It is a one-element array
                                // so that the anonymous callbacks can change a captured final
                                // variable.
                                final int[] pending = {2};
                                final ArrayMap<Integer, UserInfo> map = new ArrayMap<>();
                                userSnapQuery(_context, snapEntity, new HttpResponse(String.class) {
                                    @Override
                                    public void onSuccess(Object obj) {
                                        Gson gson = new Gson();
                                        UserInfo[] _list = gson.fromJson(obj.toString(), UserInfo[].class);
                                        for (UserInfo userInfo : _list) {
                                            // Maps user id to snapshot; answers whose user is
                                            // absent get null below.
                                            map.put(userInfo.getUserId(), userInfo);
                                        }
                                        for (AnswerInfo info : entity.getContent()) {
                                            UserInfo userInfo = map.get(info.getUserId());
                                            info.setUserInfo(userInfo);
                                        }
                                        // Delivers only when this success brings the count to
                                        // zero. Example: user success takes 2 to 1 and expert
                                        // success takes 1 to 0, which delivers. If the expert
                                        // lookup has already failed and set the count to 0, this
                                        // success takes it to -1 and delivers nothing.
                                        if (--pending[0] == 0) {
                                            _response.onSuccess(entity);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int i, String s) {
                                        // Only the first failure is reported; it zeroes the
                                        // counter, so a later success or failure from the other
                                        // lookup produces no further call. If each lookup reports
                                        // once, the caller hears exactly one outcome.
                                        if (pending[0] > 0) {
                                            pending[0] = 0;
                                            _response.onFailure(i, s);
                                        }
                                    }
                                });

                                ExpertDetailQueryRequestEntity queryEntity = new ExpertDetailQueryRequestEntity();
                                queryEntity.setExpertIds(expertBuilder.toString());

                                final ArrayMap<Integer, ExpertInfo> expertMap = new ArrayMap<>();
                                // Uses a String-typed HttpResponse2 so that the raw reply text can
                                // be unwrapped by hand below.
                                expertDetailQuery(_context, queryEntity, new HttpResponse2(String.class) {
                                    @Override
                                    public void onSuccess(Object obj) {

                                        // A reply of another type attaches no expert data, but the
                                        // counter still drops, so the list can still be delivered.
                                        if(obj instanceof String) {
                                            Gson gson = new Gson();
                                            // Unlike the snapshot reply, the expert reply is a
                                            // JSON object whose "content" member holds the
                                            // ExpertInfo array.
                                            ExpertInfo[] _list = gson.fromJson(JsonParser.parseString(obj.toString()).getAsJsonObject().get("content"), ExpertInfo[].class);
                                            for (ExpertInfo userInfo : _list) {
                                                expertMap.put(userInfo.getExpertId(), userInfo);
                                            }
                                            for (AnswerInfo info : entity.getContent()) {
                                                ExpertInfo userInfo = expertMap.get(info.getExpertId());
                                                // Answers whose expert id is not in the reply get a
                                                // null ExpertInfo.
                                                info.setExpertInfo(userInfo);
                                            }
                                        }
                                        if (--pending[0] == 0) {
                                            _response.onSuccess(entity);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int i, String s) {
                                        if (pending[0] > 0) {
                                            pending[0] = 0;
                                            _response.onFailure(i, s);
                                        }
                                    }
                                });
                            }
                        } else {
                            _response.onFailure(200, "类型转换错误");
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        _response.onFailure(i, s);
                    }
                },1, "2.1", false,
                Constant.TEST);
    }

    /*问题关注接口*/
    public void concernQuestion(Context _context, ConcernQuestionRequestEntity _entity, final HttpResponse2 _response) {
        // Posts to the question favorite update service method; concernQuestionList below reads
        // the matching list.
        HttpHelper.post(_context, "user.question.favorite.update", _entity, _response,
                1, "2.1", false,
                Constant.TEST);
    }
    /*问题关注列表*/
    public void concernQuestionList(Context _context, ConcernQuestionListRequestEntity _entity, final HttpResponse2 _response) {
        HttpHelper.post(_context, "user.question.favorite.list", _entity, _response,
                1, "2.1", false,
                Constant.TEST);
    }
    /*专家回答点赞*/
    public void answerClickToAgree(Context _context, AnswerClickToAgreeRequestEntity _entity, final HttpResponse2 _response) {
        HttpHelper.post(_context, "ask.answer.click.like", _entity, _response,
                1, "2.1", false,
                Constant.TEST);
    }
    /*专家咨询添加问题*/
    public void askQuestionAdd(Context _context, AskQuestionAddRequestEntity _entity, final HttpResponse2 _response) {
        HttpHelper.post(_context, "ask.question.add", _entity, _response,
                1, "2.1", false,
                Constant.TEST);
    }
    /*多媒体文件上传*/
    public void askMediaAdd(Context _context, AskMediaAddRequestEntity _entity,final HttpResponse2 _response) {
        // Media uploads go through the same post path as the other 2.1 calls, so the entity is
        // sent the way HttpHelper sends any request entity.
        HttpHelper.post(_context, "ask.media.add", _entity, _response,
                1, "2.1", false,
                Constant.TEST);
    }
        /*添加专家回复*/
    public void askAnswerAdd(Context _context, AskAnswerAddRequestEntity _entity,
                             final HttpResponse2 _response) {
        HttpHelper.post(_context, "ask.answer.add", _entity, _response,
                1, "2.1", false,
                Constant.TEST);
    }

        /*问题查询，并补充提问用户信息*/
    public void askQuestionQuery(final Context _context, final AskQuestionQueryRequestEntity _entity,
                                 final HttpResponse2 _response) {
        // Fetches questions, then attaches each question author's UserInfo through one snapshot
        // request. The article chains call it with the question ids they collected, so this
        // enrichment reaches articles too.
        HttpHelper.post(_context, "ask.question.query", _entity,
                new HttpResponse2(AskQuestionQueryResponseEntity.class) {
                    @Override
                    public void onSuccess(Object obj) {
                        if(obj instanceof AskQuestionQueryResponseEntity){
                            final AskQuestionQueryResponseEntity entity = (AskQuestionQueryResponseEntity) obj;
                            UserSnapQueryRequestEntity snapEntity = new UserSnapQueryRequestEntity();
                            StringBuilder stringBuilder = new StringBuilder();
                            if(entity.getContent() != null){
                                for(int i = 0; i < entity.getContent().size(); i++){
                                    // Appends one entry per question with no deduplication.
                                    // Example: three questions by users 4, 4 and 7 send "4,4,7".
                                    stringBuilder.append(entity.getContent().get(i).getQuestionUserId()).append(",");
                                }
                            }

                            // Removes the trailing comma; deleteCharAt drops exactly that one
                            // character.
                            if(stringBuilder.toString().endsWith(",")){
                                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                            }

                            // An empty or null content list skips the snapshot request and
                            // forwards the original reply object.
                            if(stringBuilder.length() > 0) {
                                snapEntity.setUserIds(stringBuilder.toString());
                                final ArrayMap<Integer, UserInfo> map = new ArrayMap<>();
                                userSnapQuery(_context, snapEntity, new HttpResponse(String
                                        .class) {
                                    @Override
                                    public void onSuccess(Object obj) {
                                        Gson gson = new Gson();
                                        // Parsed as a bare JSON array of UserInfo, the same shape
                                        // userSnapQuery returns for the other chains.
                                        UserInfo[] _list = gson.fromJson(obj.toString(), UserInfo[].class);
                                        for (UserInfo userInfo : _list) {
                                            map.put(userInfo.getUserId(), userInfo);
                                        }
                                        for (ContentEntity entityIn : entity.getContent()) {
                                            UserInfo userInfo = map.get(entityIn.getQuestionUserId());
                                            // Questions whose author is missing from the reply get
                                            // a null UserInfo.
                                            entityIn.setUserInfo(userInfo);
                                        }
                                        _response.onSuccess(entity);
                                    }

                                    @Override
                                    public void onFailure(int i, String s) {
                                        _response.onFailure(i, s);
                                    }
                                });
                            } else {
                                _response.onSuccess(obj);
                            }
                        } else {
                            // A reply of another type is forwarded through onSuccess, not
                            // onFailure, so callers must check the type themselves, as the article
                            // chains do with instanceof.
                            _response.onSuccess(obj);
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // A failure of the question request itself is passed on unchanged.
                        _response.onFailure(i, s);
                    }
                },1, "2.1", false,
                Constant.TEST);
    }
    /*修改问题状态*/
    public void modifyQuestionStatus(Context _context, ModifyQuestionStatusRequestEntity _entity,
                                     final HttpResponse2 _response) {
        HttpHelper.post(_context, "ask.question.update", _entity, _response,
                1, "2.1", false,
                Constant.TEST);
    }
    /*我关注的行情分析接口*/
    public void userQuotationFavoriteList(Context _context, UserQuotationFavoriteListRequestEntity
            _entity, final HttpResponse2 _response) {
        HttpHelper.post(_context, "user.quotation.favorite.list", _entity, _response
                , 1, "2.1", false,
                Constant.TEST);
    }
    /*行情查询接口*/
    public void ahlQuotationQuery(Context _context, AhlQuotationQueryRequestEntity
            _entity, final HttpResponse2 _response) {
        // A plain pass-through; the article chains call it with comma-joined quotation ids and
        // join the reply themselves.
        HttpHelper.post(_context, "ahl.quotation.query", _entity, _response
                , 1, "2.1", false,
                Constant.TEST);
    }
    /*行情列表接口*/
    public void ahlQuotationList(Context _context, AhlQuotationListRequestEntity
            _entity, final HttpResponse2 _response) {
        HttpHelper.post(_context, "ahl.quotation.list", _entity, _response
                , 1, "2.1", false,
                Constant.TEST);
    }
/*移动设备信息添加*/
public void userInfoDeviceAdd(Context _context) {
    // Registers the device only when the logged-in user id is above zero and a non-empty
    // "channelId" preference is stored; otherwise no request is made. The preference is read again
    // when the entity is filled.
    if(MyApplication.getInstance().getUserId() > 0 && !TextUtils.isEmpty(SharedPreferencesUtil.getString(_context,"channelId",""))) {
        UserInfoDeviceAddyRequestEntity _entity = new UserInfoDeviceAddyRequestEntity();
        // The app code, device type and store id are fixed values sent as given.
        _entity.setAppCode("ASK");
        _entity.setDeviceType(3);
        _entity.setUserId(MyApplication.getInstance().getUserId());
        _entity.setOuterDeviceId(SharedPreferencesUtil.getString(_context,"channelId",""));
        _entity.setStoreId(19);
        // IpHelper supplies the IP sent with the request at the time of the call.
        _entity.setUserIp(IpHelper.getIp(_context));
        // Posts with 0, version "1.1" and true, unlike the 2.1 calls. Success is only logged,
        // failure is ignored, and the caller receives nothing in either case.
        HttpHelper.post(_context, "user.info.device.add", _entity,
                new HttpResponse2(String
                        .class) {
            @Override
            public void onSuccess(Object obj) {
                LogUtil.d("user.info.device.add", obj.toString());
            }

            @Override
            public void onFailure(int i, String s) {

            }
        }, 0, "1.1", true, Constant.TEST);
    }
}
    /*添加/删除关注的行情*/
    public void userQuotationFavoriteUpdate(Context _context, UserQuotationFavoriteUpdateRequestEntity
            _entity, final HttpResponse2 _response) {
        // Adds or removes a followed quotation, depending on what the entity carries.
        HttpHelper.post(_context, "user.quotation.favorite.update", _entity, _response
                , 1, "2.1", false,
                Constant.TEST);
    }

        /*tag列表*/
    public void userTagList(Context _context, UserTagListRequestEntity
            _entity, final HttpResponse2 _response) {
        HttpHelper.post(_context, "user.tag.list", _entity, _response
                , 1, "2.1", false,
                Constant.TEST);
    }

        /*我的订阅标签列表*/
    public void userTagFavoriteist(Context _context, UserTagFavoriteListRequestEntity
            _entity, final HttpResponse2 _response) {
        HttpHelper.post(_context, "user.tag.favorite.list", _entity, _response
                , 1, "2.1", false,
                Constant.TEST);
    }
    /*订阅标签*/
    public void userTagFavoriteUpdate(Context _context, UserTagFavoriteUpdateRequestEntity
            _entity, final HttpResponse2 _response) {
        // setProvinceTag below builds its entity and calls this method, so both take the same
        // path.
        HttpHelper.post(_context, "user.tag.favorite.update", _entity, _response
                , 1, "2.1", false,
                Constant.TEST);
    }

    /**
     * Subscribes the given province name as a tag through userTagFavoriteUpdate, using type id 1
     * and action 1. The result is only logged.
     */
    public void setProvinceTag(Context mContext, String mNewProvince) {
        UserTagFavoriteUpdateRequestEntity mUserTagFavoriteUpdateRequestEntity = new
                UserTagFavoriteUpdateRequestEntity();
        mUserTagFavoriteUpdateRequestEntity.setTypeId(1);
        mUserTagFavoriteUpdateRequestEntity.setIpAddress(IpHelper.getIp(mContext));
        mUserTagFavoriteUpdateRequestEntity.setAppCode("ngonline");
        // Reads the user id at call time and does not check it, unlike userInfoDeviceAdd, which
        // skips the request when the id is not above zero.
        mUserTagFavoriteUpdateRequestEntity.setUserId(MyApplication.getInstance().getUserId());
        mUserTagFavoriteUpdateRequestEntity.setAction(1);
        mUserTagFavoriteUpdateRequestEntity.setTagContent(mNewProvince);
        userTagFavoriteUpdate(mContext, mUserTagFavoriteUpdateRequestEntity, new HttpResponse2(String.class) {
            @Override
            public void onSuccess(Object obj) {
                LogUtil.d("userTagFavoriteUpdate", obj.toString());
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtil.e("userTagFavoriteUpdate", s);
            }
        });
    }

        /*更新消息盒子中的已读状态*/
    public void userMessageReadStatusUpdate(Context _context, int messageId) {
        // Builds its own entity from the message id and a fixed app code, so callers pass only the
        // id.
        ReadStatusUpdateRequestEntity _entity = new ReadStatusUpdateRequestEntity();
        _entity.setAppCode("ngonline");
        _entity.setMessageId(messageId);

        // The outcome is only logged, so nothing tells the caller whether the read status changed.
        HttpHelper.post(_context, "user.message.read.status.update", _entity,
                new HttpResponse2(String
                        .class) {
                    @Override
                    public void onSuccess(Object obj) {
                        LogUtil.d("userMessageReadStatusUpdate", obj.toString());
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        LogUtil.d("userMessageReadStatusUpdate", s);
                    }
                }, 1, "2.1", false, Constant.TEST);
    }

    /*天气信息查询*/
    public void weatherInfoQuery(Context _context, WeatherInfoQueryRequestEntity
            _entity, final HttpResponse2 _response) {
        // Same service method name as queryWeather, but sent by post with version "4.1" and true.
        HttpHelper.post(_context, "weather.info.query", _entity, _response
                , 1, "4.1", true,
                Constant.TEST);
    }

    /**
     * Records a click for one article using a fixed stat type of 1 and the current IP. It posts to
     * ahl.article.click.stat, unlike articleClickStat, which sends a caller-built entity to the
     * article click-stat method.
     */
    public void ahlArticleClickStat(Context _context,
                                    int articleId) {
        AhlArticleClickStatRequestEntity _entity = new AhlArticleClickStatRequestEntity();
        _entity.setAppCode("ngonline");
        _entity.setArticleId(articleId);
        _entity.setClickStatType(1);
        _entity.setIpAddress(IpHelper.getIp(_context));

        // Passes true where most 2.1 calls pass false; the result is only logged.
        HttpHelper.post(_context, "ahl.article.click.stat", _entity, new HttpResponse2(String.class) {
            @Override
            public void onSuccess(Object obj) {
                LogUtil.d("ahlArticleClickStat", obj.toString());
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtil.d("ahlArticleClickStat", s);
            }
        }, 1, "2.1", true, Constant.TEST);
    }

    public void userBind(Context _context, InfoBindRequestEntity _entity, HttpResponse _response) {
        // Delegates to a dedicated HttpHelper.userBind entry point that takes no service method
        // name from this class.
        HttpHelper.userBind(_context, _entity, _response);
    }

    /**
     * Builds the category request and calls the three-argument overload through mDataInterface.
     * Because getInstance is the only creation path, that field is already set whenever an
     * instance method runs.
     */
    public void getServices(final String categoryId, Context _context, final Handler handler) {
        ServicesBaseRequestEntity _entity = new ServicesBaseRequestEntity();
        _entity.setCategoryId(categoryId);
        mDataInterface.getServices(_context, _entity, new HttpResponse2(ServicesResponseEntity.class) {
            @Override
            public void onSuccess(Object obj) {
               Message message = new Message();
                // What is 1 here and 2 in getServicesProductBase, so a Handler shared by both can
                // tell the replies apart.
                message.what = 1;
                Bundle bundle = new Bundle();
                // The response travels as a Serializable under the "services" key, cast from the
                // type given to the HttpResponse2 constructor.
                bundle.putSerializable("services",
                        (ServicesResponseEntity) obj);
                message.setData(bundle);
                handler.sendMessage(message);
            }

            // Failures are dropped, so the Handler receives no Message at all when the request
            // fails.
            @Override
            public void onFailure(int i, String s) {

            }
        });

    }

    /**
     * The plain get overload used by the Handler variant above; callers may also use it directly
     * with their own callback.
     */
    public void getServices(Context _context, ServicesBaseRequestEntity _entity, HttpResponse2 _response) {
        HttpHelper.get(_context, "course.category.relation", _entity, _response,
                1);
    }

    /**
     * Mirrors the Handler-based getServices, with a course id, message what 2 and the
     * "product_base" key; failures are likewise dropped.
     */
    public void getServicesProductBase(final int courseId, Context _context, final Handler handler) {
        ServicesRequestEntity _entity = new ServicesRequestEntity();
        _entity.setCourseId(courseId);
        mDataInterface.getServicesProductBase(_context, _entity, new HttpResponse2(ServicesResponseEntity.class) {
            @Override
            public void onSuccess(Object obj) {
                Message message = new Message();
                message.what = 2;
                Bundle bundle = new Bundle();
                bundle.putSerializable("product_base",
                        (ServicesResponseEntity) obj);
                message.setData(bundle);
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });

    }
    /**
     * The plain get overload behind getServicesProductBase's Handler variant.
     */
    public void getServicesProductBase(Context _context, ServicesRequestEntity _entity, HttpResponse2 _response) {
        HttpHelper.get(_context, "course.relation", _entity, _response,
                1);
    }

    /**
     * Static, so it can be called without getInstance. It posts with the older HttpResponse
     * callback and 0.
     */
    public static void getTicket(Context _context, Object _entity, HttpResponse _response) {
        HttpHelper.post(_context, "user.info.auth.ticket2", _entity, _response,
                0);
    }
}
