/*
 * Runs the app's entry screens under Robolectric against the `server` rule. It covers the
 * launcher's AppStartActivity, MainActivity's first-run welcome and region caching, the five
 * ViewPager pages switched by tab views, and the screens those tabs and buttons start for guests
 * and signed-in users. Started Intents are popped from the shadows and built into real activities,
 * so the test creates each step's screen itself. The local await polls the HTTP helper and the
 * main looper until a condition holds, and texts flattens a view tree into its visible strings.
 * signInFromMine and askedInTheFarmerService chain the login, 农技服务 and question-form screens for
 * the account tests.
 */
package com.ralnora.farmcourses.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenlenix.farmeraar.StandIn;
import com.fenlenix.farmeraar.activity.AskToActivity;
import com.fenlenix.farmeraar.fragment.MineFragment;
import com.google.android.material.tabs.TabLayout;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.Screens;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.course.view.CourseDetailActivity;
import com.ralnora.farmcourses.fragment.FarmerServiceFragment;
import com.ralnora.farmcourses.fragment.WebPageFragment;
import com.ralnora.farmcourses.util.SharedPreferencesUtil;
import com.ralnora.farmcourses.util.http.AsyncHttpUtil;
import com.ralnora.farmcourses.util.tool.AppConfigDataUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The app's start: the launcher, MainActivity's first run, its five pages and its tab bar. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theLauncherReachesMainActivityShowingTheHotInformation() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(AppStartActivity.class.getName(), launch.getComponent().getClassName());
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class, launch).setup().get();
        // Advancing the paused main looper by 500 ms lets the start screen's delayed step run,
        // after which it has started MainActivity and finished itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The hot information on page 0 comes from the server, hence the wait.
        await(() -> texts(main.findViewById(R.id.viewPager)).contains("冬季果树修剪要点"));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void theFirstRunOpensTheWelcomeAndCachesTheRegions() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric gives each test a fresh application and preferences, so this build is a
        // first run and the first screen it starts is the welcome.
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        await(() -> AppConfigDataUtil.getDefault().hasAppCacheLocationInfo(context));
        // The first run stores fistLogin as 1, which the next build reads.
        assertEquals(1, SharedPreferencesUtil.getInt(context, "fistLogin", 0));

        // the second start is no first run
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(again).getNextStartedActivity();
        // The second build may start nothing or some other screen; only the welcome is ruled out.
        assertTrue(next == null || !WelcomeActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void theTabsSwitchPagesAndSendAGuestToLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Popping the first-run welcome Intent keeps it from being mistaken for the login Intents
        // read below.
        shadowOf(main).getNextStartedActivity();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Tab views map to pages: tab_course 0, tab_class 1, tab_question 2, tab_news 3 and
        // tab_mine 4. The toolbar shows on page 1 and hides on page 3.
        main.findViewById(R.id.tab_class).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar).getVisibility());
        assertTrue(main.findViewById(R.id.tab_class).isSelected());
        main.findViewById(R.id.tab_news).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.toolbar).getVisibility());
        main.findViewById(R.id.tab_course).performClick();
        assertEquals(0, pager.getCurrentItem());

        // a guest tapping "mine" (and the farmer service) lands on login, the page stays
        main.findViewById(R.id.tab_mine).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tab_question).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Neither guest tap moves the pager from page 0, where tab_course left it.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aRotatedMainScreenShowsItsPagesAgain() throws Exception {
        // recreate() destroys and rebuilds the activity as a configuration change does, so the
        // checks run on the rebuilt MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Page 0 of the rebuilt screen shows the app name once its content is back.
        await(() -> texts(pager).contains(main.getString(R.string.app_name)));
        main.findViewById(R.id.tab_class).performClick();
        await(() -> texts(main.findViewById(R.id.toolbar)).contains("课程") && texts(pager).contains("设施蔬菜栽培技术"));
    }

    @Test
    public void aGuestAskingGetsOneLoginScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clearing the welcome Intent leaves only what the ask button starts.
        shadowOf(main).clearNextStartedActivities();
        Screens.tap(main.findViewById(R.id.btn_add_question), "提问");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The second read being null proves the ask button started exactly one login screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void eachTabShowsItsPageToASignedInUser() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(7, "13800000007", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        main.findViewById(R.id.tab_class).performClick();
        await(() -> texts(pager).contains("设施蔬菜栽培技术"));
        main.findViewById(R.id.tab_news).performClick();
        // The 隆平贷 text is checked at once, with no await.
        assertTrue(texts(pager).contains("隆平贷"));
        main.findViewById(R.id.tab_mine).performClick();
        assertEquals(4, pager.getCurrentItem());
        // the farmer service opens once the server has the user's industry place and kind
        main.findViewById(R.id.tab_question).performClick();
        await(() -> pager.getCurrentItem() == 2);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen: the question form's 提交 is under a smaller one
    public void theFarmerServiceActsAsTheAccountThatSignedIn() throws Exception {
        // 张农 uses 农技服务 first, then signs out from 我的 → 设置 in the same run
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first account, 13800000007, signs in and opens 农技服务 before the sign-out.
        signInFromMine(first, "13800000007");
        Screens.tap(first.findViewById(R.id.tab_mine), "我的");
        Screens.tap(first.findViewById(R.id.llayout_setting), "设置");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        // 退出登录 is reached by position, as child 3 of the settings layout's root view.
        Screens.tap(((ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(3), "退出登录");
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE), "确认");
        // After the confirmation, settings starts a new MainActivity, and the second account signs
        // in on that screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        signInFromMine(main, "13800000008");
        // 我的 lists the question asked under her name
        List<String> mine = askedInTheFarmerService(main, "辣椒叶片上有褐色斑点");
        // The check passes only if the question is listed with the second account's name and
        // chosen region and with no 张农 text.
        assertTrue(mine.toString(), mine.containsAll(List.of("辣椒叶片上有褐色斑点", "刘大姐", "山东省济南市历下区")) && !mine.contains("张农"));
    }

    /** Signs the account in from 我的 and opens 农技服务, which signs the module in as the account's farmer-service account. */
    private static void signInFromMine(MainActivity main, String phone) throws Exception {
        // Clearing earlier Intents makes the next read the login screen that 我的 starts.
        shadowOf(main).clearNextStartedActivities();
        Screens.tap(main.findViewById(R.id.tab_mine), "我的");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        Screens.tap(login.findViewById(R.id.tv_login), "登录");
        // the sign-in keeps the account's farmer-service account, which the 农技服务 page signs the module in with
        await(() -> MyApplication.getInstance().getNormetixBiz().userInfo.getExtendInfo().containsKey("njtgUserAccount"));
        Screens.tap(main.findViewById(R.id.tab_question), "农技服务");
        await(() -> ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem() == 2);
        StandIn.await();
    }

    /** Asks the question from the open 农技服务 page (its 提问) and gives what the page's 我的 then lists. */
    static List<String> askedInTheFarmerService(MainActivity main, String question) throws Exception {
        Screens.tap(main.findViewById(R.id.ask_question), "提问");
        // The form is started by main, so its Intent is popped from main's shadow.
        AskToActivity ask = Robolectric.buildActivity(AskToActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) ask.findViewById(R.id.et_question)).setText(question);
        TextView region = ask.findViewById(R.id.tv_select_address);
        // The region field is tapped by its current text, which opens the region dialog.
        Screens.tap(region, region.getText().toString());
        // Regions are picked level by level from the dialog's list, from province down to street.
        Screens.pick(ShadowDialog.getLatestDialog().findViewById(R.id.listView), "山东省", "济南市", "历下区", "解放路街道");
        Screens.tap(ask.findViewById(R.id.tv_commit), "提交");
        StandIn.await();
        // Tab 2 of tab_tecquestion is the module's 我的.
        Screens.tap(((TabLayout) main.findViewById(R.id.tab_tecquestion)).getTabAt(2).view, "我的");
        StandIn.await();
        // The first FarmerServiceFragment among main's fragments, then the first MineFragment
        // among its children, supplies the view whose texts are returned; get() throws if either
        // is missing.
        return texts(main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FarmerServiceFragment).findFirst().get()
                .getChildFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get().getView());
    }

    @Test
    public void theAskButtonOpensTheQuestionFormAndADiscoveryLinkItsPage() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(7, "13800000007", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clearing the welcome Intent makes the ask button's Intent the next one read.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.btn_add_question).performClick();
        // For a signed-in user the ask button opens QuestionPublishActivity, where a guest's opens
        // LoginActivity.
        assertEquals(QuestionPublishActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.tab_news).performClick();
        // Idling lays out page 3's RecyclerView, so its first child has bounds to tap.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView links = main.findViewById(R.id.recycler_view);
        View first = links.getChildAt(0);
        // The tap goes to the centre of the first item, worked out from its bounds: an item at
        // left 0, width 360, top 0 and height 100 is tapped at (180, 50).
        tap(links, first.getLeft() + first.getWidth() / 2f, first.getTop() + first.getHeight() / 2f);
        // The link page's Intent is read from the application's shadow, not from main's.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewWebPage.class.getName(), page.getComponent().getClassName());

        // the web view loads the page's address on the server setting, which serves 隆平贷's own page
        ViewWebPage web = Robolectric.buildActivity(ViewWebPage.class, page).setup().get();
        WebPageFragment fragment = (WebPageFragment) web.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        android.webkit.WebView view = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) fragment.getView()
                .findViewById(R.id.web_view)).getView();
        // The last URL loaded into the inner system WebView is fetched again directly, and its
        // HTML title must name 隆平贷.
        try (InputStream in = new URL(shadowOf(view).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>隆平贷</title>"));
        }
    }

    @Test
    public void mineListsTheSignedInUsersLearningAndFavouriteCourses() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(7, "13800000007", false);
        MyApplication.getInstance().getNormetixBiz().userInfo.setPassword("123456");
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent(context, CourseDetailActivity.class).putExtra("course_id", 103)).setup().get();
        // Waiting for the course name makes sure course 103 has loaded before it is favourited.
        await(() -> texts(course.getWindow().getDecorView()).contains("生猪健康养殖"));
        course.findViewById(R.id.favorite).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        Screens.tap(main.findViewById(R.id.llayout_study_record), "学习记录");
        String learning = shownPage();
        // The study record page must list a learned course and leave out 冬季果树修剪要点.
        assertTrue(learning, learning.contains("<li>设施蔬菜栽培技术</li>") && !learning.contains("冬季果树修剪要点"));
        GridView grid = main.findViewById(R.id.config_grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0); // 我的收藏
        String favourites = shownPage();
        assertTrue(favourites, favourites.contains("<h1>我的收藏</h1>") && favourites.contains("<li>生猪健康养殖"));
    }

    /** The page that the web page screen just opened shows, once the ticket of the signed-in user is in its address. */
    private static String shownPage() throws Exception {
        // The Intent is popped from the application's shadow, where the pages opened from 我的 are
        // started.
        ViewWebPage web = Robolectric.buildActivity(ViewWebPage.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        com.tencent.smtt.sdk.WebView view = web.findViewById(R.id.web_view);
        // The URL is used only once it carries a ticket= parameter, so the page fetched is the one
        // for the signed-in user.
        await(() -> view.getUrl() != null && view.getUrl().contains("ticket="));
        // The page is fetched directly from that URL; the WebView is not asked for its rendered
        // content.
        try (InputStream in = new URL(view.getUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Sends an ACTION_DOWN and then, 50 ms later in event time, an ACTION_UP at the same point in
     * the view's coordinates, which the view's touch handling reads as a tap.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press does not finish the activity; the second, made with no clock
        // advance after the first, does.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Waits for the app's calls to the server and runs the main looper until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 seconds of wall time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Each pass lets pending requests finish, allowing 200 per call, then runs whatever
            // their callbacks posted to the main looper before testing the condition.
            AsyncHttpUtil.awaitRequests(200);
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after a false condition, so a condition that turns true
            // on the last pass still returns.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    /**
     * Collects the texts of a view and all its descendants depth first, with a parent's text
     * before its children's. A null view gives an empty list, and a view that is not VISIBLE is
     * skipped along with its whole subtree. EditTexts and buttons are TextViews, so their texts
     * are included, and an AdapterView contributes only the rows currently laid out as children.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
