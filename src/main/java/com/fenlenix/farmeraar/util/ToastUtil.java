/*
 * Shows toast text at once, for a given duration or the fixed short or long one. Toast must be
 * called on a thread with a Looper, normally the main thread.
 */
package com.fenlenix.farmeraar.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showShort(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }
}
