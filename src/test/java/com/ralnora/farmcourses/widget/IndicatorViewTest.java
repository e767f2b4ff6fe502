/*
 * Checks that an IndicatorView bound to a three-page ViewPager keeps one dot per page when point
 * size and spacing are set after binding. The dot of the current page must be selected.
 */
package com.ralnora.farmcourses.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndicatorViewTest {

    @Test
    public void resizingAfterThePagerKeepsOneDotAPage() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        // A minimal adapter: each page is a bare View added to the container and returned as its
        // own key, which isViewFromObject compares by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { return view == object; }
            @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(context);
                container.addView(page);
                return page;
            }
        });
        IndicatorView indicator = new IndicatorView(context);
        indicator.setViewPager(pager);
        indicator.setPointSize(8);
        indicator.setPointSpacing(4);
        // Three children after both resizes mean the size and spacing calls neither dropped nor
        // duplicated dots.
        assertEquals(3, indicator.getChildCount());
        pager.setCurrentItem(2);
        // Moving the pager to page 2 must select the third dot, the one at the same index.
        assertTrue(indicator.getChildAt(2).isSelected());
    }
}
