/*
 * Submits expert evaluations through CommentExpertActivity and checks what comes back. rated()
 * builds the form for expert 1 and question "31", waits, sets all three rating bars to five and
 * writes the comment. Each test then taps commit, calls StandIn.await() and expects the activity
 * to be finishing. One test submits two evaluations and counts the rows MoreExpertCommentActivity
 * lists for expert 1. The other taps two tags and reads the saved evaluation straight from the
 * rule's address.
 */
package com.fenlenix.farmeraar.activity.shequ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnora.farmcourses.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Two evaluations of an expert (as a conversation's 评价 opens the screen) are listed with the expert's comments. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class CommentExpertActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void commentsAreListed() throws Exception {
        StandIn.signIn();
        // Each pass builds a new form, so the two comments are two separate submissions, each of
        // which must finish its own activity.
        for (String comment : new String[]{"解答很专业，问题解决了。", "回复速度快，态度好。"}) {
            CommentExpertActivity activity = rated(comment);
            activity.findViewById(R.id.commit).performClick();
            StandIn.await();
            assertTrue(activity.isFinishing());
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreExpertCommentActivity.class).putExtra("expertid", 1);
        MoreExpertCommentActivity more = Robolectric.buildActivity(MoreExpertCommentActivity.class, intent).setup().get();
        StandIn.await();
        ListView list = ((PullToRefreshListView) more.findViewById(R.id.lv)).getRefreshableView();
        // Four rows after two submissions means the list holds two evaluations more than the ones
        // submitted here (4 - 2 = 2).
        assertEquals(4, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void theTagsPickedAreSaved() throws Exception {
        StandIn.signIn();
        CommentExpertActivity activity = rated("经验丰富，讲得透彻。");
        android.view.ViewGroup tags = activity.findViewById(R.id.tag);
        // Children at indexes 2 and 4 are the third and fifth tags; Screens.tap is given each
        // tag's label along with its view.
        Screens.tap(tags.getChildAt(2), "十分给力");
        Screens.tap(tags.getChildAt(4), "经验丰富");
        activity.findViewById(R.id.commit).performClick();
        StandIn.await();
        assertTrue(activity.isFinishing());
        // the third and the fifth tag, as the server keeps the evaluation
        try (InputStream in = new URL(server.get().address() + "/mobile/evaluation/list.shtml?expertid=1").openStream()) {
            String saved = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // "3,5" is the tapped indexes 2 and 4 counted from one and joined by a comma; the
            // message argument prints the whole reply if the check fails.
            assertTrue(saved, saved.contains("\"type\":\"3,5\""));
        }
    }

    /** The evaluation form of question 31's expert, five stars in each row and the comment written. */
    private static CommentExpertActivity rated(String comment) throws InterruptedException {
        // expertid goes in as an int and questionid as a String, the same types the other tests
        // pass them with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentExpertActivity.class)
                .putExtra("expertid", 1).putExtra("questionid", "31");
        CommentExpertActivity activity = Robolectric.buildActivity(CommentExpertActivity.class, intent).setup().get();
        StandIn.await();
        // All three bars get five stars before the comment is written, so every submission carries
        // full ratings.
        for (int bar : new int[]{R.id.start_num, R.id.attitude_num, R.id.solved_num}) {
            ((RatingBar) activity.findViewById(bar)).setRating(5);
        }
        ((EditText) activity.findViewById(R.id.comment_et)).setText(comment);
        return activity;
    }
}
