/*
 * Fakes an endless carousel for a ViewPager: it reports a huge page count and maps each pager
 * position to a real item by position modulo getSize(). Subclasses supply the item count and the
 * views; each view is cached by pager position from instantiateItem until destroyItem removes it.
 */
package com.ralnora.farmnews.widget.carousefigure;

import androidx.collection.ArrayMap;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public abstract class CarouseFigureBaseAdapter extends PagerAdapter {
    private final static int MAX_POSITION = 10000000;
    //View（ImageView）缓存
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
        views.put(position, getView(position % getSize()));
        container.addView(views.get(position));
        return views.get(position);
    }

    public int getFirstPosition() {
        // The middle of the range, rounded down to a multiple of getSize(), so it maps to item 0:
        // size 3 gives 10000000/3/2*3 = 4999998.
        return MAX_POSITION / getSize() / 2 * getSize();
    }

    public abstract int getSize();

    public abstract View getView(int position);
}
