/*
 * FrameLayout forced square: its side is the width it is offered, and children are measured within
 * that square.
 */
package com.ralnora.farmnews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 正方形的布局
 * 宽和高一样的
 */
public class SquareLayout extends FrameLayout {

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    /**
     * getDefaultSize gives the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so an
     * unconstrained width yields a 0 by 0 layout.
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //确保宽度等于高度
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0,
                heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();
        // Height follows width: a 300 px width with 500 px of height offered yields 300 by 300.
        widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
