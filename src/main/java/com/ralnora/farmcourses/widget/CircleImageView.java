/*
 * Draws its image clipped to the largest circle centred in the view.
 */
package com.ralnora.farmcourses.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image shown in a circle (avatars). */
public class CircleImageView extends AppCompatImageView {
    private final Path clip = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radius is half the shorter side: a 200×120 view gets a circle of radius 60 centred
        // at (100, 60).
        float r = Math.min(getWidth(), getHeight()) / 2f;
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        // save and restore limit the clip to this image draw, so anything the canvas draws
        // afterwards is not clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
