package com.fenlenix.farmeraar.util;

import android.content.Context;
import android.util.AttributeSet;

/** The full-height, non-scrolling list of the app's widgets, under the name this module uses. */
public class NoScrollListView extends com.ralnora.farmnews.widget.NoScrollListView {
    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
