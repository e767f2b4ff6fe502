package com.normetix.business.cloudservice.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;

/**
 * Offers the update found by the check: update, or (unless it is forced) ignore it when it may be
 * ignored, else cancel.
 */
public class AppUpdateDialogCreator extends CheckNotifier {
    @Override
    public Dialog create(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(update.getUpdateContent())
                .setCancelable(false)
                .setPositiveButton("更新", (dialog, which) -> sendDownloadRequest());
        if (!update.isForced()) {
            if (update.isIgnore()) {
                builder.setNegativeButton("忽略", (dialog, which) -> sendUserIgnore());
            } else {
                builder.setNegativeButton("取消", (dialog, which) -> sendUserCancel());
            }
        }
        return builder.create();
    }
}
