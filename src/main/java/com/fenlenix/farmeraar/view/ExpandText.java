/*
 * Shows text cut to a line limit, with a toggle label that expands it to full height or collapses
 * it back by animating the text view's height. The constructor inflates the two text views, reads
 * the text and line-limit attributes, then wires the toggle. setText posts a measuring pass that
 * sets the collapsed height and decides whether the toggle appears. The click handler and that
 * pass share isExpand, mMaxlines and the two views.
 */
package com.fenlenix.farmeraar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 描述: 可以伸缩的自定义TextView
 */
public class ExpandText extends RelativeLayout {
    private TextView content;  //内容文本框
    private TextView expand;
    private String textcontent;
    /**
     * Collapsed line limit; it defaults to 3 unless the linesnumber attribute overrides it.
     */
    private int mMaxlines = 3;
    /**
     * Toggle state; it starts false, so the first click expands. bindText resets it to collapsed.
     */
    private boolean isExpand;

    public ExpandText(Context context, AttributeSet attrs,
                      int defStyle) {
        super(context, attrs, defStyle);
        // init must run first, because setAttr may call setText and bindListener uses expand, and
        // both need the inflated views.
        View view = init(context);
        setAttr(context, attrs, defStyle);
        bindListener();
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ExpandText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandText(Context context) {
        this(context, null);
    }

    private void bindListener() {
        expand.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                isExpand = !isExpand;
                // Cancels a height animation that is still running, so the new one starts from the
                // height it had reached.
                content.clearAnimation();
                final int startValue = content.getHeight();
                final int endValue;
                final RotateAnimation animation;
                if (isExpand) {
                    // endValue is a change in height, not a target: with 40 px lines, 6 lines and
                    // a current height of 120 px it is 120, so the view grows from 120 to 240.
                    endValue = (content.getLineHeight() * content.getLineCount()) - startValue;
                    animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    expand.setText("收起");
                } else {
                    // Collapsing returns to mMaxlines lines: with 40 px lines, a limit of 3 and a
                    // current height of 240 px, the change is -120.
                    endValue = content.getLineHeight() * mMaxlines - startValue;
                    animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    expand.setText("展开");
                }
                animation.setDuration(350);
                animation.setFillAfter(true);
                Animation a = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        // Height moves linearly from startValue to startValue + endValue as
                        // interpolatedTime goes from 0 to 1.
                        content.setHeight((int) (startValue + endValue * interpolatedTime));
                    }
                };
                a.setDuration(350);
                content.startAnimation(a);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void bindText() {
        // Posted so it runs after layout, when the text view knows its line count.
        post(new Runnable() {
            @Override
            public void run() {
                int linecount = content.getLineCount();
                isExpand = false;
                // Text shorter than the limit keeps its own line count: 2 lines with a limit of 3
                // gives a height of 2 line heights.
                if (linecount < mMaxlines) {
                    content.setMaxLines(linecount);
                    content.setHeight(linecount * content.getLineHeight());
                } else {
                    content.setMaxLines(mMaxlines);
                    content.setHeight(mMaxlines * content.getLineHeight());
                }
                // The toggle shows only when the lines exceed the limit; exactly mMaxlines lines
                // hides it.
                expand.setVisibility(content.getLineCount() > mMaxlines ? VISIBLE : GONE);
                expand.setText(content.getLineCount() > mMaxlines ? "展开" : "收起");
            }
        });
    }

    private void setAttr(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ExpandText, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);//获取属性数组的一个标识
            /*transform the attribute*/
            if (attr == R.styleable.ExpandText_text) {
                textcontent = a.getString(attr);
            } else if (attr == R.styleable.ExpandText_linesnumber) {
                mMaxlines = a.getInt(attr, 3);
            }
        }
        a.recycle();
        setText(textcontent);
    }

    private View init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.expandtext,
                null, true);
        content = (TextView) view.findViewById(R.id.contents);
        expand = (TextView) view.findViewById(R.id.tv_toggle);
        return view;
    }

    public void setText(String text) {
        // Null or empty text is ignored, which leaves the previous text and sizing in place.
        if (!TextUtils.isEmpty(text)) {
            content.setText(text);
            bindText();
        }
    }

}
