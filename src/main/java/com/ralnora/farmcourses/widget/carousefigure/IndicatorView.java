/*
 * Draws a row of PointView dots, one for each real carousel item. init adds dots or removes the
 * last one until the child count equals adapter.getSize(). setSelected then marks only the dot at
 * the given index. Only dots created after setPointViewDrawable receive that image, so it must be
 * called before setAdapter or init.
 */
package com.ralnora.farmcourses.widget.carousefigure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class IndicatorView extends LinearLayout {
    private CarouseFigureBaseAdapter adapter;
    private int pointSize = 6;
    private int spacing = 8;
    private int pointViewDrawable = -1;


    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(CarouseFigureBaseAdapter adapter) {
        this.adapter = adapter;
        init();
    }

    public void init(){
        if (adapter != null) {
            // Each pass adds one dot or removes the last one; 5 dots with a size of 3 takes two
            // removals.
            while (adapter.getSize() != getChildCount()) {
                if (adapter.getSize() > getChildCount()) {
                    PointView pointView = new PointView(getContext());
                    pointView.setPadding(DensityUtil.dp2px(getContext(), spacing) / 2, 0, DensityUtil.dp2px(getContext(), spacing) / 2, 0);
                    // Each dot is pointSize + spacing = 14dp wide, with 4dp of padding on each
                    // side, which leaves 6dp for the point.
                    MarginLayoutParams lp = new MarginLayoutParams(DensityUtil.dp2px(getContext(), pointSize + spacing), LayoutParams.WRAP_CONTENT);
                    pointView.setLayoutParams(lp);
                    // The default of -1 is skipped here, so dots keep PointView's own look.
                    if (pointViewDrawable > 0) {
                        pointView.setImageResource(pointViewDrawable);
                    }
                    addView(pointView);
                } else {
                    removeViewAt(getChildCount() - 1);
                }
            }
        }
    }
    public void setSelected(int position) {
        // An index outside 0..childCount-1 leaves every dot unselected.
        for (int i = 0; i < getChildCount(); i++) {

            if (i == position){
                getChildAt(i).setSelected(true);
            } else {
                getChildAt(i).setSelected(false);
            }
             getChildAt(i).invalidate();
        }
    }

    public void setPointViewDrawable(int pointViewDrawable) {
        this.pointViewDrawable = pointViewDrawable;
    }

}
