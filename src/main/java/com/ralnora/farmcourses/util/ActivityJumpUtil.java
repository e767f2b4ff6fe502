/*
 * Opens the screen that matches an announcement's action string, passing its action parameter as a
 * web address, a numeric id or a news key. An action matching none of the five branches does
 * nothing.
 */
package com.ralnora.farmcourses.util;

import android.content.Context;
import android.content.Intent;

import com.ralnora.farmcourses.activity.NewsDetailActivity2;
import com.ralnora.farmcourses.activity.ViewWebPage;
import com.ralnora.farmcourses.course.view.CourseDetailActivity;
import com.ralnora.farmcourses.entity.entity.AnnouncementViewModel;
import com.ralnora.farmcourses.profarmer.view.ApplyEntryActivity;
import com.ralnora.farmcourses.trainingclass.view.NGClassDetailActivity;

public class ActivityJumpUtil {
    public static void go(Context context, AnnouncementViewModel announcement) {
        // Each branch calls equals on getAction(), so a null action throws NullPointerException;
        // the match is case-sensitive, so "New" matches but "new" does not.
        if (announcement.getAction().equals("webview")) {
            Intent intent = ViewWebPage.actionView(context, "", announcement.getActionParams());
            context.startActivity(intent);
        } else if (announcement.getAction().equals("course")) {
            Intent i = new Intent(context, CourseDetailActivity.class);
            // parseInt throws NumberFormatException unless the parameter is a plain decimal
            // integer; for example "12" opens course 12.
            i.putExtra(BundleKeys.EXTRA_COURSE_ID, Integer.parseInt(announcement.getActionParams()));
            context.startActivity(i);
        } else if (announcement.getAction().equals("classroom")) {
            NGClassDetailActivity.startActivity(context, Integer.parseInt(announcement.getActionParams()));
        } else if (announcement.getAction().equals("New")) {
            NewsDetailActivity2.startActivity(context,announcement.getActionParams());
        } else if (announcement.getAction().equals("declaration")) {
            Intent intent = new Intent(context, ApplyEntryActivity.class);
            // This branch ignores the action parameter, and its flag goes under a literal key
            // rather than a BundleKeys constant.
            intent.putExtra("extra_auto_apply", true);
            context.startActivity(intent);
        }
    }
}
