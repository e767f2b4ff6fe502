/*
 * Cycles a one-row banner through its adapter's items using two child views: current is shown and
 * next waits hidden. start posts tick after INTERVAL ms, and each tick reposts itself. A tick
 * fills next with the following item, slides it up from below over SLIDE ms while current slides
 * out at the top, and then swaps the two references. setAdapter must run before start posts
 * anything, and it stops any running cycle first.
 */
package com.ralnora.farmcourses.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ralnora.farmcourses.adapter.AutoScrollAdverViewAdapter;

/**
 * A one-row banner that shows its adapter's items in turn: while started, the next item slides
 * up every few seconds, then the first again.
 */
public class AutoScrollAdverView extends FrameLayout {
    private static final long INTERVAL = 3000;
    private static final long SLIDE = 300;

    private AutoScrollAdverViewAdapter adapter;
    private View current;
    private View next;
    private int position;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With fewer than two items nothing moves and the tick is not posted again.
            if (!running || adapter == null || adapter.getCount() < 2) {
                return;
            }
            // Position wraps around: with 3 items it runs 0, 1, 2, 0.
            position = (position + 1) % adapter.getCount();
            adapter.setItem(next, adapter.getItem(position));
            next.setVisibility(VISIBLE);
            // next starts one full view height below, so it slides in from the bottom edge.
            next.setTranslationY(getHeight());
            next.animate().translationY(0).setDuration(SLIDE).start();
            current.animate().translationY(-getHeight()).setDuration(SLIDE).start();
            // After the swap, the view that slid out becomes next and is reused for the item
            // after.
            View shown = next;
            next = current;
            current = shown;
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollAdverView(Context context) {
        super(context);
    }

    public AutoScrollAdverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(AutoScrollAdverViewAdapter adapter) {
        // Stopping first removes the pending tick, so views about to be removed are never
        // animated.
        stop();
        removeAllViews();
        this.adapter = adapter;
        position = 0;
        current = adapter.getView(this);
        next = adapter.getView(this);
        adapter.setItem(current, adapter.getItem(0));
        addView(next);
        // current is added last so that it draws above next.
        addView(current);
        next.setVisibility(INVISIBLE);
    }

    public void start() {
        if (!running && adapter != null) {
            running = true;
            // The running check keeps repeated start calls from posting a second tick.
            postDelayed(tick, INTERVAL);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }
}
