/*
 * A LinkagePicker that reports the submitted selection through its own three-level OnLinkListener.
 * A provider given at construction is stored in the inherited provider field, and onSubmit reads
 * the base class's selected items and indexes.
 */
package com.ralnora.farmcourses.widget;

import android.app.Activity;

import cn.qqtheme.framework.picker.LinkagePicker;

public class LinkPicker extends LinkagePicker {

    private OnLinkListener onLinkListener;

    /**
     * 初始化资源，所有子类构造函数都应该调用
     *
     * @param activity activity
     */
    public LinkPicker(Activity activity) {
        super(activity);
    }

    public LinkPicker(Activity activity, DataProvider provider) {
        // 初始化资源，所有子类构造函数都应该调用
        super(activity);
        this.provider = provider;
    }

    public interface OnLinkListener {
        public void onPicked(String firstItem, int firstIndex, String secondItem,
                             int secondIndex, String thirdItem, int thirdIndex);
    }

    /**
     * 设置联动选择监听函数
     *
     * @param onLinkageListener Item选中事件
     */
    public void setOnLinkListener(
            OnLinkListener onLinkageListener) {
        this.onLinkListener = onLinkageListener;
    }

    @Override
    public void onSubmit() {
        // Without a listener submit does nothing; for a two-level provider the third item is
        // passed as null with index 0, so callers must not treat that 0 as a real pick.
        if (onLinkListener != null) {
            if (provider.isOnlyTwo()) {
                onLinkListener.onPicked(selectedFirstItem, selectedFirstIndex, selectedSecondItem, selectedSecondIndex, null, 0);
            } else {
                onLinkListener.onPicked(selectedFirstItem, selectedFirstIndex, selectedSecondItem, selectedSecondIndex, selectedThirdItem, selectedThirdIndex);
            }
        }
    }
}
