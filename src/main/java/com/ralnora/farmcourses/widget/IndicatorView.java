/*
 * Draws one dot per ViewPager page in a horizontal row and keeps the dot for the current page
 * selected. setViewPager stores the pager and calls init, which rebuilds the dots, replaces its
 * page listener and selects the current item. The size and spacing setters call init again so a
 * change takes effect, while colours are written to PointView's class-level fields.
 */
package com.ralnora.farmcourses.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralnora.farmcourses.widget.carousefigure.DensityUtil;

public class IndicatorView extends LinearLayout {

    private int pointSize = 6;
    private int spacing = 8;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        init();
    }

    /**
     * Without a pager and adapter nothing is built, so the size and spacing setters only store
     * their values until a pager is set.
     */
    public void init() {
        if (viewPager == null) {
            new Exception("Viewpager不能为空");
        } else if (viewPager.getAdapter() == null) {
            new Exception("Viewpager没有设置Adapter");
        } else {
            // Shifts the row left by a quarter of the spacing in pixels; with the default spacing
            // of 8 dp that is about 2 dp.
            setTranslationX(-DensityUtil.dp2px(getContext(), spacing) / 4);
            removeAllViews();
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                PointView pointView = new PointView(getContext());
                pointView.setPadding(DensityUtil.dp2px(getContext(), spacing) / 2, 0, DensityUtil.dp2px(getContext(), spacing) / 2, 0);
                // Each slot is pointSize + spacing wide and pointSize tall, with half the spacing
                // as padding on each side; the defaults give 14 x 6 dp slots with 4 dp padding
                // left and right.
                MarginLayoutParams lp = new MarginLayoutParams(DensityUtil.dp2px(getContext(), pointSize + spacing), DensityUtil.dp2px(getContext(), pointSize));
                pointView.setLayoutParams(lp);
                addView(pointView);
            }
            // Removing the previous listener first means repeated init calls leave exactly one of
            // this view's listeners on the pager.
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.addOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    setSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            getChildAt(viewPager.getCurrentItem()).setSelected(true);
            postInvalidate();
        }
    }

    /**
     * Selects only the child at position and clears the rest; a position outside the dots clears
     * all of them.
     */
    public void setSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            if (i == position) {
                getChildAt(i).setSelected(true);
            } else {
                getChildAt(i).setSelected(false);
            }
            getChildAt(i).postInvalidate();
        }
    }


    public void setPointColor(int selectedColor, int unSelectedColor) {
        PointView.selectedColor = selectedColor;
        PointView.unSelectedColor = unSelectedColor;
    }

    public void setPointSize(int size) {
        pointSize = size;
        init();
    }

    public void setPointSpacing(int spacing) {
        this.spacing = spacing;
        init();
    }


}
