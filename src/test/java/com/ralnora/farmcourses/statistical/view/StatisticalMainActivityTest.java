/*
 * Follows a report admin through the statistics screens, from the 我的 tab to the summary, the date
 * ranges, the learner lists and a learner's record. Each screen is built from the Intent the
 * previous one started, so every click is followed by open on the screen that was clicked. text
 * reads a label by id and rowOf finds the list row showing a given text to click it.
 */
package com.ralnora.farmcourses.statistical.view;

import static com.ralnora.farmcourses.Screens.await;
import static com.ralnora.farmcourses.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenlenix.farmeraar.StandIn;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.MainActivity;
import com.ralnora.farmcourses.app.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A report admin opens the statistics from 我的: the summary, two date ranges, the learner lists and a learner's record. */
@RunWith(RobolectricTestRunner.class)
public class StatisticalMainActivityTest {
    /**
     * A fresh server for the test; the figures asserted are what it answers for this account.
     */
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void aReportAdminSeesTheFiguresOfEachRangeAndALearnersRecord() throws Exception {
        // The account must be logged in before the main screen loads the 我的 tab.
        MyApplication.getInstance().getNormetixBiz().userLogin(7, "13800000007", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        View row = main.findViewById(R.id.llayout_statistical);
        // The statistics row stays hidden until the account's data shows it.
        await(() -> row.getVisibility() == View.VISIBLE);
        TextView studyTime = main.findViewById(R.id.llayout_my_study_time).findViewById(R.id.txt_sub);
        // Waits for the tab's own loading before anything else happens on the main screen.
        await(() -> "01:02:05".equals(studyTime.getText().toString()));
        // Drops Intents the main screen started so far, so open reads the one the row starts.
        shadowOf(main).clearNextStartedActivities();
        row.performClick();
        StatisticalMainActivity page = open(main, StatisticalMainActivity.class);

        // Waits on the name; the other figures are then read without waiting, so they must already
        // be in place.
        await(() -> "张农".equals(text(page, R.id.user_name_txt)));
        assertEquals("3", text(page, R.id.count_learner_txt));
        assertEquals("01:15:00", text(page, R.id.count_learn_time_txt));
        assertEquals("1", text(page, R.id.new_learner_txt));
        assertEquals("00:20:00", text(page, R.id.today_learn_time_txt));

        page.findViewById(R.id.btn_select_date).performClick();
        StatisticalDateSelectActivity dates = open(page, StatisticalDateSelectActivity.class);
        // The date page stays open, so both ranges are chosen from it, each followed by its own
        // open.
        dates.findViewById(R.id.llayout_today).performClick();
        StatisticalDateResultActivity today = open(dates, StatisticalDateResultActivity.class);
        await(() -> "00:20:00".equals(text(today, R.id.txt_learn_time)));
        assertEquals("1", text(today, R.id.txt_increase));
        dates.findViewById(R.id.llayout_seven_day).performClick();
        StatisticalDateResultActivity week = open(dates, StatisticalDateResultActivity.class);
        await(() -> "01:00:00".equals(text(week, R.id.txt_learn_time)));
        assertEquals("2", text(week, R.id.txt_increase));
        assertEquals("2", text(week, R.id.txt_online));

        // 今日新增 lists the one learner it counts
        page.findViewById(R.id.new_learner_llayout).performClick();
        LearnerListActivity created = open(page, LearnerListActivity.class);
        // Only the learner added in the counted period appears.
        await(() -> texts(created.getWindow().getDecorView()).contains("王小禾"));
        assertFalse(texts(created.getWindow().getDecorView()).contains("刘春生"));

        page.findViewById(R.id.count_learner_llayout).performClick();
        LearnerListActivity learners = open(page, LearnerListActivity.class);
        await(() -> texts(learners.getWindow().getDecorView()).contains("陈秋实"));
        // The click goes to the list row, not to the label inside it.
        rowOf(learners.getWindow().getDecorView(), "王小禾").performClick();
        LearnRecordActivity record = open(learners, LearnRecordActivity.class);
        await(() -> texts(record.getWindow().getDecorView()).contains("冬季果树修剪要点"));
        assertTrue(texts(record.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("王小禾", "00:50:00", "00:30:00")));
        // a learner counted with no learning has a record of none
        rowOf(learners.getWindow().getDecorView(), "陈秋实").performClick();
        LearnRecordActivity none = open(learners, LearnRecordActivity.class);
        // A learner with no learning shows a zero time and the list's nothing_more text.
        await(() -> texts(none.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("陈秋实", "00:00:00", none.getString(R.string.nothing_more))));
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Only the given screen's started Intents are read, and the one read is removed, so a
        // second open after one click fails.
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The list row that shows the text. */
    private static View rowOf(View root, String text) {
        // Climbs from the matching label until its parent is an AdapterView, so the view returned
        // is the row itself; the label must sit inside an AdapterView.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!(v.getParent() instanceof AdapterView)) {
                v = (View) v.getParent();
            }
            return v;
        }
        // Depth-first: the first match in child order, or null when no label in the tree has the
        // text.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = rowOf(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity page, int id) {
        // The view at the id must be a TextView, or the cast fails.
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
