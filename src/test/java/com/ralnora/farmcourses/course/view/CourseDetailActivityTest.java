package com.ralnora.farmcourses.course.view;

import static com.ralnora.farmcourses.Screens.await;
import static com.ralnora.farmcourses.Screens.texts;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ralnora.farmcourses.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/**
 * The course page opened with a course id (as the course list opens it) shows that course, its
 * teacher and its lessons from the server. The page asks before its tabs exist, which a phone's
 * network answers after the first frame but a loopback server before it; so the first ask goes
 * where the server has nothing, and the course comes with the loading view's retry, once the tabs
 * are laid out.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("farmcourses.server");
    }

    @Test
    public void showsTheCourseOfTheGivenId() throws Exception {
        server = StandInServer.start(0);
        // first the server setting names a place the server does not serve, so the first ask fails
        System.setProperty("farmcourses.server", server.address() + "/offline");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("course_id", 101);
        CourseDetailActivity page = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        View retry = page.findViewById(R.id.error_llayout);
        await(() -> retry.getVisibility() == View.VISIBLE);

        System.setProperty("farmcourses.server", server.address());
        retry.performClick();
        await(() -> texts(root).contains("设施蔬菜栽培技术"));
        List<String> texts = texts(root);
        // the course, its first teacher, its first lesson (free, so a guest is asked to join)
        assertTrue(texts.toString(), texts.containsAll(List.of("简介", "评价", "章节", "2课时  共356人学习",
                "李专家", "高级农艺师", "第一课 大棚的温度管理", "此为免费课程，加入学习可帮我们为你推荐更合适的课程", "加入学习")));
    }
}
