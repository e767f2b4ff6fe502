/*
 * Shows a Selector's view in a dialog pinned to the bottom of the screen. init() stores the
 * selector, makes its view the content, and sets the window to full screen width and a height of
 * 256dp. Listener registration is passed on to the stored selector, so init() must run before
 * setOnAddressSelectedListener.
 */
package com.normetix.common.view.jdselector;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.normetix.common.R;

public class SelectorDialog extends Dialog {
    private Selector selector;

    public SelectorDialog(Context context) {
        super(context, R.style.bottom_dialog); // 底部对话框的style
    }

    public SelectorDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SelectorDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void init(Context context, Selector selector) {
        this.selector = selector;
        setContentView(selector.getView());

        //获取对话框所在的窗体
        Window window = getWindow();
        //设置Dialog宽度为屏幕宽度
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is converted to pixels for the screen density; at density 2.0 this gives 512
        // px.
        params.height = SelectorDialog.dip2px(context, 256);
        //设置为底部显示
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel; 3dp at
        // density 1.5 is 4.5, plus 0.5 is 5.0, which casts to 5.
        return (int) (dipValue * scale + 0.5f);
    }

    public void setOnAddressSelectedListener(SelectedListener listener) {
        // selector is set only in init(), so calling this first throws a NullPointerException.
        selector.setSelectedListener(listener);
    }

    public static SelectorDialog show(Context context) {

        return show(context, null);
    }

    public static SelectorDialog show(Context context, SelectedListener listener) {
        SelectorDialog selectorDialog = new SelectorDialog(context, R.style.bottom_dialog);
        selectorDialog.selector.setSelectedListener(listener);
        selectorDialog.show();
        return selectorDialog;
    }
}
