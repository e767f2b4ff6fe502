/*
 * Covers ExpertClasActivity's lesson pages. The first test follows the 更多 link to
 * ExpertMoreVideoActivity and checks which lesson titles its grid shows, that the grid was given a
 * nonzero height and that the 推荐讲堂 heading appears. The second, signed in, opens the first earlier
 * lesson through openEarlierLesson(), toggles the like three times and posts one comment, then
 * opens the lesson afresh. This shows that the counts are loaded again, not just kept in the first
 * screen's views.
 */
package com.fenlenix.farmeraar.activity.shequ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;
import com.ralnora.farmcourses.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The expert class page's 更多 opens the lessons of its type, listed in rows that fill the screen; a lesson's like and comment stay. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class ExpertMoreVideoActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void moreListsTheLessonsOfTheType() throws Exception {
        ExpertClasActivity page = Robolectric.buildActivity(ExpertClasActivity.class).setup().get();
        StandIn.await();
        page.findViewById(R.id.tv_class_video_more).performClick();
        // The 更多 Intent is checked for its target class before it is used to build the list
        // screen.
        Intent more = shadowOf(page).getNextStartedActivity();
        assertEquals(ExpertMoreVideoActivity.class.getName(), more.getComponent().getClassName());

        ExpertMoreVideoActivity list = Robolectric.buildActivity(ExpertMoreVideoActivity.class, more).setup().get();
        StandIn.await();
        View rows = list.findViewById(R.id.grid_videomoreList);
        List<String> shown = Screens.texts(rows);
        // Two titles present and a third absent show that the list keeps to one type of lesson;
        // the message prints every text found if the check fails.
        assertTrue(shown.toString(), shown.contains("苹果树冬季修剪") && shown.contains("玉米大斑病识别"));
        assertFalse(shown.contains("设施黄瓜白粉病防治"));
        // A zero height would mean the grid got no room for its rows, even though their texts
        // exist in the view tree.
        assertTrue(rows.getHeight() > 0);
        assertTrue(Screens.texts(list.getWindow().getDecorView()).contains("推荐讲堂"));
    }

    @Test
    public void aLessonsLikesUnlikesAndCommentCountOnReopening() throws Exception {
        StandIn.signIn();
        CreanTextWebViewActivity lesson = openEarlierLesson();
        // The lesson starts at three likes.
        assertEquals("( 3 )", ((TextView) lesson.findViewById(R.id.tv_dianzan)).getText().toString());
        // Three taps toggle the like 3 → 4 → 3 → 4, so the reopened lesson should show ( 4 ), one
        // net like.
        for (int tap = 0; tap < 3; tap++) { // like, unlike, like
            lesson.findViewById(R.id.ll_dianzan).performClick();
            StandIn.await();
        }
        lesson.findViewById(R.id.ll_pinlun).performClick();
        ((EditText) lesson.findViewById(R.id.et_pinglun_count)).setText("讲得很清楚");
        lesson.findViewById(R.id.tv_commit).performClick();
        StandIn.await();

        // A new class page and a new lesson screen are built, so the counts come from a fresh load
        // rather than from the views the taps updated.
        CreanTextWebViewActivity again = openEarlierLesson();
        assertEquals("( 4 )", ((TextView) again.findViewById(R.id.tv_dianzan)).getText().toString());
        // One posted comment gives ( 1 ) in the reply counter.
        assertEquals("( 1 )", ((TextView) again.findViewById(R.id.tv_huifu)).getText().toString());
    }

    /** The class page's first earlier lesson, opened. */
    private static CreanTextWebViewActivity openEarlierLesson() throws Exception {
        ExpertClasActivity page = Robolectric.buildActivity(ExpertClasActivity.class).setup().get();
        // getChildAt(0) only finds a cell once the grid has been filled and laid out, so
        // StandIn.await() comes first.
        StandIn.await();
        ((GridView) page.findViewById(R.id.grid_his_video)).getChildAt(0).performClick();
        return Robolectric.buildActivity(CreanTextWebViewActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }
}
