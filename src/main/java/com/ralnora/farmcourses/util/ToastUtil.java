/*
 * Shows short toasts from any thread: at once on the main thread, otherwise posted to a Handler on
 * the main looper. A null context shows nothing. debug toasts appear only when the application
 * instance exists and its isDebug returns true.
 */
package com.ralnora.farmcourses.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ralnora.farmcourses.app.MyApplication;

/**
 * Short toasts, shown on the UI thread whichever thread asks. debug shows only in a debuggable build.
 */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final Context context, final String text) {
        if (context == null) {
            return;
        }
        // Comparing loopers decides whether this call is already on the main thread, where the
        // toast can be made directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void debug(Context context, String text) {
        if (MyApplication.getInstance() != null && MyApplication.getInstance().isDebug()) {
            show(context, text);
        }
    }
}
