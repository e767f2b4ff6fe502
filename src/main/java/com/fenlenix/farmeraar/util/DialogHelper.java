package com.fenlenix.farmeraar.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Dialogs of the module. */
public class DialogHelper {

    /** A dialog showing view, with a confirm button (text) and a cancel button. */
    public static AlertDialog.Builder getSelectDialog(Context context, View view, String text, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(text, listener)
                .setNegativeButton("取消", null);
    }
}
