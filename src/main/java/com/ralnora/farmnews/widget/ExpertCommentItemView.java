/*
 * Comment list item whose constructors inflate nothing. It calls init from onFinishInflate, so
 * init runs only when the view's children come from an XML layout, not when the item is built in
 * code.
 */
package com.ralnora.farmnews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 专家点评item
 */
public class ExpertCommentItemView extends LinearLayout {
    public ExpertCommentItemView(Context context) {
        this(context, null);
    }

    public ExpertCommentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpertCommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {

    }


}
