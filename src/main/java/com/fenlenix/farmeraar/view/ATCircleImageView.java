/*
 * Same circle-clipped image view as CircleImageView with no added behaviour; only the class name
 * differs, for use in layouts.
 */
package com.fenlenix.farmeraar.view;

import android.content.Context;
import android.util.AttributeSet;

/** The round avatar of a user's space. */
public class ATCircleImageView extends CircleImageView {
    public ATCircleImageView(Context context) {
        super(context);
    }

    public ATCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
