/*
 * A load-more footer that inflates its layout into itself and starts the spinner's frame animation
 * once. After that it shows one of two states. The setters taking a flag show a message with the
 * spinner on or off and drop any click handler. The setters taking a listener hide the spinner and
 * make the whole footer respond to taps.
 */
package com.ralnora.farmcourses.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnora.farmcourses.R;

public class FooterView extends FrameLayout {

    private TextView text;
    private ImageView loading;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.footer_view, this);
        loading = (ImageView) findViewById(R.id.loading_image);
        text = (TextView) findViewById(R.id.text);
        // The loading image's drawable must be an AnimationDrawable or this cast fails; it is
        // started here and afterwards only hidden or shown, never stopped.
        AnimationDrawable loading_anim = (AnimationDrawable) loading.getDrawable();
        loading_anim.start();
        text.setText("加载中");
    }

    public void setText(String str, Boolean isShowLoading) {
        text.setText(str);
        if (isShowLoading) {
            loading.setVisibility(VISIBLE);
        } else {
            loading.setVisibility(GONE);
        }
        // Clearing the handler keeps a tap on a loading or plain message from running an action
        // set by an earlier listener setter.
        setOnClickListener(null);
    }

    public void setText(int resId, Boolean isShowLoading) {
        text.setText(resId);
        if (isShowLoading) {
            loading.setVisibility(VISIBLE);
        } else {
            loading.setVisibility(GONE);
        }
        setOnClickListener(null);
    }

    public void setText(int resId, OnClickListener clickListener) {
        setOnClickListener(clickListener);
        loading.setVisibility(GONE);
        text.setText(resId);
    }

    public void setText(String str, OnClickListener clickListener) {
        setOnClickListener(clickListener);
        loading.setVisibility(GONE);
        text.setText(str);
    }
}
