/*
 * Footer view placed under the class list, switching between three states: an animated loading
 * spinner, a text hint that may be tappable, and a sign-up button. Every constructor ends in init,
 * which inflates the layout into this view and starts the spinner. Callers change state through
 * loadingFinish and the setText overloads, and each call only sets the views it touches, so what
 * shows depends on the sequence of calls.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnora.farmcourses.R;

public class CommonClassFooterView extends RelativeLayout{
    private ImageView loadingImg;
    private TextView hintTxt;
    private TextView signUpTxt;
    private FrameLayout signUpFlayout;
    public CommonClassFooterView(Context context) {
        this(context, null);
    }

    public CommonClassFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init runs once whichever constructor creates the
     * view.
     */
    public CommonClassFooterView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        inflate(getContext(),R.layout.footer_view_common_class, this);
        loadingImg = (ImageView)findViewById(R.id.loading_img);
        hintTxt = (TextView) findViewById(R.id.hint_txt);
        signUpTxt = (TextView)findViewById(R.id.sign_up_class_txt);
        signUpFlayout = (FrameLayout)findViewById(R.id.sign_up_class_flayout);
        // The drawable on loading_img must be an AnimationDrawable, or this cast throws. The
        // animation is started once here, and later calls only hide or show the image.
        AnimationDrawable loadingAnim = (AnimationDrawable)loadingImg.getDrawable();
        loadingAnim.start();
        hintTxt.setText("加载中");

    }
    
    /**
     * End state: the hint and spinner are hidden, the sign-up frame is shown, and the listener
     * goes on the sign-up text, not on the whole footer.
     */
    public void loadingFinish(View.OnClickListener onClickListener){
        hintTxt.setVisibility(GONE);
        loadingImg.setVisibility(GONE);
        signUpFlayout.setVisibility(VISIBLE);
        signUpTxt.setOnClickListener(onClickListener);
       
    }

    /**
     * Unlike the int overload below, this one leaves the sign-up frame's visibility as it is.
     * Passing null to setOnClickListener removes a footer-wide listener set by the listener
     * overloads.
     */
    public void setText(String hint, Boolean isLoading){
        hintTxt.setVisibility(VISIBLE);
        hintTxt.setText(hint);
        if(isLoading)
            loadingImg.setVisibility(VISIBLE);
        else {
            loadingImg.setVisibility(GONE);
        }
        setOnClickListener(null);


    }
    public void setText(int hint, Boolean isLoading){
        // Hides the sign-up frame so that a loading or plain hint replaces an earlier sign-up
        // state.
        signUpFlayout.setVisibility(GONE);
        hintTxt.setVisibility(VISIBLE);
        hintTxt.setText(hint);
        if(isLoading)
            loadingImg.setVisibility(VISIBLE);
        else {
            loadingImg.setVisibility(GONE);
        }
        setOnClickListener(null);


    }
    /**
     * Makes the whole footer a tap target for the given listener and hides the spinner; the
     * sign-up frame's visibility is not touched.
     */
    public void setText(int hint, View.OnClickListener onClickListener){
        hintTxt.setVisibility(VISIBLE);
        setOnClickListener(onClickListener);
        loadingImg.setVisibility(GONE);
        hintTxt.setText(hint);
    }
    public void setText(String hint, View.OnClickListener onClickListener){
        hintTxt.setVisibility(VISIBLE);
        setOnClickListener(onClickListener);
        loadingImg.setVisibility(GONE);
        hintTxt.setText(hint);
    }
}
