/*
 * Opens CourseDetailActivity for course ids the server knows and checks what a guest or a
 * signed-in user sees and can do. It covers the header, teacher and first lesson, the rows that
 * open web pages, joining a free course, the coin dialog of a paid one, adding an evaluation, and
 * reserving a live lesson. Each test builds the page with open, waits on server text through
 * Screens.await and texts, and follows started intents by building the next activity from them.
 * Sign-in goes through userLogin on the application's business object before open.
 */
package com.ralnora.farmcourses.course.view;

import static com.ralnora.farmcourses.Screens.await;
import static com.ralnora.farmcourses.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlenix.farmeraar.StandIn;
import com.normetix.business.statistical.tool.AppTimeRecodUtil;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.SuccessActivity;
import com.ralnora.farmcourses.activity.ViewWebPage;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.course.model.CourseLession;
import com.ralnora.farmcourses.entity.event.ChangeLessionEventBus;
import com.ralnora.farmcourses.widget.EvalutionStarsView;
import com.ypy.eventbus.EventBus;
import com.ralnora.farmcourses.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The course page opened with a course id (as the course list opens it), on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CourseDetailActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    /**
     * Only the int extra course_id is set, and setup runs the activity through create, start and
     * resume, so its views exist and its first load has begun when it is returned.
     */
    static CourseDetailActivity open(int courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("course_id", courseId);
        return Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCourseOfTheGivenIdOnTheFirstLoad() throws Exception {
        View root = open(101).getWindow().getDecorView();
        // Waiting on the title first means the containsAll below runs only once the course has
        // loaded.
        await(() -> texts(root).contains("设施蔬菜栽培技术"));
        List<String> texts = texts(root);
        // the course, its first teacher, its first lesson (free, so a guest is asked to join)
        assertTrue(texts.toString(), texts.containsAll(List.of("简介", "评价", "章节", "2课时  共356人学习",
                "李专家", "高级农艺师", "第一课 大棚的温度管理", "此为免费课程，加入学习可帮我们为你推荐更合适的课程", "加入学习")));
    }

    @Test
    public void theReviewStudentAndTeacherRowsOpenTheirPages() throws Exception {
        CourseDetailActivity course = open(101);
        // Waiting for the student count makes sure the labelled rows exist before find searches
        // for them.
        await(() -> texts(course.getWindow().getDecorView()).contains("356人"));
        // each page lists what its course holds: its reviews, its students, its teachers
        String[][] rows = {{"评价  ", "/h5/course/101/reviews", "<li>刘大姐 希望多讲一些病害的图片。</li>"},
                {"学员  ", "/h5/course/101/students", "<li>张农</li>"}, {"更多", "/h5/course/101/experts", "<li>李专家 "}};
        // Each entry holds a row label (the two trailing spaces are part of the shown text), the
        // path page_url must end with, and a fragment the served page must contain.
        for (String[] row : rows) {
            boolean more = row[0].equals("更多");
            // The teacher row is found by its id; the others go through find, which matches a
            // TextView's whole text exactly.
            View rowView = more ? course.findViewById(R.id.txt_more_teacher_info) : find(course.getWindow().getDecorView(), row[0]);
            if (more) {
                // the teacher's 更多 is below the screen's edge: a finger scrolls the course's list up to it
                View list = rowView;
                // Climbs the parents of the row until it reaches the enclosing ListView, the view
                // that scrolls.
                while (!(list instanceof android.widget.ListView)) {
                    list = (View) list.getParent();
                }
                ((android.widget.ListView) list).scrollListBy(course.getWindow().getDecorView().getHeight() / 3);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The row must be shown and have a non-zero size, because tap hits it only at its real
            // position in the window.
            assertTrue(row[0], rowView.isShown() && rowView.getWidth() > 0 && rowView.getHeight() > 0);
            // tap sends touches through the window instead of calling performClick, so anything
            // covering the row would take the tap.
            tap(course, rowView);
            Intent page = shadowOf(course).getNextStartedActivity();
            assertEquals(ViewWebPage.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("page_url"), page.getStringExtra("page_url").endsWith(row[1]));
            // The content Screens.page returns for the started intent must hold the course title
            // heading and the row's fragment.
            String shown = Screens.page(page);
            assertTrue(shown, shown.contains("<h1>设施蔬菜栽培技术</h1>") && shown.contains(row[2]));
        }
    }

    /** The row holding the label. */
    private static View find(View view, String label) {
        // Depth-first in child order: the first TextView whose entire text equals the label yields
        // its parent, taken as the row; null when nothing matches.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap on the middle of the view, through the window. */
    private static void tap(CourseDetailActivity activity, View view) {
        // getLocationInWindow gives the top-left corner in window coordinates, the frame the decor
        // view dispatches in. Adding half the size gives the centre: a view at (0, 200) sized 360
        // by 48 is tapped at (180, 224).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP share one down time, with UP 50 ms later, making a short press. The looper
        // is idled because Android views post the click after the UP.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFreeCourseIsJoinedAndAPaidOneRefusedForWantOfCoins() throws Exception {
        // The sign-in comes before open, so the page loads for user 7 rather than for a guest.
        MyApplication.getInstance().getNormetixBiz().userLogin(7, "13800000007", false);
        CourseDetailActivity free = open(101);
        await(() -> texts(free.getWindow().getDecorView()).contains("加入学习"));
        free.findViewById(R.id.btn_course).performClick();
        await(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // opened again, the course is the user's: nothing asks to join
        View joined = open(101).getWindow().getDecorView();
        await(() -> texts(joined).contains("第一课 大棚的温度管理"));
        assertFalse(texts(joined).contains("加入学习"));

        CourseDetailActivity paid = open(102);
        await(() -> texts(paid.getWindow().getDecorView()).contains("此为收费课程，您可以试看一分钟或加入学习"));
        paid.findViewById(R.id.btn_course).performClick();
        // ShadowDialog returns the most recent dialog, the price prompt the paid course raised,
        // and its positive button goes ahead with the join.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("此直播需要使用9.9个课时币", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The awaited toast is the refusal the test name describes, user 7 lacking the coins.
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEvaluationShowsInTheEvaluationTabWithTheCountAndAverage() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(7, "13800000007", false);
        CourseDetailActivity course = open(102);
        View root = course.getWindow().getDecorView();
        // Course 102 starts with one evaluation, so that count is awaited before the tab is
        // changed.
        await(() -> texts(root).contains("共1人评价"));
        // With item 1 of viewPage selected, btn_course is expected to start the evaluation form,
        // whose intent is then built into a new activity.
        course.viewPage.setCurrentItem(1);
        course.findViewById(R.id.btn_course).performClick();
        Intent next = shadowOf(course).getNextStartedActivity();
        CourseEvalutionActivity form = Robolectric.buildActivity(CourseEvalutionActivity.class, next).setup().get();
        // the row takes a star count above its layout's and back
        EvalutionStarsView stars = form.findViewById(R.id.star_view);
        // setStarCount(7) with setStar(7) must leave seven children. setStarCount(5) brings the
        // row back to five before the star at index 3, the fourth, is clicked for a rating of 4.
        stars.setStarCount(7);
        stars.setStar(7);
        assertEquals(7, stars.getChildCount());
        stars.setStarCount(5);
        ((android.view.ViewGroup) form.findViewById(R.id.star_view)).getChildAt(3).performClick();
        ((EditText) form.findViewById(R.id.edit_evalution)).setText("讲得清楚，防控方法好用。");
        // The title bar's right button submits; the form must finish itself and start
        // SuccessActivity.
        form.findViewById(R.id.title_bar_btn_right).performClick();
        await(form::isFinishing);
        assertEquals(SuccessActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // the tab reloads: the stored evaluations (under the user's name), their count and their average (5 and 4)
        await(() -> texts(root).contains("讲得清楚，防控方法好用。"));
        // The average is (5 + 4) / 2 = 4.5 over the two stored evaluations, shown as 综合评价4.5.
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("共2人评价", "综合评价4.5", "张农")));
    }

    @Test
    public void aCourseWithoutAPriceIsJoinedAsAFreeOne() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(7, "13800000007", false);
        // Course 104 has no price, and the page is expected to show the free-course prompt and
        // join on one click.
        CourseDetailActivity course = open(104);
        await(() -> texts(course.getWindow().getDecorView()).contains("此为免费课程，加入学习可帮我们为你推荐更合适的课程"));
        course.findViewById(R.id.btn_course).performClick();
        await(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLiveLessonFarAheadIsReservedAndAChangeWithoutALessonIgnored() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(7, "13800000007", false);
        CourseDetailActivity course = open(101);
        View root = course.getWindow().getDecorView();
        await(() -> texts(root).contains("加入学习"));
        // a change without a lesson leaves the lesson shown, and its time still counting
        EventBus.getDefault().post(new ChangeLessionEventBus(null));
        // This check follows the post with no await, so the null lesson must be handled during the
        // post itself.
        assertTrue(texts(root).contains("加入学习") && AppTimeRecodUtil.getDefault().isRecordingLessonLog());

        // a live lesson a day ahead, as the chapter list hands it on: the button reserves it
        long now = System.currentTimeMillis() / 1000;
        CourseLession live = new CourseLession();
        live.setId("1009");
        live.setType("live");
        live.setStartTime(String.valueOf(now + 24 * 3600));
        live.setEndTime(String.valueOf(now + 25 * 3600));
        EventBus.getDefault().post(new ChangeLessionEventBus(live));
        // The button text is awaited because the page updates it from the posted lesson; the
        // reservation then has its success toast awaited.
        await(() -> texts(root).contains("预约课程"));
        course.findViewById(R.id.btn_course).performClick();
        await(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
