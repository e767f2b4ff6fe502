/*
 * Opens the question list for user id 1 against the StandIn server and waits until the questions
 * have loaded. It checks the first row's title and that a tap on a row's content starts
 * AnswersListActivity.
 */
package com.ralnora.farmnews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.StandIn;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.Screens;
import com.ralnora.farmcourses.activity.AnswersListActivity;
import com.ralnora.farmcourses.app.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's own questions come from the server into the list; a row opens its answers. */
@RunWith(RobolectricTestRunner.class)
public class MyQuestionsActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void listsTheUsersQuestions() throws Exception {
        MyApplication.getInstance().setUserId(1);
        MyQuestionsActivity page = Robolectric.buildActivity(MyQuestionsActivity.class).setup().get();
        ListView list = page.findViewById(R.id.list_my_question);
        // The loop idles the main looper every 5 ms until the adapter holds three items, and fails
        // after ten seconds. The count includes a footer, so two loaded questions make three.
        long end = System.currentTimeMillis() + 10_000;
        while (list.getAdapter().getCount() < 3) { // two questions and the footer
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title);
        assertEquals("苹果树叶子发黄怎么办", title.getText().toString());
        // a finger on the row opens its answers
        Screens.tap(list.getChildAt(0).findViewById(R.id.ll_content), "苹果树叶子发黄怎么办");
        assertEquals(AnswersListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
