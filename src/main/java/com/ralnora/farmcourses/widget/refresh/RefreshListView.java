/*
 * Adds pull-to-refresh to a ListView through a four-state machine. If a touch begins with the list
 * at its top and idle, a downward drag scrolls the list's own content by half the drag through a
 * Scroller. The state becomes pulled or past-threshold depending on whether half the drag reaches
 * refreshHeight. On release the list either snaps back or enters refreshing, which holds the
 * content at refreshHeight until setRefreshing(false). Each state change is reported to
 * RefreshListener, and every animation frame's offset is reported through onMove. Scroll callbacks
 * keep isTop current before they are forwarded to the caller's listener; a GestureDetector and a
 * direction listener expose raw drag and fling values.
 */
package com.ralnora.farmcourses.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Scroller;

import com.ralnora.farmcourses.util.LogUtil;
import com.ralnora.farmcourses.util.ValueUtil;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    private final int STATE_NORMAL = 0;
    private final int STATE_DOWN = 1;
    private final int STATE_REFRESH_DOWN = 2;
    private final int STATE_REFRESH = 3;
    
    /**
     * Distance, in pixels, that half the drag must reach to arm a refresh; init replaces it with
     * 60dp.
     */
    private int refreshHeight = 100;
    private int state = 0;
    /**
     * True while a delayed return from refreshing to normal is queued, so a second request in that
     * 800ms window does not queue another finish.
     */
    private boolean finishPending = false;

    /**
     * Y of the latest ACTION_DOWN; every drag distance in onTouchEvent is measured from it.
     */
    private float y;
    private Scroller mScroller;

    private RefreshListener mRefreshListener;
    private Boolean isTop = true;
    /**
     * Decided at each ACTION_DOWN; only drags that start at the top while idle may pull the
     * content.
     */
    private Boolean canScroll = true;
    private AbsListView.OnScrollListener onScrollListener;
    GestureDetector mTouchGesture = new GestureDetector(new TouchGesture());
    Boolean FlingDirectionUp = null;
    private OnListViewScrollListener onListViewScrollListener;
    private ScrollDirectionListener scrollDirectionListener;

    public RefreshListView(Context context) {
        super(context);
        init();
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        mScroller = new Scroller(getContext());

        // Registers the view itself with the superclass, because the overridden
        // setOnScrollListener only stores the caller's listener for forwarding.
        super.setOnScrollListener(this);
        refreshHeight = ValueUtil.dp2px(60, getContext());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                y = ev.getY();
                // This is also decided here because a child may consume the down event before
                // onTouchEvent sees it.
                if (!(isTop && state == STATE_NORMAL)) {
                    canScroll = false;
                } else {
                    canScroll = true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                y = ev.getY();
                if (!(isTop && state == STATE_NORMAL)) {
                    canScroll = false;
                    // A new touch while pulled or refreshing resets the state to normal; from
                    // refreshing, this goes through the delayed finish in setState.
                    setState(STATE_NORMAL);
                } else {
                    canScroll = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // On release, a pull below the threshold snaps back and a pull past the threshold
                // starts refreshing.
                if (state == STATE_DOWN) {
                    setState(STATE_NORMAL);
                }
                if (state == STATE_REFRESH_DOWN) {
                    setState(STATE_REFRESH);
                }
                break;
            case MotionEvent.ACTION_MOVE:

                if (scrollDirectionListener != null) {
                    // The direction listener's flag is true only while the first row's top is more
                    // than 22dp below the list's top.
                    if (getFirstVisiblePosition() == 0 && getChildAt(0) != null && (getChildAt(0).getTop() > ValueUtil.dp2px(22, getContext()))) {
                        scrollDirectionListener.onScroll(ev.getY() - y, true);
                        LogUtil.d("ValueUtil", getChildAt(0).getTop() + " " + (ev.getY() - y));
                    } else {
                        scrollDirectionListener.onScroll(ev.getY() - y,false);

                    }
                }
                if (canScroll) {
                    if (ev.getY() - y > 0) {
                        // Content follows half the drag. A 300px drag scrolls to -150; with
                        // refreshHeight at 120px, 150 is not below 120, so the state becomes
                        // STATE_REFRESH_DOWN.
                        smoothScrollTo(0, -(int) (ev.getY() - y) / 2);
                        if (refreshHeight > (int) (ev.getY() - y) / 2) {
                           setState(STATE_DOWN);
                        } else {
                            setState(STATE_REFRESH_DOWN);
                        }
                    } else {
                        // Dragging upward past the starting point cancels the pull.
                        setState(STATE_NORMAL);
                    }
                }
                break;
        }
        // Every event also goes to the gesture detector and the superclass, so normal list
        // scrolling still happens.
        mTouchGesture.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    /**
     * Offsets are taken from the Scroller's final position, not the current scroll, so each move
     * retargets from where the last animation ends; a final Y of -100 with a target of -150 gives
     * dy = -50.
     */
    public void smoothScrollTo(int fx, int fy) {
        int dx = fx - mScroller.getFinalX();
        int dy = fy - mScroller.getFinalY();
        smoothScrollBy(dx, dy);
    }

    @Override
    public void smoothScrollBy(int dx, int dy) {
        // Each call restarts an 800ms animation from the previous end point, replacing any
        // animation still running.
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy, 800);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Applies the animated offset to the list's own scroll; onMove receives the pulled
            // distance as a positive number.
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
            if (mRefreshListener != null) {
                mRefreshListener.onMove(-mScroller.getCurrY());
            }

        }
        super.computeScroll();
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public void setRefreshing(Boolean isRefreshing) {
        // Passing false only has an effect while refreshing; in any other state nothing changes.
        if (isRefreshing) {
            setState(STATE_REFRESH);
        } else {
            if (state == STATE_REFRESH) {
                setState(STATE_NORMAL);
            }
        }
    }

    private void setState(final int state) {
        // Repeated requests for the current state are ignored, so each listener callback fires
        // once per transition even though every ACTION_MOVE calls setState.
        if (state != this.state) {
            switch (state) {
                case STATE_NORMAL:
                    // Leaving the refreshing state waits 800ms, then reports onFinish, scrolls
                    // back, and assigns the new state. The state stays 3 until the delay ends.
                    if (this.state == 3) {
                        if (finishPending) {
                            break;
                        }
                        finishPending = true;
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finishPending = false;
                                if (mRefreshListener != null) {
                                    mRefreshListener.onFinish();
                                }
                                smoothScrollTo(0, 0);
                                RefreshListView.this.state = state;
                                RefreshListView.this.setEnabled(true);
                            }
                        }, 800);
                    } else {
                        smoothScrollTo(0, 0);
                        this.state = state;
                        RefreshListView.this.setEnabled(true);
                    }
                    break;
                case STATE_DOWN:
                    if (mRefreshListener != null) {
                        mRefreshListener.onDown();
                    }
                    this.state = state;
                    // The list stays disabled while pulled or refreshing; only the return to
                    // normal re-enables it.
                    RefreshListView.this.setEnabled(false);
                    break;
                case STATE_REFRESH_DOWN:
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefreshDown();
                    }
                    this.state = state;
                    RefreshListView.this.setEnabled(false);
                    break;
                case STATE_REFRESH:
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh();
                    }
                    this.state = state;
                    // Holds the content refreshHeight pixels down while the refresh runs.
                    smoothScrollTo(0, -refreshHeight);
                    RefreshListView.this.setEnabled(false);
                    break;
            }
        }
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    public interface RefreshListener {
        void onRefresh();

        void onFinish();

        void onRefreshDown();

        void onDown();

        void onMove(int top);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
        if (scrollState == SCROLL_STATE_IDLE && onListViewScrollListener != null) {
            // Here isTop means the first row is visible and its top sits below the list's top
            // edge.
            Boolean isTop = getFirstVisiblePosition() == 0 && (getChildAt(0).getTop() > 0);
            onListViewScrollListener.onStop(isTop);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Reset on each scroll; only a first row whose top is exactly at the top padding counts as
        // the top.
        isTop = false;
        if (firstVisibleItem == 0) {
            View firstView = getChildAt(firstVisibleItem);
            if (firstView != null) {
                int top = firstView.getTop();
                isTop = (top == getPaddingTop() + 0);
            }
        }

        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Stored for forwarding rather than registered, so this view's own onScroll always runs
        // first.
        onScrollListener = l;
    }


    public void setScrollDirectionListener(ScrollDirectionListener listener) {
        scrollDirectionListener = listener;
    }

    public interface ScrollDirectionListener {
        void onScroll(float distanceY, Boolean isTop);
    }


    private class TouchGesture extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            if (onListViewScrollListener != null) {
                // GestureDetector's distanceY is previous Y minus current Y, so it is positive
                // when the finger moves up.
                Boolean isTop = getFirstVisiblePosition() == 0 && getChildAt(0) != null && (getChildAt(0).getTop() > 0);
                onListViewScrollListener.onScroll(distanceY, isTop);
            }

            LogUtil.d("distanceY", distanceY + "");
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (onListViewScrollListener != null) {
                Boolean isTop = getFirstVisiblePosition() == 0 && getChildAt(0) != null && (getChildAt(0).getTop() > 0);
                // Passes the vertical fling velocity in pixels per second.
                onListViewScrollListener.onFling(velocityY, isTop);
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    public interface OnListViewScrollListener {
        void onScroll(float distanceY, Boolean isTop);

        void onFling(float distanceY, Boolean isTop);

        void onStop(Boolean isTop);
    }

    public void setOnListViewScrollListener(OnListViewScrollListener listener) {
        onListViewScrollListener = listener;
    }
}
