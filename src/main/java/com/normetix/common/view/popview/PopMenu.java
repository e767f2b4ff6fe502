/*
 * Builder collects the activity, the column count (3 unless set), the entries and the listener.
 * build hands them to the menu, and the entry list is shared with the builder, so entries added
 * later appear at the next show. show() attaches a full-screen FrameLayout to the window's decor
 * view, with the entries in a GridLayout at the bottom centre. hide() detaches that overlay and
 * drops it, so the next show builds fresh views. Each entry tap hides the menu first, then calls
 * the listener with the menu and the entry's position.
 */
package com.normetix.common.view.popview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu laid over the whole activity: its entries in a grid at the bottom on a dimmed screen.
 * Tapping an entry tells the listener and closes the menu; tapping beside the entries closes it.
 */
public class PopMenu {
    private final Activity activity;
    private final int columnCount;
    private final List<PopMenuItem> items;
    private final PopMenuItemListener listener;
    /**
     * Non-null while shown; isShowing also checks that the view is still attached.
     */
    private FrameLayout overlay;

    private PopMenu(Builder builder) {
        this.activity = builder.activity;
        this.columnCount = builder.columnCount;
        this.items = builder.items;
        this.listener = builder.listener;
    }

    public void show() {
        // Stops a second overlay from being stacked on the first.
        if (isShowing()) {
            return;
        }
        overlay = new FrameLayout(activity);
        // ARGB colour: white with alpha 0xCC, that is 204 of 255.
        overlay.setBackgroundColor(0xCCFFFFFF);
        // Taps that miss every entry reach the overlay and close the menu; entries consume their
        // own taps.
        overlay.setOnClickListener(v -> hide());
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(columnCount);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            PopMenuItem item = items.get(i);
            TextView entry = new TextView(activity);
            entry.setText(item.getTitle());
            entry.setGravity(Gravity.CENTER);
            entry.setCompoundDrawablesWithIntrinsicBounds(null, item.getDrawable(), null, null);
            // 16dp in pixels, truncated: at density 3.0 this is 48.
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            entry.setPadding(pad, pad, pad, pad);
            entry.setOnClickListener(v -> {
                // Hidden before the listener runs, so the listener can show this menu again or
                // open another one.
                hide();
                if (listener != null) {
                    listener.onItemClick(this, position);
                }
            });
            grid.addView(entry);
        }
        overlay.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        // An overlay that is no longer attached counts as not showing.
        return overlay != null && overlay.getParent() != null;
    }

    public void hide() {
        if (isShowing()) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        // Cleared in every case, so a second hide does nothing.
        overlay = null;
    }

    public static class Builder {
        private Activity activity;
        /**
         * Three columns unless columnCount is called.
         */
        private int columnCount = 3;
        private final List<PopMenuItem> items = new ArrayList<>();
        private PopMenuItemListener listener;

        public Builder attachToActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder columnCount(int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        public Builder addMenuItem(PopMenuItem item) {
            items.add(item);
            return this;
        }

        public Builder setOnItemClickListener(PopMenuItemListener listener) {
            this.listener = listener;
            return this;
        }

        public PopMenu build() {
            return new PopMenu(this);
        }
    }
}
