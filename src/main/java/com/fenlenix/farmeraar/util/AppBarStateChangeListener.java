/*
 * Turns raw offset callbacks into three states and calls onStateChanged only when the state
 * differs from the last one reported.
 */
package com.fenlenix.farmeraar.util;

import com.google.android.material.appbar.AppBarLayout;

/** Tells when a collapsing bar becomes fully open, fully closed, or in between. */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starts at IDLE, so scrolling between the two ends reports nothing until an end is reached.
     */
    private State current = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // With a scroll range of 300, offset 0 gives EXPANDED, -150 IDLE and -300 COLLAPSED.
        State state = offset == 0 ? State.EXPANDED
                : Math.abs(offset) >= appBarLayout.getTotalScrollRange() ? State.COLLAPSED : State.IDLE;
        if (state != current) {
            current = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
