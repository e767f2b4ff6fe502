package com.fenlenix.farmeraar.view;

import android.content.Context;

import com.fenlenix.farmeraar.util.LogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FenlenixApi {
    private static final String TAG = "FenlenixApi";

    public static void getCSAQuestion(Context context, String status, String pageNo, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("industryType", "54");
        params.put("pageNo", pageNo);
        OkHttpClient.getWithParamsWithOAUTH(context, "mobile/csaTechQA/expertQuestionList.shtml", params, callback);
    }

    public static void getCSAInfo(Context context, String accountid, String typeid, String isturn, String pageNo, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountid);
        params.put("typeid", typeid);
        params.put("isturn", isturn);
        params.put("pageNo", pageNo);
        OkHttpClient.getWithParamsWithOAUTH(context, "/mobile/csaInfos/findByTypeid.shtml", params, callback);
    }

    /**
     * CSA中增加专家的回复
     *
     * @param phoneName    手机型号
     * @param accountId    用户id
     * @param content      内容
     * @param address      地址
     * @param questionId   问题id
     * @param expertId     专家id
     * @param fileMap      附件
     * @param isPic        是否是图片
     * @param isVideo      是否是视频
     * @param isAudio      是否是音频
     * @param callback     网络请求回调
     * @param audioLen     录音文件时长
     * @param videoLen     视频时长
     * @param isAsk        是否是 提问
     * @param industryType 行业类型
     */
    public static void addCSAAskExpertReply(Context context, String phoneName, String accountId, String content,
                                            String address, String questionId, String expertId,
                                            Map<String, File> fileMap, boolean isPic, boolean isVideo, boolean isAudio,
                                            String fileKey, int audioLen, int videoLen, boolean isAsk, String industryType,
                                            StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountId);
        params.put("questionid", questionId);
        params.put("address", address);
        params.put("phonename", phoneName);
        params.put("systemid", "Android");
        params.put("content", content);
        params.put("expertId", expertId);
        params.put("industrytype", industryType);
        params.put("isPic", isPic + "");
        params.put("isVideo", isVideo + "");
        params.put("isAudio", isAudio + "");
        params.put("audiolen", audioLen + "");
        params.put("videolen", videoLen + "");
        params.put("isAsk", isAsk + "");
        if ((isPic) || (!isAudio && !isVideo)) {
            //图片
            OkHttpClient.postWithParamsAndFileWithOAUTH(context, "mobile/csaTechQA/addReplyExpert.shtml", params, fileKey, fileMap, callback);
        } else {//语音或者视频
            OkHttpClient.postWithParamsAndFile2("mobile/csaTechQA/addReplyExpert.shtml", params, "file", fileMap, callback);

        }

    }

    public static void getCSAAskExpertConversation(Context context, int quesid, int accountid, StringCallback callback) {

        HashMap<String, String> params = new HashMap<>();

        params.put("quesId", quesid + "");

        params.put("followaccountid", accountid + "");

        OkHttpClient.getWithParamsWithOAUTH(context, "mobile/csaTechQA/expertDetails.shtml", params, callback);

    }

    /**
     * CSA咨询专家
     *
     * @param accountid    用户id
     * @param callback     网络请求回调
     * @param xzqhcode     行政区划号
     * @param industryType 行业类型
     */
    public static void postCSAAsk(Context context, String accountid, String address, String content, String xzqhcode,
                                  String expertid, String phonename, String industryType, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountid);
        params.put("address", address);
        params.put("content", content);
        params.put("xzqhcode", xzqhcode);//行政区划号
        params.put("industrytype", industryType);//类型
        params.put("expertid", expertid);//专家id
        params.put("phonename", phonename + "");
        params.put("systemid", "ANDROID");
        OkHttpClient.postWithParamsWithOAUTH(context, "mobile/csaTechQA/addCSAQuestion.shtml", params, callback);

    }


    /**
     * 增加问题回复(不含属性问题)
     *
     * @param phonename  手机型号
     * @param accountId  用户id
     * @param content    内容
     * @param address    地址
     * @param questionId 问题id
     * @param expertId   专家id
     * @param fileMap    附件
     * @param isPic      是否是图片
     * @param isVideo    是否是视频
     * @param isAudio    是否是音频
     * @param callback   网络请求回调
     * @param audioLen   录音文件时长
     * @param videoLen   视频时长
     * @param isAsk      是否是 提问
     */
    public static void addAskExpertReply(Context context, String phonename, String accountId, String content,
                                         String address, String questionId, String expertId,
                                         Map<String, File> fileMap, boolean isPic, boolean isVideo, boolean isAudio,
                                         String fileKey, int audioLen, int videoLen, boolean isAsk, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountId);
        params.put("questionid", questionId);
        params.put("address", address);
        params.put("phonename", phonename);
        params.put("systemid", "Android");
        params.put("content", content);
        params.put("expertId", expertId);//专家id
        params.put("isPic", isPic + "");
        params.put("isVideo", isVideo + "");
        params.put("isAudio", isAudio + "");
        params.put("audiolen", audioLen + "");
        params.put("videolen", videoLen + "");
        params.put("isAsk", isAsk + "");

        if ((isPic) || (!isAudio && !isVideo)) {
            //图片
            OkHttpClient.postWithParamsAndFileWithOAUTH(context, "mobile/expertTechQA/addReplyExpert.shtml", params, fileKey, fileMap, callback);
        } else {//语音或者视频
            OkHttpClient.postWithParamsAndFile2("mobile/expertTechQA/addReplyExpert.shtml", params, "file", fileMap, callback);

        }

    }


    /**
     * 注册信息
     *
     * @param name     用户姓名
     * @param password 用户密码
     * @param phone    用户手机号
     * @param crop     种植作物
     * @param callback 网络请求回调
     */
    public static void register(String name, String password, String phone, String crop, String type, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("roleId", "30002");
        params.put("name", name);
        params.put("password", password);
        params.put("phone", phone);
        params.put("crop", crop);
        OkHttpClient.postWithParams("mobile/user/registerAndroid.shtml", params, callback);
    }

    /**
     * 上传图片
     *
     * @param title    文件标题
     * @param content  文件内容
     * @param address  地址
     * @param accounId 账号id
     * @param callback 网络请求回调
     */
    public static void upLoadPic(String type, File photoFile, String address,
                                 String content, String accounId, String title, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accounId);
        params.put("content", content);
        params.put("address", address);
        params.put("title", title);
        OkHttpClient.postWithParamsAndOneFile("mobile/agriInfo/upload.shtml", params, "file", photoFile, callback);
    }

    /**
     * 上传数据到服务器
     *
     * @param title    文件标题
     * @param content  文件内容
     * @param address  地址
     * @param accounId 账号id
     * @param fileKey  文件参数名
     * @param callback 网络请求回调
     */
    public static void upLoadPics(String address, String accounId, String content, String title,
                                  HashMap<String, File> photoFile, String fileKey, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accounId);
        params.put("content", content);
        params.put("title", title);
        params.put("address", address);
        OkHttpClient.postWithParamsAndFile("http://203.0.113.21/atemanage/mobile/agriInfo/upload.shtml",
                params, fileKey, photoFile, callback);
    }

    /**
     * 获得书单列表
     *
     * @param callback 网络请求回调
     */
    public static void selectBookList(StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        OkHttpClient.postWithNoParams("/mobile/bookstore/findList.shtml", callback);
    }

    /**
     * 获得书单详情
     *
     * @param id       文章id
     * @param callback 网络请求回调
     */
    public static void selectBookContent(int id, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        OkHttpClient.postWithParams("/mobile/bookstore/detail.shtml", params, callback);
    }


    /**
     * 获取联系人
     *
     * @param accountId 账号id
     * @param callback  网络请求回调
     */
    public static void loadFriendsData(String accountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountId);
        OkHttpClient.postWithParams("mobile/easemod/imuser/getFriendsAndGroupMembers.shtml", params, callback);
    }

    /**
     * 获取数据
     *
     * @param pageNo    当前页码
     * @param accountid 账号id
     * @param pageSize  每页数量
     * @param callback  网络请求回调
     */
    public static void loadAllGroupData(int pageNo, int accountid, int pageSize, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        params.put("accountid", accountid + "");
        OkHttpClient.postWithParams("mobile/easemod/chatgroup/getGroupListByAccountid.shtml", params, callback);

    }

    /**
     * 获取所有组的数据
     *
     * @param context   提供上下文
     * @param pageNo    当前页码
     * @param accountid 账号id
     * @param pageSize  每页数量
     * @param token     验证token
     * @param callback  网络请求回调
     */
    public static void loadAllGroupInfoData(Context context, int pageNo, int accountid, int pageSize,
                                            String token, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("accountid", String.valueOf(accountid));
        OkHttpClient.getWithParamsWithOAUTH(context, "mobile/easemod/chatgroup/getGroupListByAccountid.shtml"
                , params, callback);
    }

    /**
     * 获取组详情
     *
     * @param context 提供上下文
     * @param groupId 群组id
     * @param callback 网络请求回调
     */
    public static void loadGroupDetailMsg(Context context, String groupId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        OkHttpClient.postWithParamsWithOAUTH(context, "mobile/easemod/chatgroup/getGroupDetail.shtml", params, callback);

    }

    /**
     * 获取组成员
     * @param context 提供上下文
     * @param groupId 群组id
     * @param callback  网络请求回调
     */
    public static void loadAllGroupMembers(Context context, String groupId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        OkHttpClient.postWithParamsWithOAUTH(context, "mobile/easemod/chatgroup/getGroupMembers.shtml", params, callback);
    }

    /**
     * 加载数据
     * @param search 搜索文字
     * @param pageNo 页码
     * @param pageSize 每页数量
     * @param callback 网络请求回调
     */
    public static void loadAllFriendsData(String accountid, String search, String pageNo, String pageSize, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("search", search);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        OkHttpClient.postWithParams("mobile/easemod/imuser/getAllIMUser.shtml", params, callback);
    }

    /**
     * 删除当前选中组
     *
     * @param context 提供上下文
     * @param groupId 组id
     * @param callback 网络请求回调
     */
    public static void deleteCurrentGroup(Context context, String groupId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        OkHttpClient.postWithParamsWithOAUTH(context, "mobile/easemod/chatgroup/deleteGroup.shtml", params, callback);

    }
    /**
     * 更新组信息
     *
     * @param context 提供上下文
     * @param chatGroupId    组id
     * @param groupName  组名称
     * @param description 组描述
     * @param callback 网络请求回调
     */
    public static void updateGroupInfo(Context context, String chatGroupId, String groupName, String description,
                                         StringCallback callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("chatgroupid", chatGroupId);
        params.put("groupname", groupName);
        params.put("description", description);
        OkHttpClient.postWithParamsWithOAUTH(context, "mobile/easemod/chatgroup/updateChatGroupAndroid.shtml", params, callback);

    }

    /**
     * 创建新组
     * @param groupName    组名称
     * @param description  组描述
     * @param industry    行业（群聊类型）
     * @param ownerImUserName 群主名称
     * @param file  组头像
     * @param memberIdsList  群成员列表
     * @param callback 网络请求回调
     */
    public static void createNewGroup(String groupName, String description, String industry,
                                      String ownerImUserName, File file, List<String> memberIdsList, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupname", groupName);
        params.put("description", description);
        params.put("industry", industry);//群聊类型
        params.put("maxusers", "200"); //最大人数群聊  默认200
        params.put("ownerIMUserName", ownerImUserName); //群主名称
        OkHttpClient.postWithParamsAndFileAndOneToMore("mobile/easemod/chatgroup/addChatGroupAndroid.shtml",
                params, "file", file, "memberIds", memberIdsList, callback);
    }

    /**
     * 群组中添加用户
     * @param groupId 组id
     * @param accountList 用户列表
     * @param callback  网络请求回调
     */
    public static void addGroupUser(String groupId, List<String> accountList, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        OkHttpClient.postWithParamsAndOneToMore("mobile/easemod/chatgroup/addMemberToGroup.shtml", params,
                "IMUserNames", accountList, callback);
    }

    /**
     * 群组中删除用户
     * @param groupId 组id
     * @param imUserNames 用户名
     * @param callback 网络请求回调
     */
    public static void deleteGroupMembers(String imUserNames, String groupId,
                                          StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("IMUserNames", imUserNames);
        params.put("groupId", groupId);
        OkHttpClient.postWithParams("mobile/easemod/chatgroup/removeMemberFromGroup.shtml", params,
                callback);

    }

    /**
     * 上传问题
     * @param accountId 账号id
     * @param content  文件内容
     * @param address  地址
     * @param fileMap 上传文件
     * @param callback 网络请求回调
     */
    public static void upLoadProblem(String expertId, String accountId, String content, String address,
                                     HashMap<String, File> fileMap, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("expertid", expertId);
        params.put("accountid", accountId);
        params.put("content", content);
        params.put("address", address);
        OkHttpClient.postWithParamsAndFile("http://203.0.113.21/atemanage/mobile/knowledge/insertQuestionAndroid.shtml",
                params, "file", fileMap, callback);
    }

    /**
     * 获取问题列表
     *
     * @param pageNo    页码
     * @param accountId 账号id
     * @param callback  网络请求回调
     */
    public static void getQuestionList(String pageNo, int accountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("likeAccountid", accountId + "");
        params.put("pageNo", pageNo + "");
        params.put("order", "quesTime");
        params.put("pageSize", "15");
        OkHttpClient.postWithParams("mobile/techQA/questionList.shtml", params, callback);

    }

    /**
     * 获取问题列表
     *
     * @param pageNo    页码
     * @param accountId 账号id
     * @param callback  网络请求回调
     */
    public static void getQuestionList1(String pageNo, int accountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountId + "");
        params.put("pageNo", pageNo + "");
        params.put("order", "quesTime");
        params.put("pageSize", "15");
        OkHttpClient.postWithParams("mobile/techQA/questionList.shtml", params, callback);

    }


    /**
     * 获取我的答案
     *
     * @param pageNo    页码,当前页
     * @param accountId 用户id
     * @param callback  网络请求回调
     */
    public static void getMyAnswer(String pageNo, int accountId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountId + "");
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "15");
        OkHttpClient.postWithParams("mobile/techQA/myAnswerQList.shtml", params, callback);

    }

    /**
     * 通过类型来获取问题
     *
     *
     * @param pageNo    页码,当前页
     * @param accountId 用户id
     * @param typeId    问题类型
     * @param callback  网络请求回调
     */
    public static void getQuestionListByCondition(String pageNo, String accountId, String role, String ifSolv, String isSpecial, String myQues,
                                                  String typeId, StringCallback callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("roleId", "");
        params.put("userId", "");
        params.put("pageSize", "15");
        params.put("likeAccountid", accountId + "");
        params.put("typeid", typeId + "");
        OkHttpClient.postWithParams("mobile/techQA/questionList.shtml", params, callback);
    }

    /**
     * 显示全部问题（不含属性问题）
     *
     * @param accountId 用户id
     * @param questionId     问题id
     * @param callback  网络请求回调
     */
    public static void getQuestionContent(String typeid, String accountId, String questionId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("likeAccountid", accountId + "");
        params.put("quesId", questionId + "");
        params.put("sort", "-1");
        OkHttpClient.postWithParams("mobile/techQA/quesDetail.shtml", params, callback);

    }

    /**
     * 添加属性问题
     *
     * @param account   账号id
     * @param title     地址
     * @param content   内容
     * @param files     图片
     * @param typeid    问题类型
     * @param callback  网络请求回调
     */
    public static void addQuestionByTypeid(String account, String title, String content, HashMap<String, File> files,
                                           String typeid, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", account + "");
        params.put("address", title + "");
        params.put("content", content + "");
        params.put("typeid", typeid + "");
        OkHttpClient.postWithParamsAndFile("mobile/techQA/addQuestionAndroid.shtml", params, "file", files, callback);

    }
    /**
     * 添加属性问题
     *
     * @param accountid   账号id
     * @param address     地址
     * @param content   内容
     * @param files     要上传的图片
     * @param typeid    问题类型
     * @param callback  网络请求回调
     * @param xzqhcode     行政区划号
     */
    public static void addQuestionByTypeid1(String accountid, String address, String content, HashMap<String,
            File> files, String typeid, String xzqhcode, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountid + "");
        params.put("address", address);
        params.put("content", content + "");
        params.put("typeid", typeid + "");
        params.put("xzqhcode", xzqhcode);
        params.put("roleType", "3");
        OkHttpClient.postWithParamsAndFile("mobile/techQA/addQuestionAndroid.shtml", params,
                "file", files, callback);

    }

    /**
     * 添加问题
     *
     * @param accountid   用户id
     * @param title  地址
     * @param content 文件内容
     * @param files 要上传的图片信息
     * @param callback 网络请求回调
     */
    public static void addQuestion(String accountid,
                                   String title, String content,
                                   HashMap<String, File> files, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountid + "");
        params.put("address", title + "");
        params.put("content", content + "");
        params.put("typeid", "");
        OkHttpClient.postWithParamsAndFile("mobile/techQA/addQuestionAndroid.shtml", params,
                "file", files, callback);

    }

    /**
     * 对问题或回复执行点赞操作
     *
     * @param typeid    类型
     * @param accountid 账号id
     * @param isQ       标记是否是问题
     * @param solId     问题id,或者是回复id
     * @param callback  网络请求回调
     */
    public static void QuestionAndAnswerClick(String typeid, String accountid, boolean isQ, String solId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("typeid", typeid + "");
        params.put("isQuestion", isQ + "");
        params.put("sourceid", solId + "");
        params.put("accountid", accountid + "");
        OkHttpClient.postWithParams("mobile/techQA/addLike.shtml", params, callback);

    }

    public static void CalcelQuestionAndAnswerClick(String typeid, String accountid, boolean isQ, String solId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("typeid", typeid + "");
        params.put("isQuestion", isQ + "");
        params.put("sourceid", solId + "");
        params.put("accountid", accountid + "");
        OkHttpClient.postWithParams("mobile/techQA/deleteLike.shtml", params, callback);
    }

    /**
     * 添加评论
     *
     * @param accountid  账号id
     * @param content    内容
     * @param address    地址
     * @param questionId 问题id
     * @param callback   网络请求回调
     */
    public static void addReply(Context context, String accountid, String content, String address,
                                String questionId, StringCallback callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountid);
        params.put("questionid", questionId);
        params.put("address", address);
        params.put("content", content);
        OkHttpClient.postWithParamsWithOAUTH(context, "mobile/techQA/addReplyAndroid.shtml", params, callback);

    }

    public static void addReply1(String accountid, String content,
                                 String questionId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountid);
        params.put("questionid", questionId);
        params.put("content", content);
        OkHttpClient.postWithParams("mobile/techQA/addReplyAndroid.shtml", params, callback);

    }

    /**
     * 回复评论
     *
     * @param accountid  账号id
     * @param content    内容
     * @param address    地址
     * @param questionId 问题id
     * @param parentId   父评论id
     * @param replyId    回复id
     * @param callback   网络请求回调
     */
    public static void addReplyRe(Context context, String type, String accountid, String content,
                                  String address, String questionId,
                                  String parentId, String replyId, StringCallback callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountid);
        params.put("questionid", questionId);
        params.put("parentid", parentId);
        params.put("address", address);
        params.put("content", content);
        params.put("replyid", replyId);
        OkHttpClient.postWithParamsWithOAUTH(context, "mobile/techQA/addReplyComment.shtml",params , callback);

    }

    public static void addReplyRe1(String accountid, String content,
                                   String questionId,
                                   String parentId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountid);
        params.put("questionid", questionId);
        params.put("parentid", parentId);
        params.put("content", content);
        OkHttpClient.postWithParams("mobile/techQA/addReplyComment.shtml", params, callback);

    }

    /**
     * 专家回复
     *
     * @param expertId   专家id
     * @param content    内容
     * @param questionId 问题id
     * @param callback   网络请求回调
     */
    public static void addExpertReply(String expertId, String content,
                                      String questionId,
                                      StringCallback callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("expertid", expertId);
        params.put("questionid", questionId);
        params.put("content", content);
        LogUtil.e(TAG, "expertid" + expertId + "questionid" + questionId + "content" + content + "专家回复");
        OkHttpClient.postWithParams("mobile/knowledge/insertAnswerAndroid.shtml", params, callback);
    }

    /**
     * 获取回复详情
     *
     * @param pageNo        页码
     * @param replyid       回复id
     * @param likeAccountid 用户id
     * @param callback      网络请求回调
     */
    /** The first page of a reply's answers, as the question screens ask for it. */
    public static void getReply(String replyid, StringCallback callback) {
        getReply(null, 1, replyid, "", callback);
    }

    public static void getReply(Context context, int pageNo, String replyid, String likeAccountid, StringCallback callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("replyId", replyid + "");
        params.put("likeAccountid", likeAccountid + "");
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "15");

        OkHttpClient.postWithParamsWithOAUTH(context, "mobile/techQA/replyDetail.shtml", params, callback);
    }


    public static void getMyExpert(String pageNo, int accountid, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountid + "");
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "15");
        OkHttpClient.postWithParams("/mobile/knowledge/questionList.shtml", params, callback);
    }

    public static void getMyExpertAnswer(String pageNo, int expertid, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("expertid", expertid + "");
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "15");
        OkHttpClient.postWithParams("/mobile/knowledge/questionList.shtml", params, callback);
    }

    public static void getMyQuestionContent(String quesId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("quesId", quesId + "");
        OkHttpClient.postWithParams("/mobile/knowledge/quesDetail.shtml", params, callback);
    }

    /**
     * 搜索相应的组
     *
     * @param accountid 账号id
     * @param groupName 组名称
     * @param callback  网络请求回调
     */
    public static void searchCorispondGroup(String accountid, String groupName, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountid);
        params.put("groupname", groupName);
        OkHttpClient.postWithParams("mobile/easemod/chatgroup/searchGroup.shtml", params, callback);
    }

    /**
     * 向后台发送加群申请
     *
     * @param account  账号id
     * @param groupId  组id
     * @param callback 网络请求回调
     */
    public static void doApplyForGroup(int account, String groupId,
                                       StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", String.valueOf(account));
        params.put("groupid", groupId);
        OkHttpClient.postWithParams("mobile/easemod/chatgroup/apply/insert.shtml", params, callback);
    }

    /**
     * 获取用户联系人
     *
     * @param context   提供上下文
     * @param accountId 用户id
     * @param callback  网络请求回调
     */
    public static void loadUserContact(Context context, String accountId,
                                       StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountId);
        OkHttpClient.postWithParamsWithOAUTH(context, "mobile/easemod/imuser/getFriends.shtml", params,
                callback);
    }


    /**
     * 获取知库类别
     * @param context 提供上下文
     * @param callback 网络请求回调
     */
    public static void getKnowledgeData(Context context, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("content", "123");
        OkHttpClient.getWithParamsWithOAUTH(context, "mobile/techdic/findAllType.shtml",
                params, callback);
    }
}
