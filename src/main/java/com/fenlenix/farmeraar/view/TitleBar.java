/*
 * A horizontal bar built in code, with no layout file: the constructor creates five TextViews, and
 * the setters only change their text, visibility or click listener. The title takes all the width
 * left over, so the back text sits at the left edge and the search, add and commit texts gather at
 * the right, in that order.
 */
package com.fenlenix.farmeraar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;

/**
 * The module's title bar: back on the left, the title, and on the right the commit text and the
 * search and add buttons (hidden until a screen shows them).
 */
public class TitleBar extends LinearLayout {
    private final TextView back;
    private final TextView title;
    private final TextView commit;
    private final TextView search;
    private final TextView add;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp of padding converted to pixels: at density 2.0 this is 24 px on each side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        back = text("返回", View.VISIBLE);
        title = text("", View.VISIBLE);
        title.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 lets the title fill whatever room the other views leave.
        title.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        commit = text("", View.VISIBLE);
        // The id lets a screen find the commit text with findViewById.
        commit.setId(R.id.tv_title_commit);
        search = text("搜索", View.GONE);
        add = text("+", View.GONE);
        addView(back);
        addView(title);
        addView(search);
        addView(add);
        addView(commit);
    }

    private TextView text(String s, int visibility) {
        TextView v = new TextView(getContext());
        v.setText(s);
        v.setVisibility(visibility);
        // These are 8 raw pixels, not dp.
        v.setPadding(8, 0, 8, 0);
        return v;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setBackListener(OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public TextView getCommit() {
        return commit;
    }

    /** A screen that names no word for its commit button gets 确定. */
    public void setCommitListener(OnClickListener listener) {
        // The default applies only if the text is still empty when this runs; call setTitleRight
        // first to keep another word.
        if (commit.getText().length() == 0) {
            commit.setText("确定");
        }
        commit.setOnClickListener(listener);
    }

    public void setTitleRight(String text) {
        commit.setText(text);
    }

    public void setSearch(int visibility) {
        search.setVisibility(visibility);
    }

    public void setSearchLinstener(OnClickListener listener) {
        search.setOnClickListener(listener);
    }

    public void setAddButtonState(boolean shown) {
        add.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void setTitleAddClickListener(OnClickListener listener) {
        add.setOnClickListener(listener);
    }
}
