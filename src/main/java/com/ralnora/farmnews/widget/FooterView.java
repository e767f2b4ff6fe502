/*
 * Footer for the bottom of a list, shown while more items load or after loading ends. It inflates
 * footer_view, starts the spinner's frame animation and shows 加载中 straight away. The setText
 * overloads then switch between a loading state, a plain message, and a message that reacts to
 * clicks.
 */
package com.ralnora.farmnews.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnora.farmnews.R;

/**
 * 上移刷新底部加载更多，加载完毕底部提示语
 */
public class FooterView extends FrameLayout {

    private ImageView loading;
    private TextView text;


    public FooterView(Context context) {
        this(context,null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        this(context, attrs ,0 );
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.footer_view, this);
        loading = (ImageView) findViewById(R.id.loading);
        text = (TextView) findViewById(R.id.text);
        // The loading ImageView's drawable must be an AnimationDrawable, or this cast throws
        // during construction.
        AnimationDrawable animationDrawable = ((AnimationDrawable) loading.getDrawable());
        animationDrawable.start();
        text.setText("加载中");
    }


    /**
     * Shows a message with or without the spinner and removes any click listener. isLoading must
     * not be null, because it is unboxed.
     */
    public void setText(String s , Boolean isLoading) {
        text.setText(s);
        if(isLoading){
            loading.setVisibility(VISIBLE);
        }else {
            loading.setVisibility(GONE);
        }
        setOnClickListener(null);
    }

    public void setText(int s , Boolean isLoading) {
        text.setText(s);
        if(isLoading){
            loading.setVisibility(VISIBLE);
        }else {
            loading.setVisibility(GONE);
        }
        setOnClickListener(null);
    }
    /**
     * Hides the spinner and installs the listener, so the whole footer reacts to taps.
     */
    public void setText(int  s , View.OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
        loading.setVisibility(GONE);
        text.setText(s);
    }
    public void setText(String   s , View.OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
        loading.setVisibility(GONE);
        text.setText(s);
    }
}
