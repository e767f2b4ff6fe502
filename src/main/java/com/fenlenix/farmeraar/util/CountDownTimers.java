package com.fenlenix.farmeraar.util;

import android.view.View;

public class CountDownTimers {

    /** Told about the view a count-down runs for, on every tick and at the end. */
    public interface OnCountDownListener {
        void onTick(View view, long millisUntilFinished);

        void onFinish(View view);
    }
}
