/*
 * Holds the string constants for the question-and-answer, feedback, like, follow and expert-list
 * web endpoints as static fields, so callers read them without creating an instance.
 */
package com.fenlenix.farmeraar.global;

public class ATConstants {
    /**
     * Ends with a slash, and the relative paths below have no leading slash, so plain
     * concatenation such as BaseUrL + QUESTION_LIST gives a single separator.
     */
    public static final String BaseUrL = "http://farm-service.example/";
    // 问题列表和回复列表
    public static final String QUESTION_TYPE = "mobile/question/type/list.shtml";
    public static final String QUESTION_CONTENT = "mobile/techQA/quesDetail.shtml";
    public static final String ASK_ACCOUNT_TAGS = "mobile/knowledge/getAccountTags.shtml";
    public static final String ADD_QUESTION = "mobile/techQA/addQuestionAndroid.shtml";
    public static final String QUESTION_LIST = "mobile/techQA/questionList.shtml";     //问答问题列表
    // 意见反馈
    public static final String FDDEBACK = "http://farm-service.example//mobile/demand/list.shtml"; //意见反馈表
    // 赞问题和回复赞
    public static final String ZAN_QUESTION = "mobile/techQA/addLike.shtml";       // 问题或回复点赞
    public static final String PRAISE_ANSWER = "mobile/techQA/clickPraise.shtml";   // 赞问题回复(专家问答平台)
    // 取消赞问题和取消赞回复
    public static final String CANCEL_ZAN_QUESTION = "mobile/techQA/deleteLike.shtml";   // 问题或回复赞操作删除
    /**
     * Unlike the paths around it, this value and EXPERTS_LIST already carry the host, so prefixing
     * BaseUrL to them would repeat it.
     */
    public static final String UNPRAISE_ANSWER = "http://farm-service.example/mobile/techQA/clickUnpraise.shtml";  // 取消赞问题回复(专家问答平台)

    public static final String EXPERTS_LIST = "http://farm-service.example/mobile/expert/list.shtml";      // 专家列表

    public static final String ADDRELATED = "mobile/techQA/clickFollow.shtml";           //关注
    public static final String UNRELATED = "mobile/techQA/clickUnFollow.shtml";         //取消关注
    public static final String GETSTARPEOPLE = "mobile/techQA/questionlikes.shtml";      //赞问题的人
}
