/*
 * Covers the 我的培训班 screens against the StandIn server with user 7 signed in before each test.
 * openMyClass goes from the main screen's 我的 tab to the class detail screen. next turns the oldest
 * recorded start intent into a created activity, and shown waits for one text and then returns
 * every text on the screen. The tests walk the detail screen's sub-screens, open a class from an
 * announcement and a base from a parsed model, and submit an evaluation through phone verification
 * before reopening the class to read it back. The fixed qualifiers give every test the same small
 * phone screen.
 */
package com.ralnora.farmcourses.trainingclass.view;

import static com.ralnora.farmcourses.Screens.await;
import static com.ralnora.farmcourses.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.fenlenix.farmeraar.StandIn;
import com.google.gson.Gson;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.Screens;
import com.ralnora.farmcourses.activity.HomeAnnouncementActivity;
import com.ralnora.farmcourses.activity.MainActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.AnnouncementViewModel;
import com.ralnora.farmcourses.trainingclass.model.ClassBaseRespModel;
import com.ralnora.farmcourses.util.http.AsyncHttpUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 我的 → 我的培训班: the signed-in user's training class, its screens and its evaluation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NGClassDetailActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Before
    public void setUp() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(7, "13800000007", false);
    }

    /** Opens 我的培训班 from the main screen's 我的 page once the user's classes have come. */
    private NGClassDetailActivity openMyClass() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // The 我的 page loads the user's classes over HTTP. Waiting for the request threads and then
        // idling the main looper lets their callbacks fill the grid before it is clicked.
        AsyncHttpUtil.awaitRequests(5000);
        shadowOf(Looper.getMainLooper()).idle();
        // Starts recorded during loading are dropped so that next afterwards returns the start
        // caused by the grid click and not an earlier one.
        shadowOf(main).clearNextStartedActivities();
        GridView grid = main.findViewById(R.id.config_grid);
        // Position 1 of the config grid must be 我的培训班. If the grid's order changes, another screen
        // opens and the cast in the next line fails.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        NGClassDetailActivity page = (NGClassDetailActivity) next(main);
        await(() -> texts(page.getWindow().getDecorView()).contains("设施蔬菜栽培技术"));
        return page;
    }

    /** The screen the activity started last, created. */
    private static Activity next(Activity from) {
        // getNextStartedActivity consumes the oldest unread start, so each call moves one step
        // along. The class named in the intent's component decides which activity type is built,
        // with the same intent and extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test instead of making every caller
            // declare ClassNotFoundException.
            throw new AssertionError(e);
        }
    }

    private static List<String> shown(Activity page, String text) throws Exception {
        // Waiting for one known text makes sure the asynchronous load has arrived; the full list
        // is returned so that callers can check other texts that came with it.
        await(() -> texts(page.getWindow().getDecorView()).contains(text));
        return texts(page.getWindow().getDecorView());
    }

    @Test
    public void myTrainingClassShowsItsTeachersScheduleMaterialsBasesAndMembers() throws Exception {
        NGClassDetailActivity page = openMyClass();
        // The text list is also the assertion message, so a failure shows what the screen did
        // display.
        assertTrue(texts(page.getWindow().getDecorView()).toString(), texts(page.getWindow().getDecorView()).containsAll(List.of(
                "2026年设施蔬菜生产经营培训班", "培训单位：长沙县农业广播电视学校", "共2个课程", "共2名", "2人",
                "李专家", "赵老师", "大棚温湿度管理", "测土配方施肥", "培训教材", "实训基地", "待评价", "去评价")));

        page.findViewById(R.id.llayout_schedule).performClick();
        // Each row opens its own screen, which is checked by one loaded text plus one more: the
        // schedule's other course, and the member's phone in the contacts.
        assertTrue(shown(next(page), "测土配方施肥").contains("大棚温湿度管理"));
        page.findViewById(R.id.llayout_contacts).performClick();
        assertTrue(shown(next(page), "刘大姐").contains("13800000007"));

        page.findViewById(R.id.llayout_class_material).performClick();
        Activity materials = next(page);
        shown(materials, "测土配方施肥读本");
        ListView list = materials.findViewById(R.id.list_teaching_material);
        // The click goes to a freshly built adapter row, not a laid-out child, so the detail
        // screen opens through the row view's own click listener.
        list.getAdapter().getView(0, null, list).performClick();
        assertTrue(shown(next(materials), "设施蔬菜生产技术").containsAll(List.of("32.50元", "中国农业出版社")));

        page.findViewById(R.id.llayout_class_base).performClick();
        Activity bases = next(page);
        shown(bases, "星沙土壤肥料检测中心");
        ListView baseList = bases.findViewById(R.id.list_base);
        baseList.getAdapter().getView(0, null, baseList).performClick();
        assertTrue(shown(next(bases), "长沙县蔬菜产业示范基地").contains("0731-86000001"));

        // 更多课程: the online class's page of its courses
        page.findViewById(R.id.flayout_more_course).performClick();
        // The page that the more-courses start points to is fetched through Screens.page and must
        // list the course as an item.
        assertTrue(Screens.page(shadowOf(page).getNextStartedActivity()).contains("<li>设施蔬菜栽培技术</li>"));
        // 班级聊天: the user's chat account signs in to the chat, whose stand-in refuses it (no chat server here)
        page.findViewById(R.id.llayout_country_class).performClick();
        // A failed chat sign-in is only logged under the screen's tag; the next check requires
        // that it shows no toast.
        await(() -> ShadowLog.getLogsForTag("NGClassDetailActivity").stream().anyMatch(l -> l.msg.contains("chat server not reachable")));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAnnouncementOpensItsClassById() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // An announcement of type classroom with id 11 is opened, and its detail button opens the
        // class by that id rather than through the user's class list.
        HomeAnnouncementActivity.startActivity(from, new AnnouncementViewModel("classroom", "11", "培训班开课了"));
        Activity announcement = next(from);
        announcement.findViewById(R.id.btn_check_detial).performClick();
        Activity page = next(announcement);
        assertTrue(shown(page, "共2个课程").containsAll(List.of("2026年设施蔬菜生产经营培训班", "培训单位：长沙县农业广播电视学校")));
        assertEquals(View.GONE, page.findViewById(R.id.btn_evalute).getVisibility()); // it needs the user's class
    }

    @Test
    public void aBaseOpenedWithItsModelShowsThatBase() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Gson fills only baseId 2, so the detail screen has to load the name and the other fields
        // from the server by that id.
        BaseDetailActivity.startActivity(from, new Gson().fromJson("{\"baseId\": 2}", ClassBaseRespModel.ClassBaseModel.class));
        assertTrue(shown(next(from), "基地名称").contains("星沙土壤肥料检测中心"));
    }

    @Test
    public void aClassEvaluationIsVerifiedByTheUsersPhoneAndStored() throws Exception {
        NGClassDetailActivity page = openMyClass();
        page.findViewById(R.id.btn_evalute).performClick();
        ClassEvaluationDetailActivity evaluation = (ClassEvaluationDetailActivity) next(page);
        ListView items = evaluation.findViewById(R.id.list_view);
        // The server gives two evaluation items. Each is rated 4.5 by calling its listener with
        // fromUser true, as a drag on the bar would.
        await(() -> items.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) {
            RatingBar stars = items.getAdapter().getView(i, null, items).findViewById(R.id.ratingbar_class);
            stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4.5f, true);
        }
        evaluation.findViewById(R.id.btn_commit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the device check passes, then the user's phone is verified with the code sent to it
        await(() -> shadowOf(evaluation).peekNextStartedActivity() != null);
        // The verification screen shows the signed-in user's phone.
        ClassEvaluationVerificationActivity verification = (ClassEvaluationVerificationActivity) next(evaluation);
        assertTrue(texts(verification.getWindow().getDecorView()).contains("13800000007"));
        verification.findViewById(R.id.btn_send_code).performClick();
        // smsCode stays null until the send request has reached the server, so the code is read
        // only after this wait.
        await(() -> server.get().smsCode("13800000007") != null);
        ((EditText) verification.findViewById(R.id.edit_code)).setText(server.get().smsCode("13800000007"));
        verification.findViewById(R.id.btn_verify).performClick();
        await(() -> "评教成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful verify finishes the verification screen and changes both earlier screens:
        // the evaluation hides its commit button and the detail screen shows its evaluated state.
        assertTrue(verification.isFinishing());
        assertEquals(View.GONE, evaluation.findViewById(R.id.btn_commit).getVisibility());
        assertTrue(texts(page.getWindow().getDecorView()).containsAll(List.of("已评价", "查看评价")));

        // opened again, the class is evaluated and its items keep their stars
        NGClassDetailActivity again = openMyClass();
        assertTrue(texts(again.getWindow().getDecorView()).containsAll(List.of("已评价", "查看评价")));
        again.findViewById(R.id.btn_evalute).performClick();
        ClassEvaluationDetailActivity done = (ClassEvaluationDetailActivity) next(again);
        ListView doneItems = done.findViewById(R.id.list_view);
        await(() -> doneItems.getAdapter().getCount() == 2);
        RatingBar stars = doneItems.getAdapter().getView(1, null, doneItems).findViewById(R.id.ratingbar_class);
        // The reopened class loads again from the server, so these stars are the stored ones. The
        // second item shows 4.5 and is read-only.
        assertTrue(stars.isIndicator());
        assertEquals(4.5f, stars.getRating(), 0.01f);
        assertEquals(View.GONE, done.findViewById(R.id.btn_commit).getVisibility());
    }
}
