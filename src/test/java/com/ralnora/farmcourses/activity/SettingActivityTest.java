/*
 * Tests the settings screens under Robolectric. From 关于我们, the update check shows a dialog with
 * the server's release notes. When a separate local HttpServer answers with a non-update code, the
 * check shows the server's message as a toast, and its "update-check" thread ends. 退出登录, once
 * confirmed in its dialog, resets the user id and guest state, starts MainActivity and finishes
 * the settings screen. Rows are found by their position in the content frame's first child.
 */
package com.ralnora.farmcourses.activity;

import static com.ralnora.farmcourses.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenlenix.farmeraar.StandIn;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.app.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * JUnit wraps each test in this rule.
     */
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void aboutUsChecksForAnUpdateAndOffersTheNewerVersion() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The rows sit in the content frame's first child and are chosen by index, so reordering
        // the layout changes which row is clicked.
        ViewGroup rows = (ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        rows.getChildAt(2).performClick(); // 关于我们
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        about.findViewById(R.id.check_update_btn).performClick();
        // The update check answers asynchronously, so the test waits until a dialog exists and is
        // showing before it reads the notes.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.txt_update_content);
        assertEquals("新增课程评价，修复已知问题。", content.getText().toString());
    }

    @Test
    public void aboutUsShowsTheServersMessageWhenItOffersNoUpdate() throws Exception {
        // Port 0 binds a free loopback port; every path gets code 1 and a message.
        HttpServer latest = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        latest.createContext("/", ex -> {
            byte[] body = "{\"code\":1,\"message\":\"已是最新版本\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        latest.start();
        // Sets farmcourses.server to this server's address; the test relies on it to send the
        // update check here instead of to the rule's server.
        System.setProperty("farmcourses.server", "http://127.0.0.1:" + latest.getAddress().getPort());
        try {
            AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
            about.findViewById(R.id.check_update_btn).performClick();
            await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
            // The check's thread ends once the answer is read.
            await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("update-check")));
        } finally {
            // Stops the server at once, even when an await above fails.
            latest.stop(0);
        }
    }

    @Test
    public void logoutClearsTheUserAndReturnsToTheMainScreen() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Sets user 7 both in the app and through userLogin, so the logout below has a signed-in
        // state to clear.
        MyApplication.getInstance().setUserId(7);
        MyApplication.getInstance().getNormetixBiz().userLogin(7, "13800000007", false);
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        rows.getChildAt(3).performClick(); // 退出登录
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms the logout dialog with its positive button.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the confirmation posted before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // After logout the user id is back to 0 and the user info reads as a guest.
        assertEquals(0, MyApplication.getInstance().getUserId());
        assertTrue(MyApplication.getInstance().getNormetixBiz().userInfo.isGuest());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
