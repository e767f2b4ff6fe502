/*
 * An ImageView point that always shows the R.drawable.label image, because the one- and
 * two-argument constructors chain to the three-argument one, which sets it.
 */
package com.ralnora.farmcourses.widget.carousefigure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralnora.farmcourses.R;

public class PointView extends ImageView {
    public PointView(Context context) {
        this(context, null);
    }

    public PointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.label);
    }
}
