/*
 * Maps each server call to a service name and forwards it through HttpHelper with a fixed set of
 * extra arguments. Most calls pass 1, "2.1" and Constant.ISTEST, and each method decides for
 * itself whether to use GET or POST. getTicket differs from the rest: it takes an HttpResponse
 * callback and uses the shorter post overload with 0.
 */
package com.ralnora.farmcourses.util;

import android.content.Context;

import com.ralnora.farmcourses.constant.Constant;
import com.ralnora.farmcourses.entity.request.RequestWithLocationInfoModel;
import com.ralnora.farmcourses.util.http.HttpHelper;
import com.ralnora.farmcourses.util.http.HttpResponse;
import com.ralnora.farmcourses.util.http.HttpResponse2;

/**
 * 网络请求的服务器接口
 */
public class ServerUris {
    /**
     * These strings go to HttpHelper as the service argument, so editing one changes which server
     * service the call reaches.
     */
    public static final String SERVEIC_COURSE_LIVE_RECORD = "course.live.record";
    public static final String SERVEIC_COURSE_LIVE_RECORDING = "course.live.recording";
    public static final String TICKEET = "user.info.auth.ticket2";
    public static final String SERVICE_COURSE_RECOMMEND = "course.recommend";
    public static final String SERVICE_COURSE_BANNER = "course.banner";
    public static final String SERVICE_COURSE_CATEGORY = "course.category";
    public static final String SERVICE_COURSE_QUESTION_ADD = "course.question.add";
    public static final String SERVEIC_USSER_INFO = "course.userinfo";

    //获取轮播图
    public static void getBanner(Context context, RequestWithLocationInfoModel requestF1Obj, HttpResponse2 asyncHttpResponse) {
        HttpHelper.get(context, SERVICE_COURSE_BANNER, requestF1Obj, asyncHttpResponse, 1, "2.1", Constant.ISTEST);
    }
    //获取推荐课程列表
    public static void getCourseRecommend(Context context, RequestWithLocationInfoModel requestF1Obj, HttpResponse2 asyncHttpResponse) {
        HttpHelper.get(context, SERVICE_COURSE_RECOMMEND, requestF1Obj, asyncHttpResponse,1,"2.1",Constant.ISTEST);
    }

    /**
     * The params argument is ignored here: every call sends a newly constructed
     * RequestWithLocationInfoModel instead.
     */
    public static void getCourseCategory(Context context, Object params, HttpResponse2 aSyncHttpResponse) {
        RequestWithLocationInfoModel requestModel = new RequestWithLocationInfoModel();
        HttpHelper.get(context, SERVICE_COURSE_CATEGORY, requestModel,aSyncHttpResponse,1,"2.1",Constant.ISTEST);
    }

    /**
     * 获取票根
     */
    public static void getTicket(Context context,Object params,HttpResponse aSyncHttpResponse) {
        // This is the only call that uses the HttpResponse callback type and the five-argument
        // post overload, passing 0 where the others pass 1.
        HttpHelper.post(context,TICKEET,params,aSyncHttpResponse,0);
    }
    /**
     * 添加课程问题
     */
    public static void toAddCourseQuestion(Context context, Object params, HttpResponse2 aSyncHttpResponse) {
        HttpHelper.get(context,SERVICE_COURSE_QUESTION_ADD,params,aSyncHttpResponse,1,
                "2.1",Constant.ISTEST);
    }

    /**
     * 切换课程视频
     */
    public static void toChangeLiveVedioStatus(Context context, Object params, HttpResponse2 aSyncHttpResponse) {
        // Both live-record calls use the post overload that takes an extra true before
        // Constant.ISTEST; the GET calls have no such argument.
        HttpHelper.post(context,SERVEIC_COURSE_LIVE_RECORD,params,aSyncHttpResponse,1,
                "2.1",true,Constant.ISTEST);
    }
    /**
     * 切换直播状态
     */
    public static void sendLiveJump(Context context, Object params, HttpResponse2 aSyncHttpResponse) {
        HttpHelper.post(context,SERVEIC_COURSE_LIVE_RECORDING,params,aSyncHttpResponse,1,
                "2.1",true,Constant.ISTEST);
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(Context context, Object params, HttpResponse2 asyncHttpResponse) {
        HttpHelper.get(context, SERVEIC_USSER_INFO, params, asyncHttpResponse,1,
                "2.1",Constant.ISTEST);
    }

}
