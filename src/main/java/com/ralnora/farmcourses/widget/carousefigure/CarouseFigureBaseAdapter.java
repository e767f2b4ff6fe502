/*
 * Makes a pager look endless by reporting a huge page count and mapping each pager position to a
 * real item with position modulo getSize(). Each page view is cached in views under its pager
 * position, so destroyItem removes the same view that instantiateItem added. getFirstPosition
 * picks a start near the middle of the range.
 */
package com.ralnora.farmcourses.widget.carousefigure;

import androidx.collection.ArrayMap;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public abstract class CarouseFigureBaseAdapter extends PagerAdapter {

    // Large page count so the carousel appears to loop endlessly
    private static final int MAX_POSITION = 10000000;

    Map<Integer, View> views = new ArrayMap<>();
    @Override
    public int getCount() {
        return MAX_POSITION;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
        views.remove(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (getSize() != 0) {
            views.put(position, getView(position % getSize()));
            container.addView(views.get(position));
        }
        return views.get(position);
    }

    public  int getFirstPosition() {
        // The start is a multiple of getSize(), so it maps to item 0; with 3 items, count is
        // 3333333 and the result is 3 × 1666666 = 4999998.
        int count = MAX_POSITION / getSize();
        return getSize() * (count / 2);
    }

    public abstract View getView(int position);

    public abstract int getSize();
}
