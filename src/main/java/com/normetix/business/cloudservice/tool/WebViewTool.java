/*
 * Turns operation commands from a web page into native navigation. analysisJSOrder switches on the
 * operation type. Some types launch an activity found by class name, made of PACKENAME plus a
 * simple name, with every paramsMap entry copied in as a string extra. The applyclass type instead
 * hands a WebViewModel to webViewListener. One instance is shared through getDefault.
 */
package com.normetix.business.cloudservice.tool;

import android.content.Context;
import android.content.Intent;

import com.normetix.annotation.aspect.CheckLogin;
import com.normetix.annotation.aspect.CheckLoginAspect;
import com.normetix.business.cloudservice.model.WebViewModel;
import com.normetix.business.cloudservice.model.WebViewOperationModel;

import java.util.Map;

import timber.log.Timber;

/**
 * 网页内部跳转页面工具类
 */
public class WebViewTool {
    /**
     * Package prefix that is joined with a simple class name and passed to Class.forName.
     */
    static final String PACKENAME = "com.ralnora.farmcourses.activity.";
    private static WebViewTool tool;
    private WebViewToolCallBack webViewListener;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * from both creating one.
     */
    public static WebViewTool getDefault() {
        if (tool == null) {
            synchronized (WebViewTool.class) {
                if (tool == null) {
                    tool = new WebViewTool();
                }
            }
        }
        return tool;
    }

    private WebViewTool() {

    }

    public void analysisJSOrder(Context context, WebViewOperationModel model) {
        switch (model.operationType) {
            // 跳转到问题发布页面
            case "ask":
                startQuestionPublishActivity(context, model.paramsMap);
                break;
            // These types are accepted but do nothing.
            case "question":
            case "classroom":
            case "wenda":
                break;
            // 公开课
            case "classroomlive":
            case "live":
                startLiveActivity(context, model.paramsMap.get("url"));
                break;
            // 登录
            case "login":
                break;
            // 详情页面(文章)
            case "news":
                String activityClassName = "";
                // articleType "1" picks NewsDetailActivity2 and "2" picks PicNewsDetailActivity.
                // Any other value leaves the name empty, so the lookup of the bare prefix fails
                // and startActivity only logs it.
                if (model.paramsMap.get("articleType").equals("1")) {
                    activityClassName = "NewsDetailActivity2";
                } else if (model.paramsMap.get("articleType").equals("2")) {
                    activityClassName = "PicNewsDetailActivity";
                }
                startNewsDetailActivity(context, activityClassName, model.paramsMap);
                break;
            // 报名培训班
            case "applyclass":
                // Without a registered callback, applyclass is dropped silently.
                if (webViewListener != null) {
                    WebViewModel webModel = new WebViewModel();
                    webModel.orginUrl = model.paramsMap.get("url");
                    webModel.titile = "培育班";
                    webModel.isShowTitle = true;
                    webViewListener.loadUrl(webModel);
                }
                break;
            // 讲师直播间
            case "teacherlive":
                break;
            // 学员直播间
            case "studentlive":
                break;
            default:
        }
    }

    @CheckLogin
    private void startQuestionPublishActivity(Context context, Map<String, String> paramsMap) {
        // Returns without launching when the login check does not pass.
        if (!CheckLoginAspect.proceed(this)) return;
        try {
            Intent newWebViewIntent = new Intent(context, Class.forName(PACKENAME + "QuestionPublishActivity"));
            for (String key : paramsMap.keySet()) {
                newWebViewIntent.putExtra(key, paramsMap.get(key));
            }
            context.startActivity(newWebViewIntent);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void startNewsDetailActivity(Context context, String activityClassName, Map<String, String> paramsMap) {
        startActivity(context, activityClassName, paramsMap);
    }

    private void startLiveActivity(Context context, String url) {
    }

    /**
     * Same launching steps as startQuestionPublishActivity but with no login check.
     */
    private void startActivity(Context context, String activityClassName, Map<String, String> paramsMap) {
        try {
            Intent newWebViewIntent = new Intent(context, Class.forName(PACKENAME + activityClassName));
            for (String key : paramsMap.keySet()) {
                newWebViewIntent.putExtra(key, paramsMap.get(key));
            }
            context.startActivity(newWebViewIntent);
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
