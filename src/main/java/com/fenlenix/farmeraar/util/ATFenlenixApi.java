/*
 * Builds query or form parameters for a remote server's forum, courseware, expert,
 * question-and-answer and book endpoints, and hands each request to the project's OkHttpClient
 * helper. Every public method is static: it fills a fresh HashMap, usually turning numbers and
 * booleans into text with + "", then passes a path or full URL, the map and the caller's
 * StringCallback to a GET or POST helper, with or without the OAUTH variant. The methods return
 * nothing, so any result must come back through the callback. Apart from the static base-URL
 * pattern, calls share no state. Only upLoadProblem uses the local multipart builder, which
 * resolves its URL against that pattern.
 */
package com.fenlenix.farmeraar.util;

import android.content.Context;
import android.text.TextUtils;

import com.fenlenix.farmeraar.view.OkHttpClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Fenlenix APi接口类
 */

public class ATFenlenixApi {
    //接口根地址
    private static String BASE_URL_NEI = "http://farm-api.example/%s";
    private static OkHttpUtils httpUtils = OkHttpUtils.getInstance();

    /**
     * Sends forumid exactly as given, so a null id is stored as a null map value rather than as
     * text. getCommunityDetailsInfo sends the same key to the same endpoint, but writes the path
     * without the leading slash.
     */
    public static void getattenData(Context mContext, String forumid, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("forumid", forumid);
        OkHttpClient.getWithParamsWithOAUTH(mContext, "/mobile/bbs/forumsIndex.shtml", params, callback);
    }

    /**
     * Appending "" turns a null id into the four-character text "null" instead of a null value.
     * The other methods that concatenate with "" behave the same way.
     */
    public static void addFollow(Context ctx, String accountid, String froumid, StringCallback callback) {
        Map params = new HashMap();
        params.put("accountid", accountid + "");
        params.put("forumid", froumid + "");
        OkHttpClient.getWithParamsWithOAUTH( ctx, "/mobile/bbs/addMyAttention.shtml", params, callback);
    }


    /**
     * getChoicePlate and getCreanTextRightData call this same endpoint with different keys, so the
     * server's reply depends on which keys are present.
     */
    public static void getAllattention(Context mContext, String accountid, StringCallback callback){
        Map params = new HashMap();
        params.put("accountid", accountid + "");
        OkHttpClient.getWithParamsWithOAUTH( mContext, "mobile/bbs/getForums.shtml", params, callback);
    }

    /**
     * Sends only the account id, converted to text.
     */
    public static void getNotice(Context mContext, String accountid, StringCallback callback){
        Map params = new HashMap();
        params.put("accountid", accountid + "");
        OkHttpClient.getWithParamsWithOAUTH( mContext, "/mobile/bbs/MyAllAttention.shtml", params, callback);
    }

    /**
     * forumid arrives as an int and is turned into text, so 12 is sent as "12". deleteFocus
     * reaches the same endpoint with a String forum id.
     */
    public static void removeAttention(Context mContext, String accountid, int forumid, StringCallback callback){
        Map params = new HashMap();
        params.put("accountid", accountid + "");
        params.put("forumid", forumid + "");
        OkHttpClient.getWithParamsWithOAUTH( mContext, "mobile/bbs/removeMyAttention.shtml", params, callback);
    }

    /**
     * typeid is stored as given, while the three ints become text. For example, pageSize 10 and
     * pageNo 2 are sent as "10" and "2".
     */
    public static void getExpertClasMoreVideoData(Context mContext, int accountid, String typeid, int pageSize, int pageNo, StringCallback callback) {


        Map params = new HashMap();

        params.put("typeid", typeid);
        params.put("accountid", accountid + "");
        params.put("pageSize", pageSize + "");
        params.put("pageNo", pageNo + "");

        OkHttpClient.getWithParamsWithOAUTH( mContext, "/mobile/courseware/findByTypeid.shtml", params, callback);
    }


    /**
     * Sends only the int account id, as text.
     */
    public static void getExpertClasData(Context mContext, int accountid, StringCallback callback) {
        Map params = new HashMap();

        params.put("accountid", accountid + "");

        OkHttpClient.getWithParamsWithOAUTH( mContext, "/mobile/courseware/list.shtml", params, callback);
    }

    /**
     * Unlike most of the forum calls this is a POST. The following argument is sent under the key
     * forumid, and the page number is turned into text.
     */
    public static void getExpertTeamList(Context mContext, int pageNo, String following, StringCallback callback) {


        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("forumid", following);


        OkHttpClient.postWithParamsWithOAUTH(mContext, "mobile/bbs/forumsExpert.shtml", params, callback);
    }


