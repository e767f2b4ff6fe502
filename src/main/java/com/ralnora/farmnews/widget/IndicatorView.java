/*
 * Row of PointView dots that mirrors the pages of a ViewPager. Attaching a pager through
 * setViewPager runs init, which creates one dot per adapter page, selects the dot for the current
 * item, and registers a page listener that keeps the selection in step. Changing the size or the
 * spacing reruns init to rebuild the dots. Nothing is built while the pager or its adapter is
 * missing.
 */
package com.ralnora.farmnews.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralnora.farmnews.widget.carousefigure.DensityUtil;

/**
 * 轮播图指示器
 */
public class IndicatorView extends LinearLayout {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;

    /**
     * Dot size and the gap between dots, in units that init passes through DensityUtil.dp2px.
     */
    private int pointSize = 6;
    private int spacing = 8;


    public  IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public IndicatorView(Context context) {
        this(context , null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs , 0);
    }
    public void setViewPager(ViewPager vp) {
        this.viewPager = vp;
        init();
    }

    public void init(){
        if(viewPager == null){
            new Exception("Viewpager不能为空");
        }else if(viewPager.getAdapter()==null){
            new Exception("Viewpager没有设置Adapter");
        }else {
            // Shifts the whole row left by a quarter of the spacing; with the default of 8 the
            // shift is dp2px(8) / 4.
            IndicatorView.this.setTranslationX(-DensityUtil.dp2px(getContext() , spacing  )/4);
            removeAllViews();
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                PointView pointView = new PointView(getContext());
                pointView.setPadding(DensityUtil.dp2px(getContext() , spacing ) /2 , 0 ,DensityUtil.dp2px(getContext() , spacing )/2 ,0);
                // Each dot cell is pointSize + spacing wide and pointSize high, with half the
                // spacing as padding on each side, so the defaults give a 14 by 6 cell with 4 of
                // padding on either side.
                pointView.setLayoutParams(new ViewGroup.MarginLayoutParams(DensityUtil.dp2px(getContext() , pointSize +spacing  ),DensityUtil.dp2px(getContext() , pointSize)));
                addView(pointView);
            }
            // The earlier listener is removed first, so repeated init calls do not stack listeners
            // on the same pager.
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.addOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    IndicatorView.this.setSelected(position);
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
     * Selects the child at position and deselects every other one; a position outside the child
     * range leaves all dots deselected.
     */
    public void setSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            if(i == position){
                getChildAt(i).setSelected(true);
            }else {
                getChildAt(i).setSelected(false);
            }
            getChildAt(i).postInvalidate();
        }
    }

    /**
     * Writes static PointView fields, so the colours apply to every PointView at once; no redraw
     * is triggered here.
     */
    public void setPointColor(int selectedColor, int unSelectedColor){
        PointView.selectedColor = selectedColor;
        PointView.unSelectedColor = unSelectedColor;
    }
    public void setPointSize(int px){
        pointSize =px;
        init();
    }

    public void setPointSpacing(int px){
        spacing = px;
        init();
    }
}
