/*
 * Hosts UserQFragment in a bare FragmentActivity for signed-in user 1 and selects the second tab
 * of its question tab layout. It then waits until the view pager shows that user's questions with
 * their answer and follow counts from the server.
 */
package com.ralnora.farmcourses.fragment;

import static com.ralnora.farmcourses.Screens.await;
import static com.ralnora.farmcourses.Screens.texts;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.fenlenix.farmeraar.StandIn;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.app.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 我的问答: its pages of the user's questions, each row with its counts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class UserQFragmentTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void theAskedPageListsTheUsersQuestions() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(1, "13800000001", false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its tab layout can be looked up on the
        // very next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserQFragment()).commitNow();
        // Two levels down: child 0 of the tab layout, then child 1 of that, the second tab, which
        // the test name calls the asked page.
        View asked = ((ViewGroup) ((ViewGroup) host.findViewById(R.id.question_tab_layout)).getChildAt(0)).getChildAt(1);
        asked.performClick();
        View pages = host.findViewById(R.id.view_pager);
        // The first question is awaited before containsAll, since the page fills from a server
        // load.
        await(() -> texts(pages).contains("黄瓜白粉病如何防治"));
        assertTrue(texts(pages).toString(), texts(pages).containsAll(java.util.List.of("苹果树叶子发黄怎么办", "1回答", "0关注")));
    }
}
