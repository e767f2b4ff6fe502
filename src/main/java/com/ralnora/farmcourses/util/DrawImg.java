/*
 * A custom View that draws a line chart of prices across the last seven weekdays. Each value gets
 * a grey guide line down to a baseline, a green dot, a segment to the next value and a price
 * label; weekday labels sit below. A marker bitmap is drawn behind the last value's label. Layout
 * is recomputed in each onDraw from the measured size and the list's maximum.
 */
package com.ralnora.farmcourses.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.ralnora.farmcourses.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class DrawImg extends View {
    /**
     * The two constructors used for XML inflation leave this list empty, and onDraw on an empty
     * list throws NoSuchElementException from Collections.max.
     */
    List<Float> priceList = new ArrayList<>();
    float width;
    float height;
    float itemWidth;
    /**
     * The vertical span, in pixels, between top and bottom, over which values are scaled.
     */
    float itemHeight;
    float max;
    float min;
    /**
     * The baseline is at 5/6 of the view height, leaving the lower sixth for weekday labels.
     */
    float bottom;
    /**
     * The marker bitmap's height, reserved above the highest point so the marker fits.
     */
    float top;
    private Context context;

    public DrawImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DrawImg(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public DrawImg(Context context, List<Float> priceList) {
        super(context);
        this.context = context;
        this.priceList = priceList;
    }

    private void drawTxtView(Canvas canvas, String drawTxt) {
        Paint txtPaint = new Paint();
        txtPaint.setColor(Color.BLUE);
        txtPaint.setTextAlign(Paint.Align.LEFT);
        txtPaint.setTextSize(ValueUtil.sp2px(16, context));
        txtPaint.setAntiAlias(true);
        txtPaint.setTypeface(Typeface.MONOSPACE);

        // Drawn at a fixed position, x 16 px and baseline 80 px, whatever the view size.
        canvas.drawText(drawTxt, 16, 80, txtPaint);
    }

    /**
     * isSx true fills the 4dp dot; false draws only its outline.
     */
    private void drawCircleView(Canvas canvas, float cx, float xy, boolean isSx,int color) {
        Paint circlePaint = new Paint();
        circlePaint.setColor(color);
        if (isSx) {
            circlePaint.setStyle(Paint.Style.FILL);
        } else {
            circlePaint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawCircle(cx, xy, ValueUtil.dp2px(4,context), circlePaint);
    }

    /**
     * This overload always uses the app's green colour; the overload below takes the colour as an
     * argument.
     */
    private void drawSlash(Canvas canvas, float startX, float startY, float stopX, float stopY) {
        LogUtil.d("drawSlash",startX+"  "+startY+"  "+stopX+"  "+stopY);
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.green));
        paint.setStrokeWidth(ValueUtil.dp2px(2,context));
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    private void drawSlash(Canvas canvas, float startX, float startY, float stopX, float stopY,int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(ValueUtil.dp2px(2,context));
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    /**
     * size is in pixels, so callers convert sp first.
     */
    private void drawText(Canvas canvas, String str, float x, float y, int color, int size) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(size);
        canvas.drawText(str, x, y, paint);
    }
     private void drawDrawable(Canvas canvas,Bitmap drawable,float x,float y)
     {
         Paint paint = new Paint();
         canvas.drawBitmap(drawable,x, y, paint);
     }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Each value gets an equal column, and its point sits at the column centre, itemWidth/2 +
        // itemWidth*i. At width 700 with seven values, the points are at x = 50, 150, … 650.
        itemWidth = width / priceList.size();
        max = Collections.max(priceList);
        min = Collections.min(priceList);
        bottom = height * 5 / 6;
        Bitmap bitmap = null;
        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The marker is decoded again on every draw, at full size because inSampleSize is 1.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame118,options);
        top = bitmap.getHeight();
        // Labels are shifted left by a quarter of the bitmap width minus 4 px, so they sit near
        // the column centre.
        float textLeft = bitmap.getWidth() / 4-4;

        // This simplifies to bottom - top.
        itemHeight = height - (height - bottom) - top;

        int color4a = getResources().getColor(R.color.black4a);
        int size14 = ValueUtil.sp2px(14,context);
        int color4e = getResources().getColor(R.color.green4e);
        int size16 = ValueUtil.sp2px(16,context);
        int colorTop = getResources().getColor(R.color.white);
        List<Float> topLists = new ArrayList<>();
        List<String> week = getWeeks();
        for (int i = 0; i < priceList.size(); i++) {
            // Guide lines and dots are drawn first, so the connecting lines and labels paint over
            // them.
            drawSlash(canvas, itemWidth / 2 + itemWidth * i, getPriceHeight(i) + top, itemWidth / 2 + itemWidth * i, bottom,getResources().getColor(R.color.grayea));
            drawCircleView(canvas, itemWidth / 2 + itemWidth * i, getPriceHeight(i) + top, true,getResources().getColor(R.color.green));
        }

        // Each segment joins j to j+1, so the loop stops one short. The last value's label is
        // drawn after the marker bitmap so that it shows on top.
        for (int j = 0; j < priceList.size() - 1; j++) {
            drawSlash(canvas, itemWidth / 2 + itemWidth * j, getPriceHeight(j) + top, itemWidth / 2 + itemWidth * (j + 1), getPriceHeight(j + 1) + top);
            // The label baseline is top/2 - 4 px above its point, because the point's y is
            // getPriceHeight + top.
            drawText(canvas, String.valueOf(priceList.get(j)), itemWidth / 2 + itemWidth * j-textLeft, getPriceHeight(j) + top / 2+4, color4a, size14);
        }
        for (int i = 0; i < priceList.size(); i++) {
            // week has exactly seven entries, so a list longer than seven throws
            // IndexOutOfBoundsException here.
            drawText(canvas, week.get(i), itemWidth / 2 + itemWidth * i-textLeft, height * 11 / 12, color4e, size16);
        }
        // The marker's top-left corner is exactly `top` above the last point and is centred on its
        // column.
        drawDrawable(canvas,bitmap,itemWidth / 2 + itemWidth * (priceList.size() - 1) - bitmap.getWidth() / 2,getPriceHeight(priceList.size() - 1));
        drawText(canvas, String.valueOf(priceList.get(priceList.size() - 1)), itemWidth / 2 + itemWidth * (priceList.size() - 1)-textLeft, getPriceHeight(priceList.size() - 1) + top / 2+4, color4a, size14);
    }

    private float getPriceHeight(int i) {
        // The offset is measured down from top, and the scale starts at zero, not at min. With max
        // 10, value 5 and itemHeight 200, the point is 100 px down; max sits at 0 and 0 sits at
        // the baseline. A max of 0 makes the division give NaN or infinity.
        return itemHeight * (1 - priceList.get(i) / max);
    }

    private List<String> getWeeks() {
        String[] weekOfDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六", "周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        // w runs from 0 (Sunday) to 6, so weekBegin = w+1 and the seven labels end on today. For
        // Wednesday, w=3, the labels run 周四 … 周三. The doubled array keeps weekBegin+6 at 13 or
        // less.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int weekBegin = w + 7 - 6;
        List<String> weeks = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            weeks.add(i, weekOfDays[weekBegin + i]);
        }

        return weeks;
    }
}
