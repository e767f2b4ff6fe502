package com.fenlenix.farmeraar;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Dispatcher;
import server.StandInServer;

/** The server stand-in on a free loopback port as the app's server setting, and a wait for the module's calls. */
public final class StandIn {
    private StandIn() {
    }

    public static StandInServer start() throws IOException {
        StandInServer server = StandInServer.start(0);
        System.setProperty("farmcourses.server", server.address());
        return server;
    }

    /** Runs the main looper until no call is running and the callbacks (and the calls they make) are done. */
    public static void await() throws InterruptedException {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            synchronized (dispatcher) {
                dispatcher.wait(5);
            }
        }
        fail("calls still running");
    }
}
