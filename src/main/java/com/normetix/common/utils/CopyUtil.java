/*
 * Replaces the system clipboard's primary clip with the given plain text, under a null label.
 */
package com.normetix.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the system clipboard.
 */
public final class CopyUtil {
    private CopyUtil() {
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Whatever the clipboard held before is replaced.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
