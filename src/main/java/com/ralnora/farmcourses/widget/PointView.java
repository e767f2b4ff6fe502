/*
 * Draws a filled dot over the image: a larger circle in one color when the view is selected, and a
 * smaller one in another color otherwise. The two colors are static, so all instances share them.
 */
package com.ralnora.farmcourses.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆点指示视图
 */
public class PointView extends ImageView {

    /**
     * Static, so every PointView reads these same two values, and setColor on any one instance
     * changes them for all.
     */
    public static int selectedColor = 0xffd8e783;
    public static int unSelectedColor = 0xffa1cc5e;

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PointView(Context context) {
        this(context, null);
    }

    public PointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null){
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        if (isSelected()){
            paint.setColor(selectedColor);
            // The radius is half the height, so a 30 px high view gets a 30 px wide dot; the width
            // only sets the center.
            canvas.drawCircle(getWidth()/2, getHeight()/2, getHeight()/2, paint);
        }else {
            paint.setColor(unSelectedColor);
            // The radius is a third of the height, e.g. 10 px on a 30 px view, so the unselected
            // dot is two thirds the selected size.
            canvas.drawCircle(getWidth()/2, getHeight()/2, getHeight()/3, paint);
        }
    }

    public void setColor(int selectedColor, int unSelectedColor) {
        PointView.selectedColor = selectedColor;
        PointView.unSelectedColor = unSelectedColor;
        // Only this view is redrawn at once; other instances use the new colors on their next
        // draw.
        postInvalidate();
    }
}
