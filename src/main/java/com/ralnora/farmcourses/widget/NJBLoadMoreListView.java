/*
 * A ListView with a load-more footer that starts the next page either on a tap or when a fling or
 * drag nears the end. tryLoadMore is the single entry point: it switches the footer to its loading
 * look and calls the OnRefreshListener. The caller must then call setLoadMore or setNoMore to
 * clear the in-progress flag. An internal scroll listener is installed through super, and a
 * listener set by callers is stored and fed every event after the auto-load check.
 */
package com.ralnora.farmcourses.widget;

import android.content.Context;
import android.widget.ListView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnora.farmcourses.R;

public class NJBLoadMoreListView extends ListView implements View.OnClickListener {
    public static interface OnRefreshListener {
        public void onPullUpToRefresh(NJBLoadMoreListView refreshView);
    }

    /**
     * 滑动到倒数第3个item时，调用叫醒即将加载下一页
     */
    public static final int CALL_PULL_UP_WHILE_SCROLL_TO = 3;
    /**
     * -1, the default, turns scroll-triggered loading off.
     */
    private int mCallPullUpWhileScrollTo = -1;
    private View mFooterLoadingView;
    private TextView mFooterLoadingTextView;
    private ProgressBar mFooterLoadingProgressBar;

    private OnRefreshListener mOnRefreshListener;

    private CharSequence mLoadingMoreText;
    private CharSequence mLoadMoreText;
    private CharSequence mNoMoreText;
    private boolean mLoadingMore;
    /**
     * Only setCanLoadMore sets this, and only scroll-triggered loading checks it; a tap just needs
     * a visible, clickable footer.
     */
    private boolean mCanLoadMore;

    private AbsListView.OnScrollListener mOnScrollListener;

    public NJBLoadMoreListView(Context context) {
        super(context);
        init();
    }

    public NJBLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NJBLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnScrollListener(new OnScrollListener());
        setOverScrollMode(OVER_SCROLL_NEVER);


        Context context = getContext();
        mLoadingMoreText = context.getString(R.string.loading_more);
        mLoadMoreText = context.getString(R.string.load_more);
        mNoMoreText = context.getString(R.string.load_to_end);

        addFooterLoadingView();
    }

    private void addFooterLoadingView() {
        View footerRootView = LayoutInflater.from(getContext()).inflate(R.layout.footer_loading_view, this, false);
        mFooterLoadingView = footerRootView.findViewById(R.id.footer_loading_view);
        mFooterLoadingView.setOnClickListener(this);
        mFooterLoadingView.setVisibility(GONE);
        mFooterLoadingTextView = (TextView) footerRootView.findViewById(R.id.text);
        mFooterLoadingProgressBar = (ProgressBar) footerRootView.findViewById(R.id.progress);
        // Added as a non-selectable footer, so it counts in totalItemCount but never becomes the
        // list's selection.
        addFooterView(footerRootView, null, false);
        mFooterLoadingTextView.setText(mLoadMoreText);
    }

    /**
     * 设置滑动到底部自动加载下一页。
     *
     * @param callPullUpWhileScrollTo 倒数第几个item开始滑动时，调用加载更多，如果不调用本方法或者-1，不启用
     */
    public void setCallPullUpWhileScrollTo(int callPullUpWhileScrollTo) {
        mCallPullUpWhileScrollTo = callPullUpWhileScrollTo;
    }

    /**
     * Keeps the caller's listener instead of installing it, so the internal listener set in init
     * stays in place and forwards to it.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        mOnScrollListener = l;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    @Override
    public void onClick(View v) {
        tryLoadMore();
    }

    /**
     * The mLoadingMore guard and the clickable check together let repeated taps or scroll events
     * start at most one load until setLoadMore, setNoMore or hiding the footer clears the flag.
     */
    private synchronized void tryLoadMore() {
        if (mLoadingMore) {
            return;
        }
        if (mFooterLoadingView != null
                && mFooterLoadingView.getVisibility() == View.VISIBLE
                && mFooterLoadingView.isClickable()) {
            mLoadingMore = true;
            setLoadingMore(null);

            if (mOnRefreshListener != null) {
                mOnRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    public void setLoadingMore(CharSequence text) {
        if (text != null) {
            mFooterLoadingTextView.setText(text);
        } else {
            mFooterLoadingTextView.setText(mLoadingMoreText);
        }
        // Making the footer unclickable here is what tryLoadMore's clickable test relies on while
        // a page is loading.
        mFooterLoadingView.setClickable(false);
        mFooterLoadingProgressBar.setVisibility(View.VISIBLE);
    }

    public void setLoadMore(CharSequence text) {
        mFooterLoadingProgressBar.setVisibility(View.GONE);
        if (text != null) {
            mFooterLoadingTextView.setText(text);
        } else {
            mFooterLoadingTextView.setText(mLoadMoreText);
        }
        mFooterLoadingView.setClickable(true);
        mLoadingMore = false;
    }

    public void setNoMore(CharSequence text) {
        mFooterLoadingProgressBar.setVisibility(View.GONE);
        if (text != null) {
            mFooterLoadingTextView.setText(text);
        } else {
            mFooterLoadingTextView.setText(mNoMoreText);
        }
        // After this, neither taps nor scrolling load again until setLoadMore makes the footer
        // clickable.
        mFooterLoadingView.setClickable(false);
        mLoadingMore = false;
    }

    /**
     * 是否可以加载下页
     *
     * @param canLoadMore
     */
    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
        setLoadMoreVisible(canLoadMore);
    }

    /**
     * 设置加载更多是否可见
     *
     * @param isVisible
     */
    public void setLoadMoreVisible(boolean isVisible) {
        if (isVisible) {
            mFooterLoadingView.setVisibility(VISIBLE);
        } else {
            mFooterLoadingView.setVisibility(GONE);
            // Hiding also clears the loading flag, so a load still marked in progress does not
            // block the next one once the footer is shown again.
            mLoadingMore = false;
        }
    }

    private class OnScrollListener implements AbsListView.OnScrollListener {
        private boolean mScrolling;
        /**
         * Set once a load is started or the last row is reached, and cleared only after scrolling
         * back above the threshold, so one approach to the end fires at most one load.
         */
        private boolean mScrollToLastItem;

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            mScrolling = scrollState == SCROLL_STATE_FLING
                    || scrollState == SCROLL_STATE_TOUCH_SCROLL;

            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(absListView, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem
                , int visibleItemCount, int totalItemCount) {

            if (mCallPullUpWhileScrollTo > -1) {
                // Example: with 20 items and a value of 3 the zone starts when first + visible
                // reaches 16; reaching 19 marks the end.
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 1 - mCallPullUpWhileScrollTo) {
                    if (!mScrollToLastItem) {
                        if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
                            mScrollToLastItem = true;
                        }

                        // Only user-driven scrolling loads, so layout passes while idle that
                        // report the same positions start nothing.
                        if (mScrolling && mCanLoadMore) {
                            mScrollToLastItem = true;
                            // 滑动到接近底部时，调用加载更多接口
                            tryLoadMore();
                        }
                    }
                } else {
                    mScrollToLastItem = false;
                }
            }

            if (mOnScrollListener != null) {
                mOnScrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }
    public boolean isTop(){
        View c = getChildAt(0);
        int top = c.getTop();
        return top == 0 && c.getTop() >= getPaddingTop();
    }
}
