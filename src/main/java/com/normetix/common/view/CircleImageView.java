package com.normetix.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform's round image view (avatars): the app's round image view.
 */
public class CircleImageView extends com.ralnora.farmcourses.widget.CircleImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
