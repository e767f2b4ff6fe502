/*
 * Builds the update prompt for the update plugin from the dialog_app_update layout and returns it
 * without showing it. The prompt cannot be cancelled, so the user must press a button. The update
 * button downloads at once on Wi-Fi; otherwise it dismisses the prompt and asks whether to
 * download over mobile data. The second button either ignores or cancels the update, or is hidden
 * for forced updates.
 */
package com.ralnora.farmcourses.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.util.NetwokUtil;

import org.lzh.framework.updatepluginlib.creator.DialogCreator;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.SafeDialogOper;

public class AppUpdateDialogCreator extends DialogCreator {
    @Override
    public Dialog create(final Update update, final Activity context) {
        Dialog dialog;
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(context);
        View contentVIew = LayoutInflater.from(context).inflate(R.layout.dialog_app_update, null);
        dialogBuilder.setView(contentVIew);
        Button btn_update = (Button) contentVIew.findViewById(R.id.btn_update);
        Button btnIgnored = (Button) contentVIew.findViewById(R.id.btn_ignore);
        TextView txtUpdateContent = (TextView) contentVIew.findViewById(R.id.txt_update_content);
        txtUpdateContent.setText(update.getUpdateContent());
        dialogBuilder.setCancelable(false);
        dialog = dialogBuilder.create();
        final Dialog finalDialog = dialog;
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Wi-Fi check decides whether the download may start without a second
                // confirmation.
                if (NetwokUtil.isWifiConnected(context)) {
                    sendDownloadRequest(update);
                    finalDialog.dismiss();
                } else {
                    // The prompt is dismissed before the tips dialog opens, so only one dialog is
                    // on screen, and neither tips button reopens the prompt.
                    finalDialog.dismiss();
                    showNoWifiTips(update, context);
                }
            }
        });
        // Three cases: an ignorable, optional update shows "忽略" and records the ignore; an
        // optional update that cannot be ignored keeps the layout's label and only cancels; a
        // forced update hides the button.
        if (update.isIgnore() && !update.isForced()) {
            btnIgnored.setText("忽略");
            btnIgnored.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendUserIgnore(update);
                    finalDialog.dismiss();
                }
            });
        } else if (!update.isForced()) {
            btnIgnored.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendUserCancel();
                    finalDialog.dismiss();
                }
            });
        } else {
            //强制更新
            btnIgnored.setVisibility(View.GONE);
        }

        return dialog;
    }

    private void showNoWifiTips(final Update update, final Activity context) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context)
                .setMessage("当前没有wifi网络，是否用移动网络下载" + update.getOriginal() + "的更新包？")
                .setTitle(R.string.update_title);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendDownloadRequest(update);
                SafeDialogOper.safeDismissDialog((Dialog) dialog);
            }
        });
        builder.setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendUserCancel();
                SafeDialogOper.safeDismissDialog((Dialog) dialog);
                // For a forced update, declining the mobile-data download finishes the host
                // activity, so the screen cannot be used without updating.
                if (update.isForced()) {
                    context.finish();
                }
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }
}
