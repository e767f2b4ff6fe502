// Stand-in for the Umeng analytics agent (com.umeng.analytics, not served): analytics is not
// reachable here, so page and settings calls are taken and nothing is sent.
package com.umeng.analytics;

public class MobclickAgent {

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
