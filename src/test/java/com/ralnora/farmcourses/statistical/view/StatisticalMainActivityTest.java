package com.ralnora.farmcourses.statistical.view;

import static com.ralnora.farmcourses.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import server.StandInServer;

/** The learning statistics page shows the signed-in manager's summary from the server and opens the learner lists. */
@RunWith(RobolectricTestRunner.class)
public class StatisticalMainActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("farmcourses.server", server.address());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("farmcourses.server");
    }

    @Test
    public void showsTheSummaryOfTheSignedInUser() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(7, "13800000007", false);
        StatisticalMainActivity page = Robolectric.buildActivity(StatisticalMainActivity.class).setup().get();

        TextView name = page.findViewById(R.id.user_name_txt);
        await(() -> "张农".equals(name.getText().toString()));
        assertEquals("区县管理员", text(page, R.id.user_type_txt));
        assertEquals("120", text(page, R.id.count_learner_txt));
        assertEquals("01:00:00", text(page, R.id.count_learn_time_txt));
        assertEquals("3", text(page, R.id.new_learner_txt));
        assertEquals("15", text(page, R.id.online_learner_txt));
        assertEquals("00:10:00", text(page, R.id.today_learn_time_txt));

        page.findViewById(R.id.new_learner_llayout).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LearnerListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("create", next.getStringExtra("extra_label"));
    }

    private static String text(StatisticalMainActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
