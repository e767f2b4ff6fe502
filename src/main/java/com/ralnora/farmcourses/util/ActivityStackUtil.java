/*
 * Reports whether an activity class resolves in this app and is the root activity of one of at
 * most ten running tasks.
 */
package com.ralnora.farmcourses.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.List;

public class ActivityStackUtil {
    public static boolean isExsit(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // resolveActivity returns null when nothing matches the class, and the result then stays
        // false without querying tasks.
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        boolean flag = false;
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            //目前的task栈
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            // Only each task's root activity is compared, so the class is not found when it sits
            // above another root. getRunningTasks is deprecated on newer Android and may list only
            // the caller's own tasks.
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                //返回task最下面的activity
                if (taskInfo.baseActivity.equals(cmpName)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }
}
