/*
 * Draws the activity's window decor view into a new ARGB_8888 bitmap of the view's current size.
 */
package com.ralnora.farmcourses.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** A picture of what the screen shows now. */
public class ShotUtil {

    public static Bitmap myShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // Math.max(1, …) keeps the bitmap at least 1×1, since createBitmap throws for a zero width
        // or height, as before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
