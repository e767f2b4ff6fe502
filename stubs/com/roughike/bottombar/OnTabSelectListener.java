// Stand-in for BottomBar's tab listener (com.roughike:bottom-bar, not served): told the id of the
// tab that was selected.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
