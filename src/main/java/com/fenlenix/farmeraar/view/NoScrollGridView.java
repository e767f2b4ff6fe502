package com.fenlenix.farmeraar.view;

import android.content.Context;
import android.util.AttributeSet;

/** The full-height, non-scrolling grid of the app's widgets, under the name this module uses. */
public class NoScrollGridView extends com.ralnora.farmcourses.widget.NoScrollGridView {
    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
