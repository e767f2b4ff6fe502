/*
 * Keeps at most one page under Umeng page tracking, held in the static SplashScreen field.
 * Starting a page first ends the current one, and ending clears the field.
 */
package com.ralnora.farmcourses.util;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * 对UmengAnalytics 进行调用
 * 注意初始启动的页面StartPage
 */

public class AnalyticsUtil {
    private static final String TAG = "AnalyticsUtil";
    /**
     * An empty string means no page is being tracked; otherwise it holds the name last passed to
     * onPageStart.
     */
    private static String SplashScreen = "";

    /**
     * 结束上个页面，开始统计本页面
     **/
    public static void onPageStart(String pageName) {
        // equals runs before the emptiness check, so a null name throws NullPointerException;
        // starting the page already tracked only logs.
        if (pageName.equals(SplashScreen) )
            LogUtil.d(TAG+"->onPageStart", "已经开始统计");
        else if(TextUtils.isEmpty(pageName))
            LogUtil.d(TAG+"->onPageStart","pageName不能为空");
        else {
            if (!TextUtils.isEmpty(SplashScreen)) {
                // Ending the previous page first keeps start and end calls paired: starting A and
                // then B sends start A, end A, start B.
                onPageEnd();
            }
            MobclickAgent.onPageStart(pageName);
            LogUtil.d(TAG, "MobclickAgentStart:" + pageName);
            SplashScreen = pageName;
        }

    }

    /**
     * 停止页面统计
     */
    public static void onPageEnd() {
        // With nothing tracked, this only logs an error and sends nothing to Umeng.
        if (TextUtils.isEmpty(SplashScreen))
            LogUtil.e(TAG+"->onPageEnd","没有onStartPage的页面");
        else{
            MobclickAgent.onPageEnd(SplashScreen);
            LogUtil.d(TAG, "MobclickAgentEnd:" + SplashScreen);
            SplashScreen = "";
        }
    }
}