    /**
     * myfocus is sent as findContent and accountId is stored unchanged. paging values are
     * converted to text.
     */
    public static void postHotArticle(Context mContext, String accountId, int pageNo, int pageSize, String myfocus, int hotplate, StringCallback callback) {
        Map params = new HashMap();

        params.put("accountid", accountId);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        params.put("findContent", myfocus + "");
        // A hotplate of -1 means no forum filter, so forumid is left out; any other value, such as
        // 7, is sent as "7".
        if (hotplate != -1) {
            params.put("forumid", hotplate + "");
        }

        OkHttpClient.postWithParamsWithOAUTH( mContext, "/mobile/bbs/threadSearch.shtml", params, callback);
    }

    //专家空间
    public static void getPersonalWorkSpace(Context mContext, String accountid, String experaccountid, String roleType, String uuid, StringCallback callback) {

        // Each of the four keys is optional. TextUtils.isEmpty is true for both null and "", so
        // with roleType "" and uuid null only accountid and experaccountid are sent, and with
        // every argument empty the map is empty.
        Map<String, String> params = new HashMap<String, String>();

        if (!TextUtils.isEmpty(accountid)) {
            params.put("accountid", accountid);
        }
        if (!TextUtils.isEmpty(experaccountid)) {

            params.put("experaccountid", experaccountid);
        }
        if (!TextUtils.isEmpty(roleType)) {

            params.put("roleType", roleType);
        }
        if (!TextUtils.isEmpty(uuid)) {

            params.put("uuid", uuid);
        }

        OkHttpClient.getWithParamsWithOAUTH(mContext, "mobile/relation/list.shtml", params, callback);
    }


    public static void getTeamChengguo(Context mContext, String industry, int pageSize, int pageNo, int accountid, StringCallback callback) {

        Map params = new HashMap();

        params.put("pageSize", pageSize + "");
        params.put("pageNo", pageNo + "");
        params.put("industryId", industry + "");
        params.put("accountId", accountid + "");

        OkHttpClient.getWithParamsWithOAUTH( mContext, "mobile/bbs/getAchiByIndustryId.shtml", params, callback);
    }

    //获取社区列表详情
    public static void getCommunityDetailsInfo(Context mContext, String forumid, StringCallback callback) {
        // Gives the same forumid request as getattenData.
        Map<String, String> params = new HashMap<String, String>();
        params.put("forumid", forumid);
        OkHttpClient.getWithParamsWithOAUTH(mContext, "mobile/bbs/forumsIndex.shtml", params, callback);
    }

