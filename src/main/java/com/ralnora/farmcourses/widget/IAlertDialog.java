package com.ralnora.farmcourses.widget;

import android.content.DialogInterface;
import android.view.View;

/**
 * Dialog contract that lets callers show, title, fill and dismiss a dialog without the concrete
 * class. Because it extends DialogInterface, cancel() and dismiss() come from there.
 * OnClickListener, OnCancelListener and OnDismissListener here are DialogInterface's nested types.
 */
public interface IAlertDialog extends DialogInterface {

    public boolean isShowing();


    public void show();

    /**
     * 设置标题
     *
     * @param rid 标题的id from R
     */
    public void setTitle(int rid);

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(CharSequence title);

    /**
     * Set the Message for the Dialog.
     */
    public void setMessage(CharSequence msg);

    /**
     * 设置按钮
     *
     * @param id       the button id
     * @param text     the button text
     * @param listener the listener associated with the button
     */
    public void setButton(
            int id, CharSequence text, OnClickListener listener);


    /**
     * 设置默认按钮
     *
     * @param id the button id
     */
    public void setRecommendButton(final int id);


    /**
     * Set a custom view for the contents of the Dialog. If a message is
     * being used as well, it will be ignored.
     *
     * @param view the layout for the view, must not be null.
     */
    public void setView(View view);

    /**
     * 设置是否可以取消
     *
     * @param canceledOnTouchOutside
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside);

    /**
     * Sets an listener to be invoked when the dailog is canceled. This will
     * only be invoked when the dailog is canceled. Cancel events alone will
     * not capture all ways that the dailog disappear. If the creator needs
     * to know when the dailog has disappeared in general, use a
     * {@link OnDismissListener}
     *
     * @param onCancelListener The listener.
     */
    public void setOnCancelListener(
            OnCancelListener onCancelListener);

    /**
     * 添加消失监听处理器
     *
     * @param l
     */
    public void setOnDismissListener(OnDismissListener l);

}
