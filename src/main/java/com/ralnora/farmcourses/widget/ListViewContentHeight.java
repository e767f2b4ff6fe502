/*
 * A ListView that, when its styleable flag is set in XML and its height is wrap_content, measures
 * against a very large AT_MOST bound so it grows to its full content height. isTop reports whether
 * the first visible row sits at the list's top edge.
 */
package com.ralnora.farmcourses.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralnora.farmcourses.R;

public class ListViewContentHeight extends ListView {

    /**
     * Stays false for views built in code, since only the attrs constructors read it.
     */
    private Boolean isCustomMeasure = false;

    public ListViewContentHeight(Context context) {
        super(context);
    }

    public ListViewContentHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkCustomConfig(context, attrs);
    }

    public ListViewContentHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        checkCustomConfig(context, attrs);
    }

    private void checkCustomConfig(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListViewContentHeight);
        isCustomMeasure = a.getBoolean(0, false);
        a.recycle();
    }

    /**
     * With no children the list counts as at the top; otherwise the first child's top must be 0.
     */
    public boolean isTop() {
        View c = getChildAt(0);
        if (c == null) {
            return true;
        }
        int top = c.getTop();
        return top == 0 && c.getTop() >= getPaddingTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = heightMeasureSpec;
        if (isCustomMeasure) {
            if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // Shifting MAX_VALUE right by two keeps the size inside the bits a MeasureSpec
                // reserves for size, leaving the top two for the mode.
                expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
