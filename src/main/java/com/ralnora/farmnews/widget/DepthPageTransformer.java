/*
 * Lifts each ViewPager page up by 20 px when it is centred and lowers it linearly to no offset as
 * it moves one page away, so position -0.5 or 0.5 gives -10. Pages further out are reset to 0.
 */
package com.ralnora.farmnews.widget;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            page.setTranslationY(0); // 左边屏幕外的页面
        } else if (position <= 0) { // [-1,0],而前一页的position为[0,1]
            page.setTranslationY(-(1 + position) * 20.0F);
        } else if (position <= 1) { // [0,1]
            page.setTranslationY(-(1 - position) * 20.0F);
        } else { // 右方屏幕外的页面
            page.setTranslationY(0);
        }
    }
}
