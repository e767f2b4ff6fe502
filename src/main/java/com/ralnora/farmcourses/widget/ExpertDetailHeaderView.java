/*
 * Inflates header_expert_detail straight into this FrameLayout when the view is constructed, so
 * every constructor yields the same header. The view is then made non-clickable so it does not
 * take touch presses itself.
 */
package com.ralnora.farmcourses.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralnora.farmcourses.R;

public class ExpertDetailHeaderView extends FrameLayout {
    public ExpertDetailHeaderView(Context context) {
        this(context, null);
    }

    public ExpertDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpertDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.header_expert_detail, this);
        setClickable(false);
    }
}
