/*
 * Intercepts the way SwipeRefreshLayout does, except for a gesture that moves further sideways
 * than down and past the touch slop. From then until the next ACTION_DOWN the layout stops
 * intercepting, so the child keeps the rest of the drag.
 */
package com.fenlenix.farmeraar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** A pull-to-refresh layout that leaves sideways drags to a ViewPager inside it. */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean dragging;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a drag is judged sideways, every later move of that gesture is left to the
                // child.
                if (dragging) return false;
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 16 px, a move of dx 20 and dy 5 counts as sideways. A move of dx
                // 10 and dy 30 falls through to super, which may begin a refresh pull.
                if (dx > touchSlop && dx > dy) {
                    dragging = true;
                    return false;
                }
                break;
            default:
                // Any other action, such as ACTION_UP or ACTION_CANCEL, clears the flag.
                dragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
