// Stand-in for BottomBar (com.roughike:bottom-bar, not served): a row of tabs read from an XML
// resource (<tabs><tab id="@id/..." title="..." icon="@drawable/..."/></tabs>, the icon optional); the first tab is
// selected, a tapped tab becomes the selected one, takes the active colour and is told to the
// listener.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import org.xmlpull.v1.XmlPullParser;

public class BottomBar extends LinearLayout {
    private int activeColor = Color.BLACK;
    private int inactiveColor = Color.GRAY;
    private int currentPosition;
    private OnTabSelectListener listener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItems(int xmlRes) {
        removeAllViews();
        try (XmlResourceParser parser = getResources().getXml(xmlRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    int icon = parser.getAttributeResourceValue(null, "icon", 0);
                    int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                    BottomBarTab tab = new BottomBarTab(getContext(), parser.getAttributeResourceValue(null, "id", 0),
                            titleRes != 0 ? getResources().getString(titleRes) : parser.getAttributeValue(null, "title"),
                            icon != 0 ? ContextCompat.getDrawable(getContext(), icon) : null);
                    final int position = getChildCount();
                    tab.setOnClickListener(v -> selectTabAtPosition(position));
                    addView(tab);
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read the tabs of resource " + xmlRes, e);
        }
        currentPosition = 0;
        updateColors();
    }

    public void setActiveTabColor(int color) {
        activeColor = color;
        updateColors();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        if (listener != null && getChildCount() > 0) {
            listener.onTabSelected(getCurrentTab().getId());
        }
    }

    /**
     * Tapping the tab that is already selected calls onTabSelected again here; the library calls
     * its reselection listener instead, which this stub lacks.
     */
    private void selectTabAtPosition(int position) {
        currentPosition = position;
        updateColors();
        if (listener != null) {
            listener.onTabSelected(getCurrentTab().getId());
        }
    }

    public int getCurrentTabPosition() {
        return currentPosition;
    }

    public BottomBarTab getCurrentTab() {
        return (BottomBarTab) getChildAt(currentPosition);
    }

    private void updateColors() {
        for (int i = 0; i < getChildCount(); i++) {
            ((BottomBarTab) getChildAt(i)).setTextColor(i == currentPosition ? activeColor : inactiveColor);
            getChildAt(i).setSelected(i == currentPosition);
        }
    }
}
