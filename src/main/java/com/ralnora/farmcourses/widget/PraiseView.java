/*
 * A praise control with a count label, a selectable icon and a floating text that animates on each
 * change. The int variants set the shown count directly, while the no-argument variants parse the
 * shown count and add or subtract one. Every variant plays the float animation and sets the icon's
 * selected state.
 */
package com.ralnora.farmcourses.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.util.ValueUtil;

public class PraiseView extends FrameLayout {

    private TextView praiseAnimation;
    private ImageView praise;
    private TextView praiseNum;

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
        LayoutInflater.from(getContext()).inflate(R.layout.view_praise_news, this);
        praiseAnimation = (TextView) findViewById(R.id.praise_animation);
        praise = (ImageView) findViewById(R.id.praise);
        praiseNum = (TextView) findViewById(R.id.praise_num);
    }

    public void setPraiseNum(int num) {
        praiseNum.setText(num + "");
    }

    public void praise(int num) {
        startAnimation();
        praiseNum.setText(num + "");
        setPraiseStatu(true);
    }

    public void praise() {
        // Relies on the label holding an integer, so setPraiseNum or praise(int) should run first;
        // text such as "" makes Integer.valueOf throw NumberFormatException. A label of "5"
        // becomes "6".
        int num = Integer.valueOf(praiseNum.getText().toString()) + 1;
        startAnimation();
        praiseNum.setText(num + "");
        setPraiseStatu(true);
    }

    public void unPraise(int num) {
        startAnimation();
        praiseNum.setText(num + "");
        setPraiseStatu(false);
    }

    public void unPraise() {
        // Uses the same parsing as praise(). From "0" the label goes to "-1", because nothing
        // clamps the value.
        int num = Integer.valueOf(praiseNum.getText().toString()) - 1;
        startAnimation();
        praiseNum.setText(num + "");
        setPraiseStatu(false);
    }

    private void setPraiseStatu(Boolean isPraise) {
        praise.setSelected(isPraise);
    }

    private void startAnimation() {
        praiseAnimation.setVisibility(View.VISIBLE);
        AnimationSet praiseAnimationset = new AnimationSet(true);

        // The floating text moves from 30 to 60 pixels above its place over 700 ms. It fades out
        // between 400 ms and 700 ms, so the move and the fade finish together.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -30, -60);
        translateAnimation.setDuration(700);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(300);
        alphaAnimation.setStartOffset(400);

        praiseAnimationset.addAnimation(translateAnimation);
        praiseAnimationset.addAnimation(alphaAnimation);
        praiseAnimation.startAnimation(praiseAnimationset);
        // The listener is attached after startAnimation, which still works because the end
        // callback comes only after the run. At the end the text is hidden again.
        praiseAnimationset.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                praiseAnimation.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void setIconSize(int size) {
        // The cast needs the icon's layout params to be LinearLayout params, or a
        // ClassCastException is thrown. The size is given in dp and converted to pixels for both
        // width and height.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) praise.getLayoutParams();
        lp.width = ValueUtil.dp2px(size, getContext());
        lp.height = ValueUtil.dp2px(size, getContext());
        praise.setLayoutParams(lp);
    }

}