    //添加关注板块
    public static void addFocusPlate(Context ctx, String accountid, String forumid, StringCallback callback) {
        // Stores both ids unchanged, so nulls stay null. addFollow, which reaches the same
        // endpoint, converts them to text.
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountid);
        params.put("forumid", forumid);
        OkHttpClient.getWithParamsWithOAUTH(ctx, "mobile/bbs/addMyAttention.shtml", params, callback);
    }

    // 删除关注
    public static void deleteFocus(Context mContext, String accountid, String forumid, StringCallback callback) {
        // Sends String ids to the removal endpoint that removeAttention also uses.
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountid);
        params.put("forumid", forumid);
        OkHttpClient.getWithParamsWithOAUTH( mContext, "mobile/bbs/removeMyAttention.shtml", params, callback);
    }

    /**
     * Sends the account id unchanged to the forum count endpoint.
     */
    public static void getPlate(Context mContext, String accountid, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountid);
        OkHttpClient.getWithParamsWithOAUTH(mContext, "/mobile/bbs/forumsCount.shtml", params, callback);
    }

    /**
     * Posts the comment text, with the int id sent under sourceid and the account id as text.
     */
    public static void getExpertClasPingLun(Context mContext, String content, int accountid, int id, StringCallback callback) {
        Map params = new HashMap();

        params.put("content", content);
        params.put("sourceid", id + "");
        params.put("accountid", accountid + "");
        OkHttpClient.postWithParamsWithOAUTH( mContext, "mobile/courseware/saveComment.shtml", params, callback);
    }


    /**
     * The id is sent as parentid. accountName is concatenated with "", but Photo and content are
     * stored as given.
     */
    public static void getJingPingPingLun(Context mContext, String content, int accountid, int id,
                                          String accountName, String Photo, StringCallback callback) {
        Map params = new HashMap();

        params.put("content", content);
        params.put("accountname", accountName + "");
        params.put("parentid", id + "");
        params.put("accountid", accountid + "");
        params.put("photo", Photo);

        OkHttpClient.postWithParamsWithOAUTH( mContext, "mobile/boardThreads/ajaxpublish.shtml", params, callback);
    }

    /**
     * Both praise calls build the path from type, for example "boardThreads" gives
     * "mobile/boardThreads/unClickUnPraise.shtml". The id is sent as recordid.
     */
    public static void unpriseCreamText(Context mContext, String accountid, String id, String type, StringCallback callback) {
        HashMap params = new HashMap();
        params.put("accountid", accountid);
        params.put("recordid", id);

        OkHttpClient.getWithParamsWithOAUTH( mContext, "mobile/" + type + "/unClickUnPraise.shtml", params, callback);
    }

    /**
     * Takes the same arguments and keys as unpriseCreamText, so the two calls can be paired to
     * toggle a praise on the same record.
     */
    public static void priseCreamText(Context mContext, String accountid, String id, String type, StringCallback callback) {
        HashMap params = new HashMap();
        params.put("accountid", accountid);
        params.put("recordid", id);

        OkHttpClient.getWithParamsWithOAUTH( mContext, "mobile/" + type + "/clickPraise.shtml", params, callback);
    }

    /**
     * page becomes pageNo, perpageSize becomes pageSize, and documentTag is sent as forumId. The
     * type argument supplies accountId and referenceMaterial supplies expertAccountId.
     */
    public static void getCreamTextData(Context mContext, int page, int perpageSize, int isDigest, String documentTag, String type, String referenceMaterial, StringCallback callback) {
        Map params = new HashMap();

        params.put("pageSize", perpageSize + "");
        params.put("pageNo", page + "");
        params.put("isDigest", isDigest + "");
        params.put("forumId", documentTag + "");
        // A type of "0" sends an empty accountId, and any other value is sent as is. A null type
        // throws NullPointerException at equals.
        params.put("accountId", type.equals("0") ? "" : type);
        params.put("expertAccountId", referenceMaterial);

        OkHttpClient.getWithParamsWithOAUTH( mContext, "mobile/boardThreads/list.shtml", params, callback);
    }

    /**
     * Sends no account, only a fixed content value of 3, to the forum list endpoint.
     */
    public static void getCreanTextRightData(Context mContext, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", 3 + "");
        OkHttpClient.getWithParamsWithOAUTH(mContext, "mobile/bbs/getForums.shtml", params, callback);
    }



    /**
     * The three int scores become text. id is sent as expertid, qId as questionid, and tag as
     * type.
     */
    public static void postCommentExpert(Context mContext, String content, int speedScore, int serviceScore, int questionScore, String accountid, String id, String qId, String tag, StringCallback callback) {
        Map params = new HashMap();

        params.put("content", content);
        params.put("speedscore", speedScore + "");
        params.put("servicescore", serviceScore + "");
        params.put("questionscore", questionScore + "");
        params.put("accountid", accountid);
        params.put("expertid", id);
        params.put("questionid", qId);
        params.put("type", tag + "");

        OkHttpClient.postWithParamsWithOAUTH( mContext, "mobile/evaluation/save.shtml", params, callback);
    }

    /**
     * The id is sent as expertId to fetch that expert's evaluation record.
     */
    public static void getCommentExpertInfo(Context mContext, String id, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("expertId", id);
        OkHttpClient.getWithParamsWithOAUTH(mContext, "mobile/evaluation/selectById.shtml", params, callback);
    }

    /**
     * id becomes quesId and aid becomes followaccountid, both as text.
     */
    public static void getAskExpertConversation(Context mContext, int id, int aid, StringCallback callback) {
        HashMap params = new HashMap();

        params.put("quesId", id + "");
        params.put("followaccountid", aid + "");
        OkHttpClient.getWithParamsWithOAUTH( mContext, "/mobile/expertTechQA/expertDetails.shtml", params, callback);

    }

    /**
     * pageCode is sent as pageSize and tableNo as pageNo. UserName is sent as accountid and
     * myattention as areaStatus. communityId fills both industryType and forumId.
     */
    public static void getQuestionListData(Context mContext, int myattention, int hotplate, String questionTab,
                                           int tableNo, int pageCode, String UserName, String communityId,
                                           int commutistId, int solveProblemId, StringCallback callback) {
        Map params = new HashMap();
        params.put("pageSize", pageCode + "");
        params.put("pageNo", tableNo + "");
        params.put("status", questionTab);
        params.put("accountid", UserName);
        params.put("areaStatus", myattention + "");
        params.put("industryType", communityId);
        params.put("forumId", communityId);
        // Because this put runs after the first one, a hotplate other than -1 replaces communityId
        // in industryType. For example, hotplate 5 sends industryType "5" while forumId keeps
        // communityId. The -1 sentinel likewise drops roleType and userId below.
        if (hotplate != -1) {
            params.put("industryType", hotplate + "");
        }
        if (commutistId != -1) {
            params.put("roleType", commutistId + "");
        }
        if (solveProblemId != -1) {
            params.put("userId", solveProblemId + "");
        }

        OkHttpClient.getWithParamsWithOAUTH( mContext, "mobile/expertTechQA/expertQuestionList.shtml", params, callback);
    }

    /**
     * Page size is fixed at "10", and the page number arrives already as text in i.
     */
    public static void getMoreComment(Context mContext, String id, String i, StringCallback callback) {

        Map<String, String> params = new HashMap<String, String>();

        params.put("expertId", id);
        params.put("pageNo", i);
        params.put("pageSize", "10");

        OkHttpClient.getWithParamsWithOAUTH(mContext, "mobile/expert/selectEvaluationList.shtml", params, callback);
    }

    /**
     * All three ids are stored unchanged, so a null id stays a null value.
     */
    public static void getExpertInfo(Context mContext, String expertid, String accountId, String expertaccountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("accountId", accountId);
        params.put("expertId", expertid);
        params.put("expertAccountId", expertaccountId);

        OkHttpClient.getWithParamsWithOAUTH(mContext, "mobile/expert/selectSpaceById.shtml", params, callback);
    }

    /**
     * reference is sent as accountid, problemTid as parentId, and communityTid as forumName.
     */
    public static void getChoicePlate(Context mContext, String reference, String problemTid, String communityTid, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("parentId", problemTid);
        params.put("accountid", reference);
        params.put("forumName", communityTid);
        OkHttpClient.getWithParamsWithOAUTH(mContext, "mobile/bbs/getForums.shtml", params, callback);
    }

    /**
     * ACC is sent as accountId and number as pageNo. partitionType is always "1".
     */
    public static void getExpertList(Context mContext, String ACC, String number, String areaCode, String isChief, String industryType, String name, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", number);
        // areaCode, industryType and isChief must be non-null, since equals is called on each. A
        // value of "0" is turned into an empty string, so areaCode "0" sends xzqhCode "".
        areaCode = areaCode.equals("0") ? "" : areaCode;
        industryType = industryType.equals("0") ? "" : industryType;
        params.put("isChief", isChief.equals("0") ? "" : isChief);
        params.put("xzqhCode", areaCode);
        params.put("partitionType", "1");
        params.put("industryType", industryType);
        params.put("xzqhCode", areaCode);
        params.put("name", name);
        params.put("accountId", ACC);
        OkHttpClient.getWithParamsWithOAUTH(mContext, "mobile/expert/findByExpertList.shtml", params, callback);
    }

    /**
     * Takes the same two keys as getUnconcerned; only the endpoint differs, so the pair follows
     * and unfollows the same expert.
     */
    public static void getconcerned(Context mContext, String accountId, String experAccountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId);
        params.put("experaccountid", experAccountId);
        OkHttpClient.getWithParamsWithOAUTH(mContext, "mobile/relation/concerned.shtml", params, callback);
    }

    /**
     * The reverse of getconcerned, with identical parameters.
     */
    public static void getUnconcerned(Context mContext, String accountId, String experAccountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId);
        params.put("experaccountid", experAccountId);
        OkHttpClient.getWithParamsWithOAUTH(mContext, "mobile/relation/unconcerned.shtml", params, callback);
    }

    /**
     * Arguments map to keys by position rather than by name. communityTid becomes address, trim
     * becomes xzqhcode, puretailerTid becomes roleType, and typeId becomes tags. msg_id becomes
     * industrytype, inceptTid becomes expertid, l becomes audiolen, and verification becomes
     * videolen. The three flags are sent as "true" or "false".
     */
    public static void postAskExpert(Context mContext, String ACC, String communityTid, String content, String trim, String puretailerTid, String inceptTid, String typeId, Map<String, File> fileArray, boolean IMG, boolean video, boolean audio, long l, int verification, String msg_id, StringCallback callback) {

        HashMap formParams = new HashMap();
        formParams.put("accountid", ACC);
        formParams.put("address", communityTid);
        formParams.put("content", content);
        formParams.put("xzqhcode", trim);
        formParams.put("roleType", puretailerTid);
        formParams.put("tags", typeId);
        formParams.put("industrytype", msg_id);
        formParams.put("expertid", inceptTid);
        formParams.put("isPic", IMG + "");
        formParams.put("isVideo", video + "");
        formParams.put("isAudio", audio + "");
        formParams.put("systemid", "ANDROID");
        formParams.put("audiolen", l + "");
        formParams.put("videolen", verification + "");


        // The OAUTH multipart helper with the Context is used whenever IMG is true or neither
        // audio nor video is set. Otherwise the second helper is used without the Context. For
        // example, IMG false with video true takes the else branch, while IMG true with video true
        // does not.
        if (IMG || (!audio && !video)) {

            OkHttpClient.postWithParamsAndFileWithOAUTH( mContext, "mobile/expertTechQA/addExpertQuestion.shtml", formParams, "file", fileArray, callback);
        } else {
            //应用范围  video or audio
            OkHttpClient.postWithParamsAndFile2("mobile/expertTechQA/addExpertQuestion.shtml", formParams, "file", fileArray, callback);
        }

    }

    /**
     * The id is sent as parentid to fetch industry tags below it.
     */
    public static void getAskExpertTypeTags(Context mContext, String id, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("parentid", id);
        OkHttpClient.getWithParamsWithOAUTH(mContext, "mobile/knowledge/getIndustryTags.shtml", params, callback);
    }

    /**
     * The question id is sent under the plain key id.
     */
    public static void getAskExpertQuesLingYu(Context mContext, String questionid, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", questionid);
        OkHttpClient.getWithParamsWithOAUTH(mContext, "mobile/knowledge/getQuestionIndustryTags.shtml", params, callback);
    }

    /**
     * accountId is sent as id and industryType as questionfield.
     */
    public static void getAskExpertInfo(Context mContext, String accountId, String industryType, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", accountId);
        params.put("questionfield", industryType);
        OkHttpClient.getWithParamsWithOAUTH(mContext, "mobile/knowledge/getRecommended.shtml", params, callback);
    }

    /**
     * accountId is sent as typeId, industryType as parentid, and tag as expertype.
     */
    public static void gettypeTags(Context mContext, String accountId, String industryType, String tag, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("typeId", accountId);
        params.put("parentid", industryType);
        params.put("expertype", tag);
        OkHttpClient.getWithParamsWithOAUTH(mContext, "mobile/knowledge/getTags.shtml", params, callback);
    }

    /**
     * Keys follow argument position. mobile_mode is sent as systemid, uuid as phonename, inceptTid
     * as tags, and typeId as expertid. Files go through the OAUTH multipart helper under the part
     * name "file".
     */
    public static void updateAsk(Context mContext, String userID, String communityTid, String content, String trim, String puretailerTid, String mobile_mode, String uuid, String inceptTid, String typeId,
                                    Map<String, File> fileArray, StringCallback callback) {
        HashMap<String, String> formParams = new HashMap<String, String>();
        formParams.put("accountid", userID);
        formParams.put("address", communityTid);
        formParams.put("content", content);
        formParams.put("xzqhcode", trim);
        formParams.put("roleType", puretailerTid);
        formParams.put("systemid", mobile_mode);
        formParams.put("phonename", uuid);
        formParams.put("tags", inceptTid);
        formParams.put("expertid", typeId);
        OkHttpClient.postWithParamsAndFileWithOAUTH( mContext, "mobile/techQA/addQuestionAndroid.shtml", formParams, "file", fileArray, callback);
    }

    /**
     * Posts the growth argument as typeid.
     */
    public static void findBookAndVideo(Context mContext, String growth, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("typeid", growth);
        OkHttpClient.postWithParamsWithOAUTH(mContext, "mobile/bookstore/findBookAndVideoByTypeid.shtml", params, callback);
    }

    /**
     * Paging arrives as text: i is sent as pageNo, and pageSize is sent unchanged.
     */
    public static void findBooksByTypeid(Context mContext, String id, String i, String pageSize, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("typeid", id);
        params.put("pageNo", i);
        params.put("pageSize", pageSize);
        OkHttpClient.postWithParamsWithOAUTH(mContext, "mobile/techdic/findBooksByTypeid.shtml", params, callback);
    }

    /**
     * Fetches one reply by its id, sent as replyid.
     */
    public static void getDataForReplyId(Context mContext, String replyId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("replyid", replyId);
        OkHttpClient.getWithParamsWithOAUTH(mContext, "mobile/techQA/getReply.shtml", params, callback);
    }

    public static void deleteReply(Context mContext, String replyId, String accountid, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountid);
        params.put("replyId", replyId);
        OkHttpClient.postWithParamsWithOAUTH( mContext, "mobile/techQA/deleteReply.shtml", params, callback);
    }

    /**
     * The first argument is sent as accountid, quesID as replyid, and questionId as questionid.
     */
    public static void adoptAnswer(Context mContext, String replyId, String quesID, String questionId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", replyId);
        params.put("replyid", quesID);
        params.put("questionid", questionId);
        OkHttpClient.getWithParamsWithOAUTH(mContext, "mobile/techQA/clickAccept.shtml", params, callback);
    }

    /**
     * replyId is sent as accountid and quesID as answerId. This call passes a full URL instead of
     * a relative path.
     */
    public static void unpraiseAnswer(Context mContext, String replyId, String quesID, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", replyId);
        params.put("answerId", quesID);
        OkHttpClient.getWithParamsWithOAUTH(mContext, "http://farm-api.example/mobile/techQA/clickUnpraise.shtml", params, callback);
    }

    /**
     * Uses the same keys as unpraiseAnswer, but with a relative path.
     */
    public static void praiseAnswer(Context mContext, String replyId, String quesID, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", replyId);
        params.put("answerId", quesID);
        OkHttpClient.getWithParamsWithOAUTH(mContext, "mobile/techQA/clickPraise.shtml", params, callback);
    }


    /**
     * content2 is sent as expertid, address2 as accountid, and jsonBody as content. The request
     * goes through this class's own multipart builder with a full URL, not through OkHttpClient.
     */
    public static void upLoadProblem(String content2, String address2, String jsonBody, HashMap<String,File> files, StringCallback callback) {
        HashMap<String, String> formParams = new HashMap<String, String>();
        formParams.put("expertid", content2);
        formParams.put("accountid", address2);
        formParams.put("content", jsonBody);
        postWithParamsAndFile("http://203.0.113.21/atemanage/mobile/knowledge/insertQuestionAndroid.shtml", formParams, "file", files, callback);
    }
    /**
     * Builds one multipart POST with the OkHttpUtils form builder: files first, then text fields,
     * then execution. The header is set explicitly to multipart/form-data.
     */
    private static void postWithParamsAndFile(String url, Map<String, String> params, String fileKey, Map<String, File> files, StringCallback callback) {
        PostFormBuilder builder = OkHttpUtils.post().url(getAbsoulateUrl(url));
        builder.addHeader("Content-Type", "multipart/form-data");
        // Only the map's values are used. Every file is added under the same fileKey, with its own
        // file name as the part's file name, so the map keys never reach the server. A null map
        // adds no files, but a null File value throws at getName.
        if (files != null) {
            Iterator<Map.Entry<String, File>> iterator = files.entrySet().iterator();
            Map.Entry<String, File> entry;
            while (iterator.hasNext()) {
                entry = iterator.next();
                builder.addFile(fileKey, entry.getValue().getName(), entry.getValue());
            }

        }
        // A null params map sends no text fields. Each entry is copied as a form field.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addParams(entry.getKey(), entry.getValue());
            }
        }
        // The built request is run through the callback-based execute, so this method returns
        // before any response arrives.
        builder.build().execute(callback);
    }

    /**
     * Strings that start with "http:" or "https:" are returned unchanged. Any other string fills
     * the %s in the base pattern, so "mobile/a.shtml" is appended after the base's trailing slash.
     * A null argument throws at startsWith.
     */
    private static String getAbsoulateUrl(String relativeUrl) {
        return relativeUrl.startsWith("http:") || relativeUrl.startsWith("https:") ?  relativeUrl : String.format(BASE_URL_NEI, relativeUrl);
    }

    //获取专家问答分类
    public static void getQuestionType(String questionId, StringCallback callback) {
        // Needs no Context and uses the plain POST helper. The question id is sent as parentId.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("parentId", questionId + "");
        OkHttpClient.postWithParams("mobile/question/type/list.shtml", params, callback);
    }

    /**
     * Keys follow argument position. accountid is sent as typeid, id as accountid, and context as
     * sourceid. boolean1 is sent as isQuestion "true" or "false".
     */
    public static void QuestionAndAnswerClick(String accountid, String id, boolean boolean1, String context, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("typeid", accountid + "");
        params.put("isQuestion", boolean1 + "");
        params.put("sourceid", context + "");
        params.put("accountid", id + "");
        OkHttpClient.postWithParams("mobile/techQA/addLike.shtml", params, callback);
    }

    /**
     * Uses the same keys as QuestionAndAnswerClick but a different endpoint, so the same arguments
     * undo that like.
     */
    public static void CalcelQuestionAndAnswerClick(String accountid, String id, boolean boolean1, String context, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("typeid", accountid + "");
        params.put("isQuestion", boolean1 + "");
        params.put("sourceid", context + "");
        params.put("accountid", id + "");
        OkHttpClient.postWithParams("mobile/techQA/deleteLike.shtml", params, callback);
    }

    /**
     * Page size is fixed at "15". account is sent as likeAccountid, area as province, country as
     * order, type as county, and farming as typeid.
     */
    public static void getQuestionListByCondition(String page, String account, String area, String city, String country, String type, String farming, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", page + "");
        params.put("pageSize", "15");
        params.put("likeAccountid", account + "");
        params.put("province", area + "");
        params.put("city", city);
        params.put("order", country);
        params.put("county", type);
        params.put("typeid", farming + "");
        OkHttpClient.postWithParams("mobile/techQA/questionList.shtml", params, callback);
    }

    /**
     * Like upLoadProblem, but with a typeid field: address2 is sent as typeid and type as
     * accountid. The post goes through OkHttpClient.postWithParamsAndFile instead of the local
     * builder.
     */
    public static void upLoadProblems(String content2, String address2, String type, String jsonBody, HashMap<String,File> files, StringCallback callback) {
        HashMap<String, String> formParams = new HashMap<String, String>();
        formParams.put("expertid", content2);
        formParams.put("typeid", address2);
        formParams.put("accountid", type);
        formParams.put("content", jsonBody);
        OkHttpClient.postWithParamsAndFile("http://203.0.113.21/atemanage/mobile/knowledge/insertQuestionAndroid.shtml", formParams, "file", files, callback);
    }

    /**
     * pageno is sent as pageSize and page as pageNo. county is sent as leftdate, allSearchDay as
     * rightdate, and status as days. roleId is always "30002", and isOneToOne is also sent as
     * code.
     */
    public static void getQuestionListByCondition2(int pageno, String likeaccountid, String page, boolean content, String order, String isOneToOne, String typeid, String tags, String products, String county, String allSearchDay, String status, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // isOneToOne must be non-null. Only "1" adds an accountid equal to likeaccountid, and a
        // true content flag adds related "1".
        if (isOneToOne.equals("1")) {
            params.put("accountid", likeaccountid + "");
        }
        if (content) {
            params.put("related", "1");
        }
        params.put("roleId", "30002");
        params.put("followaccountid", likeaccountid);
        params.put("pageNo", page + "");
        params.put("code", isOneToOne);
        params.put("pageSize", pageno + "");
        params.put("order", order);
        params.put("typeid", typeid + "");
        params.put("tags", tags);
        params.put("leftdate", county);
        params.put("rightdate", allSearchDay);
        params.put("days", status);
        params.put("products", products);
        OkHttpClient.postWithParams("mobile/techQA/questionList.shtml", params, callback);
    }

    /**
     * Page size is fixed at "15". accountid is sent as likeAccountid, questioontalent as quesId,
     * and order as sort.
     */
    public static void getQuestionContent(String order, int pageNo, String accountid, String questioontalent, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("likeAccountid", accountid + "");
        params.put("quesId", questioontalent + "");
        params.put("sort", order);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "15");
        OkHttpClient.postWithParams("mobile/techQA/quesDetail.shtml", params, callback);
    }

    /**
     * Passes a full URL and sends the question id as questionid.
     */
    public static void getStarPeople(Context mContext, String questionId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("questionid", questionId);
        OkHttpClient.getWithParamsWithOAUTH(mContext, "http://farm-api.example/mobile/techQA/questionlikes.shtml", params, callback);
    }

    /**
     * Uses the getWithParams helper rather than the OAUTH one, with a full URL. likeAccountid is
     * sent as questionid.
     */
    public static void related(Context mContext, String likeAccountid, String accountid, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("questionid", likeAccountid);
        params.put("accountid", accountid);
        OkHttpClient.getWithParams(mContext, "http://farm-api.example/mobile/techQA/clickFollow.shtml", params, callback);
    }

    /**
     * The counterpart of related: accountId is sent as questionid and addr as accountid.
     */
    public static void unrelated(Context mContext, String accountId, String addr, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("questionid", accountId);
        params.put("accountid", addr);
        OkHttpClient.getWithParams(mContext, "http://farm-api.example/mobile/techQA/clickUnFollow.shtml", params, callback);
    }

    // the fifth argument is accepted but not sent
    public static void getQuestionListByCondition3(Context mContext, String isOneToOne, String pageNo, int pageSize, String ignored, String order, String code, String typeid, String tags, String products, String leftdate,
                                                   String rightdate, String days, String followaccountid, String content, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The Context is used only here, to read the int stored under "farmer_roleid" through
        // SPUtil, with -1 given as the default. The request itself goes out through the plain
        // postWithParams helper.
        params.put("roleId", SPUtil.getInt(mContext, "farmer_roleid", -1) + "");
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        params.put("code", code);
        params.put("order", order);
        params.put("followaccountid", followaccountid);
        params.put("typeid", typeid + "");
        params.put("tags", tags);
        params.put("leftdate", leftdate);
        params.put("rightdate", rightdate);
        params.put("days", days);
        params.put("products", products);
        params.put("isonetoone", isOneToOne);
        params.put("content", content + "");

        OkHttpClient.postWithParams("mobile/techQA/questionList.shtml", params, callback);
    }

    /**
     * Page size is fixed at "10". The arguments accountid, id, isOneToOne, order and Id are sent
     * only when non-empty, as roleId, userId, code, order and content. followaccountid is always
     * put, even when null.
     */
    public static void getQuestionListenen(Context mContext, int pageNo, String order, String accountid, String id, String accountid1, String isOneToOne, String Id, StringCallback callback) {
        Map params = new HashMap();
        params.put("pageSize", "10");
        params.put("pageNo", pageNo + "");

        // TextUtils.isEmpty treats null and "" alike, so either one leaves userId out.
        if (!TextUtils.isEmpty(id)) {
            params.put("userId", id);
        }
        if (!TextUtils.isEmpty(accountid)) {
            params.put("roleId", accountid);
        }
        if (!TextUtils.isEmpty(isOneToOne)) {
            params.put("code", isOneToOne);
        }
        params.put("followaccountid", accountid1);

        if (!TextUtils.isEmpty(order)) {
            params.put("order", order);
        }
        if (!TextUtils.isEmpty(Id)) {
            params.put("content", Id);
        }


        OkHttpClient.postWithParamsWithOAUTH(mContext, "mobile/techQA/questionList.shtml", params, callback);
    }

    /**
     * Builds the same map as getQuestionListenen and adds lastId.
     */
    public static void getQuestionList(Context mContext, int pageNo, String order, String accountid, String id, String accountid1, String isOneToOne, String Id, int lastid, StringCallback callback) {
        Map params = new HashMap();
        params.put("pageSize", "10");
        params.put("pageNo", pageNo + "");

        if (!TextUtils.isEmpty(id)) {
            params.put("userId", id);
        }
        if (!TextUtils.isEmpty(accountid)) {
            params.put("roleId", accountid);
        }
        if (!TextUtils.isEmpty(isOneToOne)) {
            params.put("code", isOneToOne);
        }
        params.put("followaccountid", accountid1);

        if (!TextUtils.isEmpty(order)) {
            params.put("order", order);
        }
        if (!TextUtils.isEmpty(Id)) {
            params.put("content", Id);
        }
        // lastId is always sent. An int cannot be empty, so 0 is sent as "0".
        params.put("lastId", lastid+"");

        OkHttpClient.postWithParamsWithOAUTH(mContext, "mobile/techQA/questionList.shtml", params, callback);
    }

    /**
     * Keys follow argument position. verification is sent as audiolen, msg_id as videolen, msg_ids
     * as industrytype, and uuid as phonename. systemid is always "Android". The four flags are
     * sent as "true" or "false".
     */
    public static void addAskExpertReply(Context mContext, String uuid, String userID, String content, String address, String questionId, String expertId, Map<String, File> fileArray, boolean IMG, boolean video, boolean audio, String fileKey, int verification, int msg_id, boolean isAsk, String msg_ids, StringCallback callback) {
        HashMap formParams = new HashMap();
        formParams.put("accountid", userID);
        formParams.put("questionid", questionId);
        formParams.put("address", address);
        formParams.put("phonename", uuid);
        formParams.put("systemid", "Android");
        formParams.put("content", content);
        formParams.put("expertId", expertId);
        formParams.put("industrytype", msg_ids);
        formParams.put("isPic", IMG + "");
        formParams.put("isVideo", video + "");
        formParams.put("isAudio", audio + "");
        formParams.put("audiolen", verification + "");
        formParams.put("videolen", msg_id + "");
        formParams.put("isAsk", isAsk + "");

        // The branch follows the same rule as postAskExpert. The first branch uses the caller's
        // fileKey as the part name, while the second branch always uses "file".
        if (IMG || (!audio && !video)) {

            OkHttpClient.postWithParamsAndFileWithOAUTH( mContext, "mobile/expertTechQA/addReplyExpert.shtml", formParams, fileKey, fileArray, callback);
        } else {
            //视频音频提问
            OkHttpClient.postWithParamsAndFile2("mobile/expertTechQA/addReplyExpert.shtml", formParams, "file", fileArray, callback);
        }
    }

    /**
     * A POST carrying the account id and question id, sent as quesId.
     */
    public static void deleteQuestion(Context mContext, String questionId, String accountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountid", accountId);
        params.put("quesId", questionId);
        OkHttpClient.postWithParamsWithOAUTH(mContext, "mobile/techQA/deleteQues.shtml", params, callback);
    }

    /**
     * replyId is sent as quesId and id as likeAccountid.
     */
    public static void getQuestionContents(Context mContext, String replyId, String id, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("quesId", replyId);
        params.put("likeAccountid", id);
        OkHttpClient.getWithParamsWithOAUTH(mContext, "mobile/techQA/Details.shtml", params, callback);
    }

    /**
     * Page size is fixed at "10". s is sent as quesId, id as likeAccountid, replyType as pageNo,
     * and quesID as parentid.
     */
    public static void getFindListReply(Context mContext, String s, String id, String replyType, String quesID, StringCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("quesId", s);
        params.put("likeAccountid", id);
        params.put("pageNo", replyType);
        params.put("parentid", quesID);
        params.put("pageSize", "10");
        OkHttpClient.postWithParamsWithOAUTH(mContext, "mobile/techQA/findListReply.shtml", params, callback);
    }

    /**
     * communityId is sent as pageNo and s as industryId.
     */
    public static void getCommunityExpertList(Context mContext, String communityId, String s, StringCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", communityId);
        params.put("industryId", s);
        OkHttpClient.getWithParamsWithOAUTH(mContext, "mobile/bbs/forumExpertList.shtml", params, callback);
    }

    /**
     * The int id is turned into text with String.valueOf, so 42 is sent as "42".
     */
    public static void getEncryption(Context mContext,int id,StringCallback callback){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(id));
        OkHttpClient.postWithParamsWithOAUTH(mContext, "mobile/user/getEncryption.shtml", params, callback);
    }
}
