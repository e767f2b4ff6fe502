/*
 * Scroll listener that lets a SwipeRefreshLayout start a refresh only while the list sits at its
 * very top, then passes each scroll event on to an optional wrapped listener.
 */
package com.fenlenix.farmeraar.util;

import android.view.View;
import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwpipeListViewOnScrollListener implements AbsListView.OnScrollListener {

    private AbsListView.OnScrollListener mOnScrollListener;
    private SwipeRefreshLayout mSwipeView;

    public SwpipeListViewOnScrollListener(SwipeRefreshLayout swipeView) {
        super();
        this.mSwipeView = swipeView;
    }

    public SwpipeListViewOnScrollListener(SwipeRefreshLayout swipeView,
                                          AbsListView.OnScrollListener onScrollListener) {
        super();
        this.mSwipeView = swipeView;
        this.mOnScrollListener = onScrollListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // 这里监听了列表的滑动事件，
        boolean enable = false;
        View child = view.getChildAt(firstVisibleItem);
        // With firstVisibleItem 0, the first child's top decides: top 0 enables refresh and top
        // -12 (partly scrolled) disables it. A missing child, as in an empty list, also counts as
        // being at the top.
        if(firstVisibleItem == 0 &&( child == null || child.getTop() == 0)){
            enable = true;
        }else{
            enable = false;
        }
        mSwipeView.setEnabled(enable);

        // The wrapped listener is null when the one-argument constructor was used.
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

}
