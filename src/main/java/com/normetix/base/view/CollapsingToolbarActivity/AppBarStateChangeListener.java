/*
 * Reports the app bar's scroll position to a subclass. Each offset change becomes a state and a
 * fraction. The state callback runs only when the state differs from the previous one, and the
 * offset callback runs after it on every change.
 */
package com.normetix.base.view.CollapsingToolbarActivity;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns the AppBarLayout's offset into a state (expanded, collapsed, between) and a fraction
 * (0 expanded .. 1 collapsed); the state callback fires when the state changes.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    private State currentState = State.IDLE;
    private float currentOffset;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        // This is the fraction of the scroll range used up: an offset of -150 over a range of 300
        // gives 0.5. A zero range yields 0 rather than dividing by zero.
        currentOffset = range == 0 ? 0f : Math.abs(verticalOffset) / (float) range;
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= range) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
        onOffsetChanged(state, currentOffset);
    }

    public float getCurrentOffset() {
        return currentOffset;
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public abstract void onOffsetChanged(State state, float offSet);
}
