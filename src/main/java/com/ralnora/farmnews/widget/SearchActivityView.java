/*
 * Layout that catches the Back key before the soft keyboard sees it. A single Back press then both
 * hides the keyboard and runs the host activity's onBackPressed. It tracks the press through the
 * key dispatcher state and acts on the matching key-up.
 */
package com.ralnora.farmnews.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

public class SearchActivityView extends RelativeLayout {
    public SearchActivityView(Context context) {
        super(context);
    }

    public SearchActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchActivityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private Activity getActivity() {
        Context context = getContext();
        // Null when the view was inflated with a context that is not an Activity, such as a
        // wrapper; Back then gets normal dispatch.
        return context instanceof Activity ? (Activity) context : null;
    }

    protected void hideInputMethod() {

        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides any soft keyboard open for this view's window. Without an input service,
            // nothing happens.
            imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }
    }
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        final Activity act = getActivity();
        // Only Back is intercepted, and only when an Activity is at hand; every other key takes
        // the normal pre-IME path.
        if ((act == null) || (event.getKeyCode() != KeyEvent.KEYCODE_BACK)) {
            return super.dispatchKeyEventPreIme(event);
        }
        final KeyEvent.DispatcherState state = getKeyDispatcherState();
        if (state == null) {
            return super.dispatchKeyEventPreIme(event);
        }
        // The first key-down starts tracking and is consumed, so the keyboard never sees it.
        // Repeated downs from holding the key fall through.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            state.startTracking(event, this);
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_UP
                && !event.isCanceled()
                && state.isTracking(event)) {
            // On the matching, uncancelled key-up, the keyboard is hidden first and then the
            // activity handles Back.
            hideInputMethod();
            act.onBackPressed();
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
