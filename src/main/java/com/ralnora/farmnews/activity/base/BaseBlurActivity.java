/*
 * Starts an activity over a blurred screenshot of the current one: the static startActivity
 * captures the blur, and the new screen's setContentView takes it as its background. Transition
 * animations are turned off in both directions so the blurred backdrop lines up with the screen it
 * came from.
 */
package com.ralnora.farmnews.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import com.ralnora.farmnews.util.BlurUtil;

/**
 * 模糊处理的activity
 *
 */
public abstract class BaseBlurActivity extends BaseActivity {

    /**
     * Shared by all subclasses; it holds the blurred capture only until the next setContentView
     * clears it, so a later screen opened without a fresh capture gets its plain layout.
     */
    private static Bitmap bitmap;

    /**
     * 以当前页面的模糊截图作为背景启动页面
     *
     * @param activity 当前页面
     * @param intent   跳出页面
     */
    public static void startActivity(Activity activity, Intent intent) {
        bitmap = BlurUtil.blur(activity);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void setContentView(@LayoutRes int resId) {
        if (bitmap != null) {
            View view = LayoutInflater.from(mContext).inflate(resId, null);
            view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
            setContentView(view);
            bitmap = null;
        } else {
            super.setContentView(resId);
        }
    }

    /**
     * 点击回退按钮时，不要动画效果
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }
}
