package com.fenlenix.farmeraar.activity.shequ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;
import com.ralnora.farmcourses.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StandInServer;

/** The expert class page's 更多 opens the lessons of its type, listed in rows that fill the screen. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class ExpertMoreVideoActivityTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void moreListsTheLessonsOfTheType() throws Exception {
        ExpertClasActivity page = Robolectric.buildActivity(ExpertClasActivity.class).setup().get();
        StandIn.await();
        page.findViewById(R.id.tv_class_video_more).performClick();
        Intent more = shadowOf(page).getNextStartedActivity();
        assertEquals(ExpertMoreVideoActivity.class.getName(), more.getComponent().getClassName());

        ExpertMoreVideoActivity list = Robolectric.buildActivity(ExpertMoreVideoActivity.class, more).setup().get();
        StandIn.await();
        View rows = list.findViewById(R.id.grid_videomoreList);
        List<String> shown = Screens.texts(rows);
        assertTrue(shown.toString(), shown.contains("苹果树冬季修剪") && shown.contains("玉米大斑病识别"));
        assertFalse(shown.contains("设施黄瓜白粉病防治"));
        assertTrue(rows.getHeight() > 0);
        assertTrue(Screens.texts(list.getWindow().getDecorView()).contains("推荐讲堂"));
    }
}
