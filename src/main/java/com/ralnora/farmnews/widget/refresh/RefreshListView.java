/*
 * A ListView with pull-to-refresh built from its own scroll offset. Touch handling moves it
 * through four states: normal, pulled below the threshold, pulled past it, and refreshing.
 * setState fires the matching RefreshListener callback and animates the view's scroll with a
 * Scroller, whose frames computeScroll applies and reports through onMove. The view registers
 * itself as its own OnScrollListener to track whether the list is at the top, and it forwards
 * scroll events, drag distances and flings to optional outer listeners. Callers end a refresh with
 * setRefreshing(false).
 */
package com.ralnora.farmnews.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Scroller;

import com.ralnora.farmnews.util.LogUtil;
import com.ralnora.farmnews.util.ValueUtil;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * The values matter: the touch handlers test state == 0 for STATE_NORMAL.
     */
    private final int STATE_NORMAL = 0;
    private final int STATE_DOWN = 1;
    private final int STATE_REFRESH_DOWN = 2;
    private final int STATE_REFRESH = 3;

    private float y;
    private AbsListView.OnScrollListener onScrollListener;
    private OnListViewScrollListener onListViewScrollListener;
    private ScrollDirectionListener scrollDirectionListener;

    /**
     * The pull distance, in pixels after init(), past which a release starts a refresh; it is also
     * the offset held while refreshing.
     */
    private int refreshHeight = 100;
    private Scroller mScroller;
    int state = STATE_NORMAL;//初始状态为正常状态
    private Boolean isTop = true;
    private Boolean canScroll = true;
    RefreshListener mRefreshListener;
    GestureDetector mTouchGesture = new GestureDetector(new TouchGesture());
    Boolean FlingDirectionUp = null;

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
        // Installs this view as the list's real scroll listener; the public setOnScrollListener
        // below only stores the caller's listener, which onScroll and onScrollStateChanged forward
        // to.
        super.setOnScrollListener(this);
        refreshHeight = ValueUtil.dp2px(60, getContext());
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                y = ev.getY();
                // Decides once per gesture whether this drag may pull down: only at the top of the
                // list and in the normal state.
                if (isTop && state == 0) {//已经在原点并且状态为正常状态
                    canScroll = true;//才能滑动
                } else {
                    canScroll = false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                y = ev.getY();
                if (isTop && state == 0) {
                    canScroll = true;
                } else {
                    // A new touch while pulled or refreshing resets to normal; from refreshing,
                    // that delays onFinish and the scroll back by 800 ms.
                    canScroll = false;
                    setState(STATE_NORMAL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release below the threshold snaps back; a release past it switches to
                // refreshing and holds the list at -refreshHeight.
                if (state == STATE_DOWN)
                    setState(STATE_NORMAL);
                if (state == STATE_REFRESH_DOWN)
                    setState(STATE_REFRESH);
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollDirectionListener != null) {
                    // Tells the direction listener the drag distance since touch down and whether
                    // the first row sits more than 22 dp below the top.
                    if (getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() > ValueUtil.dp2px(22, getContext())) {
                        scrollDirectionListener.onScroll(ev.getY() - y, true);
                        LogUtil.d("ValueUtil", getChildAt(0).getTop() + " " + (ev.getY() - y));
                    } else scrollDirectionListener.onScroll(ev.getY() - y, false);
                }
                if (canScroll) {
                    // The content follows half the finger travel: if refreshHeight is 120 px, a
                    // 200 px drag gives 100 px and STATE_DOWN, while a 300 px drag gives 150 px
                    // and STATE_REFRESH_DOWN. Dragging upward returns to normal.
                    if (ev.getY() - y > 0) {
                        smoothScrollTo(0, -(int) (ev.getY() - y) / 2);
                        if (refreshHeight > (int) (ev.getY() - y) / 2)
                            setState(STATE_DOWN);
                        else setState(STATE_REFRESH_DOWN);
                    } else {
                        setState(STATE_NORMAL);
                    }
                }
                break;
        }
        // Every event also feeds the gesture detector, which reports scrolls and flings to
        // onListViewScrollListener.
        mTouchGesture.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    public void smoothScrollTo(int fx, int fy) {
        // Deltas are taken from the Scroller's last target rather than the current scroll, so a
        // target set mid-animation is reached from where the previous one was heading.
        smoothScrollBy(fx - mScroller.getFinalX(), fy - mScroller.getFinalY());
    }

    public void smoothScrollBy(int dx, int dy) {
        /** 设置mScroller的滚动偏移量 */
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy, 800);
        invalidate();//这里必须调用invalidate()才能保证computeScroll()会被调用，否则不一定会刷新界面，看不到滚动效果
    }

    @Override
    public void computeScroll() {
        // 第一步，判断是否滚动结束
        if (mScroller.computeScrollOffset()) {
            // While the Scroller runs, each frame applies its offset, asks for another frame and
            // reports the pull as -currY, so a scroll of -120 reports 120.
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // 通过重绘来不断调用computeScroll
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

    /**
     * Passing false only ends a refresh that is in progress; a pull still under way is left alone.
     */
    public void setRefreshing(Boolean b) {
        if (b) {
            setState(STATE_REFRESH);
        } else {
            if (state == STATE_REFRESH)
                setState(STATE_NORMAL);
        }
    }

    private void setState(int state) {
        // Re-entering the current state is ignored, so the callbacks fire once per transition.
        if (state != this.state) {
            switch (state) {
                case STATE_NORMAL: {
                    // Leaving a refresh keeps state at STATE_REFRESH for 800 ms, then calls
                    // onFinish, scrolls back and returns to normal.
                    if (this.state == STATE_REFRESH)
                        postDelayed(new Runnable() {
                            public void run() {
                                if (mRefreshListener != null)
                                    mRefreshListener.onFinish();
                                smoothScrollTo(0, 0);
                                RefreshListView.this.state = STATE_NORMAL;
                                setEnabled(true);
                            }
                        }, 800);
                    else {
                        smoothScrollTo(0, 0);
                        this.state = STATE_NORMAL;
                        setEnabled(true);
                    }
                }
                break;
                case STATE_DOWN: {
                    if (mRefreshListener != null)
                        mRefreshListener.onDown();
                    this.state = STATE_DOWN;
                    // The list stays disabled while pulled or refreshing and is re-enabled only on
                    // return to normal.
                    setEnabled(false);
                }
                break;
                case STATE_REFRESH_DOWN: {
                    if (mRefreshListener != null)
                        mRefreshListener.onRefreshDown();
                    this.state = STATE_REFRESH_DOWN;
                    setEnabled(false);
                }
                break;
                case STATE_REFRESH: {
                    if (mRefreshListener != null)
                        mRefreshListener.onRefresh();
                    this.state = STATE_REFRESH;
                    smoothScrollTo(0, -refreshHeight);
                    setEnabled(false);
                }
                break;
            }
        }
    }

    /**
     * Callback order over a pull: onDown below the threshold, onRefreshDown past it, onRefresh on
     * release past it, and onFinish when refreshing ends; onMove runs on each animation frame.
     */
    public interface RefreshListener {
        void onDown();

        void onRefreshDown();

        void onRefresh();

        void onFinish();

        void onMove(int distance);
    }

    public void setOnRefreshListener(RefreshListener mRefreshListener) {
        this.mRefreshListener = mRefreshListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(absListView, i);
        }
        // When scrolling stops, reports whether the first row is pulled below the list top.
        if (i == SCROLL_STATE_IDLE&&onListViewScrollListener!=null) {
            Boolean b = false;
            if (getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() > 0)
                b = true;
            onListViewScrollListener.onStop(b);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // The list counts as at the top only when row 0 is the first visible row and its top
        // equals the top padding.
        isTop = false;
        if (i == 0) {
            View child = getChildAt(i);
            if (child != null)
                isTop = (child.getTop() == (getPaddingTop() + 0));
        }
        if (onScrollListener != null) {
            onScrollListener.onScroll(absListView, i, i1, i2);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setScrollDirectionListener(ScrollDirectionListener scrollDirectionListener) {
        this.scrollDirectionListener = scrollDirectionListener;
    }

    public interface ScrollDirectionListener {
        void onScroll(float distance, Boolean isTop);
    }

    public void setOnListViewScrollListener(OnListViewScrollListener onListViewScrollListener) {
        this.onListViewScrollListener = onListViewScrollListener;
    }

    public interface OnListViewScrollListener {
        void onScroll(float distance, Boolean isTop);

        void onFling(float velocityY, Boolean isTop);

        void onStop(Boolean isTop);
    }

    private class TouchGesture extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Flings and scrolls report the same first-row-below-top flag as onStop.
            if (onListViewScrollListener != null) {
                Boolean b = false;
                if (getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() > 0)
                    b = true;
                onListViewScrollListener.onFling(velocityY, b);
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (onListViewScrollListener != null) {
                Boolean b = false;
                if (getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() > 0)
                    b = true;
                onListViewScrollListener.onScroll(distanceY, b);
            }
            LogUtil.d("distanceY", distanceY + "");
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }
}
