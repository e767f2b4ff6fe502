/*
 * Tests that SuccessActivity, opened after a password change with a phone number and password,
 * signs the user in on its own. The test lets delayed work run, then waits until the shared user
 * info is no longer a guest and checks its id and password. It then opens MainActivity's mine tab
 * and its first grid item, and expects the web page to reach a URL on the rule's server carrying a
 * ticket.
 */
package com.ralnora.farmcourses.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.fenlenix.farmeraar.StandIn;
import com.normetix.base.model.UserInfoModel;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.app.MyApplication;
import com.tencent.smtt.sdk.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The login after a registration signs the user in to the app and the platform, so 我的收藏 opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SuccessActivityTest {
    /**
     * JUnit wraps each test in this rule, whose address the final URL must start with.
     */
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void theAutomaticLoginSignsInBothSoTheCollectionOpensWithATicket() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuccessActivity.class)
                .putExtra("from", "modify").putExtra("phoneNumber", "13800000001").putExtra("password", "123456");
        Robolectric.buildActivity(SuccessActivity.class, intent).setup();
        // Advances the main looper by 3 seconds, letting work delayed after setup run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        UserInfoModel user = MyApplication.getInstance().getNormetixBiz().userInfo;
        // The sign-in finishes asynchronously, so this polls with MainActivityTest's await until
        // the user info is no longer a guest.
        MainActivityTest.await(() -> !user.isGuest());
        assertEquals(1, user.getUserId());
        assertEquals("123456", user.getPassword());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // Runs the tab switch so the config grid is laid out before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = main.findViewById(R.id.config_grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0); // 我的收藏
        // The page intent is read from the application's record of started activities.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ViewWebPage web = Robolectric.buildActivity(ViewWebPage.class, page).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        // Waits until the loaded URL carries a ticket= parameter, which needs the sign-in above.
        MainActivityTest.await(() -> view.getUrl() != null && view.getUrl().contains("ticket="));
        assertTrue(view.getUrl(), view.getUrl().startsWith(server.get().address() + "/"));
        assertFalse(web.isFinishing());
    }
}
