/*
 * Horizontal container holding one ViewPager that shows ExpertCard pages in a loop that looks
 * endless. The adapter reports ten million pages, builds a fresh card for each position it
 * instantiates, and tracks those cards by position so destroyItem can remove them. The pager
 * starts on the middle page so the user can swipe either way. Clipping is turned off on both the
 * container and the pager so neighbouring cards can stay visible beside the current one.
 */
package com.ralnora.farmnews.widget;

import android.content.Context;
import androidx.collection.ArrayMap;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralnora.farmnews.app.MyApplication;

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
        this.setOrientation(LinearLayout.HORIZONTAL);
        setClipChildren(false);

        ViewPager viewPager = new ViewPager(getContext());
        viewPager.setClipChildren(false);
        viewPager.setPageMargin(60);

        // The pager is square at the full display width, with 100 px side margins and 60 px
        // between pages.
        MarginLayoutParams lp = new MarginLayoutParams(MyApplication.displayWidth, MyApplication.displayWidth);
        lp.rightMargin = 100;
        lp.leftMargin = 100;
        viewPager.setLayoutParams(lp);

        viewPager.setAdapter(new PagerAdapter() {
            private static final int MAX_POSITION = 10000000;
            // Live page views keyed by adapter position; entries are added in instantiateItem and
            // dropped in destroyItem.
            Map<Integer, View> views = new ArrayMap<Integer, View>();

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
                views.put(position ,
                        getView(position % getSize())
                        );
                container.addView(views.get(position));
                return views.get(position);
            }

            public int getFirstPosition() {
                // Rounds the middle down to a multiple of the loop size so that it maps to index
                // 0: 10000000 / 5 = 2000000, halved to 1000000, times 5 gives 5000000.
                return (MAX_POSITION / getSize()) /2 *getSize();
            }

            private int getSize() {
                return 5;
            }

            private View getView(int position) {
                ExpertCard expertCard = new ExpertCard(
                        getContext());
                expertCard.setLayoutParams(new ViewGroup.LayoutParams(400, 400));

                return expertCard;
            }
        });
        // Starts at 10000000 / 2 = 5000000, a multiple of 5, so the first page shown is loop index
        // 0.
        viewPager.setCurrentItem(viewPager.getAdapter().getCount() / 2);
        addView(viewPager);
    }
}
