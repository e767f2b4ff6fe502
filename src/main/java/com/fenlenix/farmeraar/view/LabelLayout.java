package com.fenlenix.farmeraar.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fenlenix.farmeraar.view.flowlayout.FlowLayout;

/** Labels laid out in rows that wrap, as the flow layout does. */
public class LabelLayout extends FlowLayout {
    public LabelLayout(Context context) {
        super(context);
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
