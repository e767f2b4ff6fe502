// Stand-in for Android-PullToRefresh's PullToRefreshListView (com.handmark.pulltorefresh), not served.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView view = new ListView(context, attrs);
        view.setId(android.R.id.list);
        // The pull header is the list's first header row, so the list's own rows start at position 1.
        view.addHeaderView(new FrameLayout(context), null, false);
        return view;
    }
}
