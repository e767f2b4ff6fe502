/*
 * Sets a fixed top offset on each list row, so the list leaves that gap above every item, the
 * first one included.
 */
package com.ralnora.farmcourses.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Leaves the given space (pixels) above every row of a list. */
public class RecyclerViewTopSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public RecyclerViewTopSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Only the top is written, so rows get no side or bottom gap from this decoration.
        outRect.top = space;
    }
}
