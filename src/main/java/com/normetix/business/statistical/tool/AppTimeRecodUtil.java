package com.normetix.business.statistical.tool;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.db.AppTimeRecord;
import com.ralnora.farmcourses.db.DBHelper;

/**
 * Learning-time records: the app-use start at sign-in, and each lesson watched from its start to
 * its end. A finished lesson is stored as a time record ("vedio") in the app's local table, from
 * where the app's uploader sends it (start in ms, end in seconds, as that uploader reads them).
 */
public final class AppTimeRecodUtil {
    private static final AppTimeRecodUtil DEFAULT = new AppTimeRecodUtil();

    private long appStartTime;
    private long lessonStartTime;
    private String courseId;
    private String lessonId;

    private AppTimeRecodUtil() {
    }

    public static AppTimeRecodUtil getDefault() {
        return DEFAULT;
    }

    public synchronized void recordAppStart() {
        appStartTime = System.currentTimeMillis();
    }

    public synchronized void recordLessonStart(String courseId, String lessonId) {
        this.courseId = courseId;
        this.lessonId = lessonId;
        lessonStartTime = System.currentTimeMillis();
    }

    public synchronized boolean isRecordingLessonLog() {
        return lessonStartTime != 0;
    }

    public synchronized void recordLessonEnd() {
        if (lessonStartTime == 0) {
            return;
        }
        Context context = MyApplication.getInstance();
        String userId = String.valueOf(MyApplication.getInstance().getNGUserId());
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
        DBHelper.insertAppTimeRecord(context, new AppTimeRecord(String.valueOf(lessonStartTime),
                String.valueOf(System.currentTimeMillis() / 1000), userId, userId, "vedio", version, "", "",
                lessonId, courseId, "", ""));
        lessonStartTime = 0;
    }
}
