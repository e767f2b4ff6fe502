/*
 * Shows a looping frame animation as a small loading spinner: each constructor chains to the
 * three-argument one, which builds an image view, sizes and centres it, starts its animation and
 * adds it to the frame.
 */
package com.ralnora.farmcourses.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.util.ValueUtil;

/**
 * 加载动画
 */
public class LoadingView extends FrameLayout {
    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ImageView loading = new ImageView(getContext());
        // The cast below needs this drawable to be an AnimationDrawable, or construction throws a
        // ClassCastException.
        loading.setImageResource(R.drawable.loading_anim);
        // A 20 dp square spinner, centred in the frame.
        LayoutParams lp = new LayoutParams(ValueUtil.dp2px(20 , getContext()) , ValueUtil.dp2px(20 , getContext()));
        lp.gravity = Gravity.CENTER;
        loading.setLayoutParams(lp);

        ((AnimationDrawable) loading.getDrawable()).start();

        // The animation was started before the view is attached.
        addView(loading);
    }
}
