package com.normetix.common.view.popview;

import android.graphics.drawable.Drawable;

/**
 * One entry of a {@link PopMenu}: title, icon and the caller's tag.
 */
public class PopMenuItem {
    private final String title;
    private final Drawable drawable;
    private final int tag;

    public PopMenuItem(String title, Drawable drawable, int tag) {
        this.title = title;
        this.drawable = drawable;
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getTag() {
        return tag;
    }
}
