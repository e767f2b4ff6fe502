/*
 * Horizontal layout holding a ViewPager with a very large page count, so the user can swipe a long
 * way in either direction. Each page position p is mapped to index p % 5 before a card is built,
 * and the pager opens in the middle of the range. Clipping is turned off so neighbouring cards can
 * show beside the current one.
 */
package com.ralnora.farmcourses.widget;

import android.content.Context;
import androidx.collection.ArrayMap;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralnora.farmcourses.app.MyApplication;

import java.util.Map;

public class ExpertCardViewPager extends LinearLayout {
    public ExpertCardViewPager(Context context) {
        this(context, null);
    }

    public ExpertCardViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpertCardViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setClipChildren(false);
        ViewPager vp = new ViewPager(getContext());
        vp.setClipChildren(false);
        vp.setPageMargin(60);
        // The pager is square, the display width on each side, with 100-pixel left and right
        // margins and 60 pixels between pages.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(MyApplication.displayWidth, MyApplication.displayWidth);
        lp.rightMargin = 100;
        lp.leftMargin = 100;
        vp.setLayoutParams(lp);
        vp.setAdapter(new PagerAdapter() {
            // Pages are keyed by adapter position, so destroyItem removes exactly the view that
            // instantiateItem added for that position.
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
                // Example: 10,000,000 / 5 = 2,000,000, halved to 1,000,000, times 5 gives
                // 5,000,000, a position that maps to index 0.
                int i = MAX_POSITION / getSize();
                return getSize() * (i / 2);
            }

            private static final int MAX_POSITION = 10000000;

            private int getSize() {
                return 5;
            }

            private View getView(int position) {
                // Each instantiated page gets a new 400 by 400 card; no card is reused between
                // positions.
                ExpertCard view = new ExpertCard(getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(400, 400));
                return view;
            }
        });
        // Starts at 10,000,000 / 2 = 5,000,000, and 5,000,000 % 5 = 0, so paging begins at index 0
        // with about five million pages on each side.
        vp.setCurrentItem(vp.getAdapter().getCount() / 2, false);
        addView(vp);
    }

}
