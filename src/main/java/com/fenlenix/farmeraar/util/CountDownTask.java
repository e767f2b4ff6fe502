/*
 * Runs one count-down per view on the main-thread Handler. until first cancels any count-down for
 * that view, stores a self-reposting Runnable in the running map and runs its first tick at once.
 * Each tick either reports the time left to the listener and posts itself again, or, once the
 * deadline has passed, removes itself from the map and reports the finish. cancel(view) and
 * cancel() unpost those Runnables and drop them from the map.
 */
package com.fenlenix.farmeraar.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** Count-downs to a deadline (on the elapsedRealtime clock), one per view, on the main thread. */
public class CountDownTask {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<View, Runnable> running = new HashMap<>();

    public static CountDownTask create() {
        return new CountDownTask();
    }

    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public void until(final View view, final long deadline, final long interval,
                      final CountDownTimers.OnCountDownListener listener) {
        cancel(view);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                long left = deadline - elapsedRealtime();
                if (left <= 0) {
                    running.remove(view);
                    listener.onFinish(view);
                } else {
                    listener.onTick(view, left);
                    // Waiting at most the time left makes the last tick land on the deadline: with
                    // interval 1000 and 300 ms left, the next tick comes after 300 ms and
                    // finishes.
                    handler.postDelayed(this, Math.min(interval, left));
                }
            }
        };
        running.put(view, tick);
        tick.run();
    }

    public void cancel(View view) {
        Runnable r = running.remove(view);
        if (r != null) {
            handler.removeCallbacks(r);
        }
    }

    public void cancel() {
        for (Runnable r : running.values()) {
            handler.removeCallbacks(r);
        }
        running.clear();
    }
}
