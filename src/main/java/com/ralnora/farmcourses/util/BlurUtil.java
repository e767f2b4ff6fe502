package com.ralnora.farmcourses.util;

import android.app.Activity;
import android.graphics.Bitmap;

/** A blurred picture of the screen, as the background of a page opened over it. */
public class BlurUtil {
    /** How far the shot is scaled down before it is scaled back up (the blur's strength). */
    private static final int FACTOR = 8;

    public static Bitmap blur(Activity activity) {
        Bitmap shot = ShotUtil.myShot(activity);
        Bitmap small = Bitmap.createScaledBitmap(shot, Math.max(1, shot.getWidth() / FACTOR),
                Math.max(1, shot.getHeight() / FACTOR), true);
        return Bitmap.createScaledBitmap(small, shot.getWidth(), shot.getHeight(), true);
    }
}
