package com.ralnora.farmcourses.widget;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // The curve is continuous at -1, 0 and 1, so pages never jump while swiping.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setTranslationY(0);
        } else if (position <= 0) { // [-1,0]
            // The centred page sits 20 px higher than off-screen pages. For example, position -0.5
            // gives -10 px and position 0 gives -20 px.
            view.setTranslationY(-(position + 1) * 20);
        } else if (position <= 1) { // (0,1]
            view.setTranslationY(-(1 - position) * 20);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setTranslationY(0);
        }
    }
}
