/*
 * Runs the app inside Robolectric with native graphics and a phone-sized configuration and follows
 * up to two screens from the launcher. For each screen it builds the activity from the current
 * intent and lets the pending server requests and timers run. It then prints the screen's visible
 * texts and draws the window into a PNG. The next intent is the first activity that screen
 * started. The server from StandIn.start runs for the whole walk and is stopped in finally, even
 * when a screen throws.
 */
package com.ralnora.farmcourses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlenix.farmeraar.StandIn;
import com.ralnora.farmcourses.util.http.AsyncHttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * Opens the app as a user would, with Robolectric as the host: starts the server stand-in, then
 * the manifest's launcher, and follows the screens it hands over to, printing each screen's
 * visible texts and saving a PNG of it under target/screens/. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void open() throws Exception {
        StandInServer server = StandIn.start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            // The launch intent comes from the manifest through the package manager; a null one
            // skips the loop, so nothing is shown.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The walk stops after screen 2, or earlier when a screen starts no activity.
            for (int screen = 1; intent != null && screen <= 2; screen++) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                // Twenty rounds of waiting up to 500 ms for requests and then 100 ms of looper
                // time give the screen 2 s of scheduled time, so requests that timers start get a
                // later round.
                for (int i = 0; i < 20; i++) {  // the app's calls to the server, then its timers
                    AsyncHttpUtil.awaitRequests(500);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
                show(activity, screen);
                // The first activity this screen started, or null, decides whether the walk goes
                // on.
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        for (String text : texts(root)) {
            System.out.println("   " + text);
        }
        // The bitmap takes the decor view's laid-out size, which the qualifiers fix at 360 by 640
        // dp at xhdpi.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The name starts with the screen number, for example "2-" and then the activity's simple
        // name, so the files sort in the order of the walk.
        File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        // mkdirs creates target/screens on the first run; once it exists, later runs overwrite
        // files of the same name.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (saved " + file + ")");
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // An invisible view is skipped together with its whole subtree, and TextViews with empty
        // text are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
