/*
 * Like button with a counter: an icon whose selected state marks liked, a number, and a label that
 * rises and fades each time the state changes. praise and unPraise either take the new count from
 * the caller or step the shown number by one. setPraiseNum only changes the number, with no
 * animation or icon change.
 */
package com.ralnora.farmnews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.util.ValueUtil;

public class PraiseView extends FrameLayout {

    private ImageView praise;
    private TextView praiseNum;
    TextView praiseAnimation;

    public PraiseView(Context context) {
        this(context, null);
    }

    public PraiseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_praise, this);
        praiseAnimation = (TextView) findViewById(R.id.praise_animation);
        praise = (ImageView) findViewById(R.id.praise);
        praiseNum = (TextView) findViewById(R.id.praise_num);
    }

    /**
     * Sets the number only; the icon state and the animation are left alone.
     */
    public void setPraiseNum(int num){
        praiseNum.setText("" + num);
    }


    /**
     * The caller supplies the new total; this plays the float animation and marks the icon
     * selected.
     */
    public void praise(int num){
        startAnimation();
        praiseNum.setText("" + num);
        setPraiseStatu(true);
    }

    public void praise(){

        // The count is read back from the label, so the label must hold a plain integer (e.g. 12
        // becomes 13). Any other text makes Integer.valueOf throw NumberFormatException.
        int a = Integer.valueOf(praiseNum.getText().toString());
        a ++;
        startAnimation();
        praiseNum.setText("" + a);
        setPraiseStatu(true);
    }

    public void unPraise(int num){
        startAnimation();
        praiseNum.setText("" + num);
        setPraiseStatu(false);
    }

    public void unPraise(){
        int a = Integer.valueOf(praiseNum.getText().toString());
        // Steps down with no floor, so a label of 0 becomes -1.
        a --;
        startAnimation();
        praiseNum.setText("" + a);
        setPraiseStatu(false);
    }


    private void setPraiseStatu(Boolean state){
        praise.setSelected(state);
    }

    private void startAnimation(){
        // The label shows only while the animation runs; the listener below hides it again.
        praiseAnimation.setVisibility(VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);
        // Y moves from 30 px to 60 px above the label's layout position over 700 ms, and X stays
        // put.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,0,-30,-60);
        translateAnimation.setDuration(700);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(1,0);
        // The fade starts at 400 ms and lasts 300 ms, so it ends together with the 700 ms move.
        alphaAnimation.setDuration(300);
        alphaAnimation.setStartOffset(400);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        praiseAnimation.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the label once the whole set finishes.
                praiseAnimation.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * @param dp 图标边长, 单位dp
     */
    public void setIconSize(int dp){
        // The cast needs the icon's layout params to be LinearLayout.LayoutParams, i.e. a
        // LinearLayout parent in view_praise. Both sides get the same dp value converted to
        // pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) praise.getLayoutParams();
        layoutParams.width = ValueUtil.dp2px(dp, getContext());
        layoutParams.height = ValueUtil.dp2px(dp, getContext());
        praise.setLayoutParams(layoutParams);
    }
}
