/*
 * Wraps an AlertDialog that shows the hint_dialog layout. The dialog is centred, has a transparent
 * background and is 40dp narrower than the screen. The constructor shows it at once; callers
 * attach a cancel listener and dismiss it.
 */
package com.ralnora.farmcourses.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralnora.farmcourses.R;

/**
 * 自定义AlertDialog
 */

public class HintDialog {
    private AlertDialog dialog;
    private ImageView iv_cancel;

    public HintDialog(Activity activity) {
        dialog = new AlertDialog.Builder(activity).create();
        // The dialog is shown before its window is configured; the setContentView that follows
        // replaces the AlertDialog's own content with hint_dialog.
        dialog.show();
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is in pixels: a 1080 px screen at 3x density gives 1080 - 120 = 960.
        lp.width = display.getWidth() - ValueUtil.dp2px(40, activity); // 设置宽度 宽度为屏幕宽度-40dp
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawableResource(R.color.full_transparent);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.hint_dialog);
        // This must follow setContentView, because the view exists only in hint_dialog. Until a
        // listener is set, tapping it does nothing.
        iv_cancel = (ImageView) window.findViewById(R.id.iv_cancel);
    }

    private WindowManager getWindowManager() {
        return null;
    }

    public void setCancelButtonOnClickListener(View.OnClickListener Listener) {
        // The listener does not close the dialog on its own; it has to call dismiss.
        iv_cancel.setOnClickListener(Listener);
    }

    //关闭Dialog
    public void dismiss() {
        dialog.dismiss();
    }

}
