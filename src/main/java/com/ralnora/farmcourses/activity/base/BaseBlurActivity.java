/*
 * Lets a screen open over a blurred capture of the screen that launched it. The static
 * startActivity helper stores the blur, and setContentView puts it behind the new layout.
 */
package com.ralnora.farmcourses.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import com.ralnora.farmcourses.util.BlurUtil;

/**
 * blur activity的基类
 */
public abstract class BaseBlurActivity extends BaseActivity {

    /**
     * Shared by every subclass and never cleared here, so the last capture stays in use for later
     * setContentView calls too.
     */
    private static Bitmap bitmap;

    public static void startActivity(Activity activity, Intent intent) {
        // Captured before starting so the bitmap exists by the time the new activity calls
        // setContentView.
        bitmap = BlurUtil.blur(activity);

        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        if (bitmap != null) {
            View v = LayoutInflater.from(context).inflate(layoutResID, null);
            BitmapDrawable bd = new BitmapDrawable(v.getResources(), bitmap);
            v.setBackgroundDrawable(bd);

            // Calls the View overload, so this method is not entered again.
            setContentView(v);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }
}
