package com.fenlenix.farmeraar;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlenix.farmeraar.activity.Farmer_Login;
import com.fenlenix.farmeraar.view.TokenGenerator;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;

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

    /** The stand-in for each test of a class ({@code @Rule}): started before it, stopped and the setting cleared after it. */
    public static final class Running extends ExternalResource {
        private StandInServer server;

        public StandInServer get() {
            return server;
        }

        @Override
        protected void before() throws IOException {
            server = start();
            // The module keeps its token for the process; each test's new app stores it anew.
            try {
                Field kept = TokenGenerator.class.getDeclaredField("tokenGenerator");
                kept.setAccessible(true);
                kept.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        protected void after() {
            server.stop();
            System.clearProperty("farmcourses.server");
        }
    }

    /** Signs the seeded farmer (account 333) in to the module, as the host app does, and returns its account id. */
    public static int signIn() throws InterruptedException {
        Farmer_Login.logIn(RuntimeEnvironment.getApplication(), 333, "0");
        Farmer_Login.loadUserData();
        await();
        return 333;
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
