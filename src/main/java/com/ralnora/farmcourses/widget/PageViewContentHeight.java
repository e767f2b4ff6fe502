/*
 * A ViewPager whose touch handling a caller-supplied callback can switch off at runtime. Both
 * onInterceptTouchEvent and onTouchEvent ask the same callback first. When it returns true, the
 * pager returns false without running its own handling, so it neither intercepts nor consumes the
 * event. The default callback returns false, which keeps normal paging.
 */
package com.ralnora.farmcourses.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 以前ScrollView和ViewPager 互扰问题，解决这个问题；
 */
public class PageViewContentHeight extends ViewPager {
    public PageViewContentHeight(Context context) {
        super(context);
    }

    public PageViewContentHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TouchCallback mTouchCallback = new TouchCallback() {

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return false;
        }
    };

    public void setInterceptTouchCallback(TouchCallback touchCallback) {
        this.mTouchCallback = touchCallback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mTouchCallback.onTouchEvent(ev) ? false : super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mTouchCallback.onTouchEvent(ev) ? false : super.onInterceptTouchEvent(ev);
    }

    /**
     * The callback may see the same event twice, once during interception and once during
     * handling.
     */
    public interface TouchCallback {

        /**
         * @param ev
         * @return false:不拦截事件反馈方法,继续执行;true:拦截事件反馈方法,不在往下执行
         */
        public boolean onTouchEvent(MotionEvent ev);
    }
}
