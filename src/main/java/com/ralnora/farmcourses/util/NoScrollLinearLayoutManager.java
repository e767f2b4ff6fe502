package com.ralnora.farmcourses.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A linear layout for a list inside a scrolling page: the list itself does not scroll. */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    public NoScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
