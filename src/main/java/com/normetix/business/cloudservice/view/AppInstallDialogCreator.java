/*
 * Builds the install prompt that the update library shows after a download. The dialog cannot be
 * dismissed by back or an outside touch, so the user must press a button.
 */
package com.normetix.business.cloudservice.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.base.InstallNotifier;

/**
 * Asks to install the downloaded update; a forced update cannot be put off.
 */
public class AppInstallDialogCreator extends InstallNotifier {
    @Override
    public Dialog create(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage("新版本已下载完成，是否安装？")
                .setCancelable(false)
                .setPositiveButton("安装", (dialog, which) -> sendToInstall());
        // Without the negative button, a forced update leaves install as the only choice.
        if (!update.isForced()) {
            builder.setNegativeButton("以后再说", (dialog, which) -> sendUserCancel());
        }
        return builder.create();
    }
}
