/*
 * Builds behaviour-log records and posts them through the app's Retrofit service on the IO
 * scheduler. Both kinds of record start from base(): app code, user id, the stored device id,
 * module, action and wall-clock time. postEvent adds the given content and sends at once. Page
 * timing is a pair of calls on the shared DEFAULT instance: onFragmentResume records the page and
 * a start time, then onPause sends a page/view record with the elapsed milliseconds and clears the
 * page; those two methods are synchronized because they share that state.
 */
package com.normetix.common;

import android.content.Context;
import android.os.SystemClock;

import com.normetix.api.ServerUrlUtil;
import com.normetix.api.service.UserBehaviorLogService;
import com.normetix.base.application.NormetixApp;
import com.normetix.common.utils.DeviceInfoUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Logs what the user does to the gateway's behaviour log: events (module, action, content) and
 * the time spent on a page (from its resume to its pause). A log that cannot be sent is dropped.
 */
public class UserBehaviorLogTool {
    private static final UserBehaviorLogTool DEFAULT = new UserBehaviorLogTool();
    /**
     * The page waiting for its pause; null means nothing is being timed, so a pause without a
     * resume sends nothing.
     */
    private String currentPage;
    private long pageStart;

    public static UserBehaviorLogTool getDefault() {
        return DEFAULT;
    }

    public void postEvent(Context context, String module, String action, String content) {
        Map<String, Object> log = base(context, module, action);
        log.put("content", content == null ? "" : content);
        send(log);
    }

    public synchronized void onFragmentResume(Context context, String page) {
        currentPage = page;
        // elapsedRealtime counts from boot and does not move when the wall clock is changed, so
        // the duration stays correct.
        pageStart = SystemClock.elapsedRealtime();
    }

    public synchronized void onPause(Context context) {
        if (currentPage == null || context == null) {
            return;
        }
        Map<String, Object> log = base(context, "page", "view");
        log.put("content", currentPage);
        // Example: a resume at 10,000 ms and a pause at 13,500 ms give a duration of 3500.
        log.put("duration", SystemClock.elapsedRealtime() - pageStart);
        // Cleared before sending, so a second pause with no resume in between does not resend the
        // same page.
        currentPage = null;
        send(log);
    }

    private static Map<String, Object> base(Context context, String module, String action) {
        Map<String, Object> log = new HashMap<>();
        log.put("appCode", ServerUrlUtil.APP_CODE);
        log.put("userId", NormetixApp.getAppComponent().getUserInfo().getUserId());
        log.put("deviceId", new DeviceInfoUtil(context).getDeviceUuid().toString());
        log.put("module", module);
        log.put("action", action);
        log.put("time", System.currentTimeMillis());
        return log;
    }

    /**
     * The reply is ignored; a failure only writes a warning, and the record is lost.
     */
    private static void send(Map<String, Object> log) {
        NormetixApp.getAppComponent().getRetrofit().create(UserBehaviorLogService.class)
                .addLog(log)
                .subscribeOn(Schedulers.io())
                .subscribe(resp -> { }, e -> Timber.w("behaviour log not sent: %s", e.getMessage()));
    }
}
