/*
 * A row of dot views, one per real carousel item. setAdapter and init rebuild the row to match
 * getSize(), and setSelected sets the View selected state on the matching dot only.
 */
package com.ralnora.farmnews.widget.carousefigure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class IndicatorView extends LinearLayout {
    private CarouseFigureBaseAdapter adapter;
    /**
     * Sizes in dp: each dot slot is pointSize + spacing = 14 dp wide, padded by half the spacing
     * on each side.
     */
    private int pointSize = 6, spacing = 8;
    /**
     * Zero or a negative id keeps PointView's own image; a new value only reaches dots that init()
     * creates afterwards.
     */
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
    //动态创建索引
    public void init() {
        if (adapter != null) {
            // Adds dots, or drops the last one, until the counts match, e.g. five dots for three
            // items removes two; existing dots are kept.
            while (adapter.getSize() != getChildCount()) {
                if (adapter.getSize() > getChildCount()) {
                    PointView pointView = new PointView(getContext());
                    pointView.setPadding(DensityUtil.dp2px(getContext(), spacing) / 2, 0, DensityUtil.dp2px(getContext(), spacing) / 2, 0);
                    pointView.setLayoutParams(new ViewGroup.MarginLayoutParams(DensityUtil.dp2px(getContext(), pointSize + spacing), ViewGroup.LayoutParams.WRAP_CONTENT));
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
    //设置选择index
    public void setSelected(int i) {
        // An index outside the row leaves every dot unselected.
        for (int i2 = 0; i2 < getChildCount(); i2++) {
            if (i2 == i)
                getChildAt(i2).setSelected(true);
            else getChildAt(i2).setSelected(false);
            getChildAt(i2).invalidate();
        }
    }
    //设置index的drawable
    public void setPointViewDrawable(int pointViewDrawable) {
        this.pointViewDrawable = pointViewDrawable;
    }
}
