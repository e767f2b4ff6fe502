/*
 * Collects the endpoint strings for books, expert details and the question-and-answer features,
 * beside an IP-based host address and a base URL. Several values repeat those in the global
 * ATConstants class with the same text.
 */
package com.fenlenix.farmeraar.util;

public class Constants {

    public static final String HOST_54 = "http://203.0.113.54:8099";
    public static final String BaseUrL = "http://farm-service.example/";
    /**
     * Concatenated to HOST_54, which lacks a trailing slash, a leading-slash path such as this one
     * gives exactly one separator, while BaseUrL already ends in one.
     */
    public static final String BOOK_CONTENT = "/mobile/bookstore/detail.shtml";
    /**
     * Ends with "id=", so a caller appends the expert's id value, e.g. an id of 12 makes the query
     * ?id=12.
     */
    public static final String EXPERT_INFO = "http://farm-service.example/mobile/expert/selectById.shtml?id=";
    public static final String SELECT_BOOK = "/mobile/bookstore/findList.shtml";
    public static final String HOME = "mobile/index/expert.shtml";
    // 专家问题管理
    public static final String EXPERT_ANSWER = "mobile/knowledge/insertAnswerAndroid.shtml";       // 专家回复问题接口
    public static final String EXPERT_ANSWER_CONTENT = "/mobile/knowledge/quesDetail.shtml";        // 知识问答问题详情
    public static final String EXPERT_ANSWER_INFO = "/mobile/knowledge/questionList.shtml";         // 知识问答待回答列表
    // 问答问题管理
    public static final String QUESTION_CONTENT = "mobile/techQA/quesDetail.shtml";         // 获取问题详情
    public static final String ADD_QUESTION = "mobile/techQA/addQuestionAndroid.shtml";     // 用户提问给专家
    public static final String ANSWER_QUESTION = "mobile/techQA/addReplyComment.shtml";       // 用户补充回答问题
    public static final String REPEATED_ANSWER = "mobile/techQA/addReplyAndroid.shtml";          // 重复回答问题
    public static final String REPEATED_ANSWER_LIST = "mobile/techQA/replyDetail.shtml";            // 重复回答的列表
    public static final String ZAN_QUESTION = "mobile/techQA/addLike.shtml";       // 问题或回复点赞
    public static final String CANCEL_ZAN_QUESTION = "mobile/techQA/deleteLike.shtml";   // 问题或回复赞操作删除
    public static final String QUESTION_LIST = "mobile/techQA/questionList.shtml";     //问答问题列表
    public static final String MY_ANSWER = "mobile/techQA/myAnswerQList.shtml";                         // 我的专家回答列表


}
