package com.fenlenix.farmeraar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The screen's root: it tells its listener when the soft keyboard opens (the layout shrinks by more
 * than a quarter) or closes (it grows back).
 */
public class IMListenerRelativeLayout extends RelativeLayout {
    private InputWindowListener listener;

    public IMListenerRelativeLayout(Context context) {
        super(context);
    }

    public IMListenerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(InputWindowListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener == null || oldh == 0) {
            return;
        }
        if (oldh - h > oldh / 4) {
            listener.show();
        } else if (h - oldh > h / 4) {
            listener.hidden();
        }
    }
}
