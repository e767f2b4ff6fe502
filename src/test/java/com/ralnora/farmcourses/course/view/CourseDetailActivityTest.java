package com.ralnora.farmcourses.course.view;

import static com.ralnora.farmcourses.Screens.await;
import static com.ralnora.farmcourses.Screens.texts;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/** The course page opened with a course id (as the course list opens it). */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {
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

    static CourseDetailActivity open(int courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("course_id", courseId);
        return Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCourseOfTheGivenIdOnTheFirstLoad() throws Exception {
        View root = open(101).getWindow().getDecorView();
        await(() -> texts(root).contains("设施蔬菜栽培技术"));
        List<String> texts = texts(root);
        // the course, its first teacher, its first lesson (free, so a guest is asked to join)
        assertTrue(texts.toString(), texts.containsAll(List.of("简介", "评价", "章节", "2课时  共356人学习",
                "李专家", "高级农艺师", "第一课 大棚的温度管理", "此为免费课程，加入学习可帮我们为你推荐更合适的课程", "加入学习")));
    }
}
