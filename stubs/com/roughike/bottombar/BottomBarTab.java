// Stand-in for BottomBar's tab (com.roughike:bottom-bar, not served): one tab of the bar, its
// icon over its title. This stand-in draws no badges.
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarTab extends TextView {
    BottomBarTab(Context context, int id, String title, Drawable icon) {
        super(context);
        setId(id);
        setText(title);
        setGravity(Gravity.CENTER);
        setPadding(0, 12, 0, 12);
        setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    /** Removes the tab's badge: there is none, since this stand-in draws none. */
    public void removeBadge() {
    }
}
