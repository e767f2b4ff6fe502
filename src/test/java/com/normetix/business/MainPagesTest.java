/*
 * Robolectric tests that host the two main pages' fragments, for hot information and for courses,
 * each in a bare AppCompatActivity. Each test waits for the page's lists to fill from the server
 * run by the StandIn.Running rule, checks the texts shown, and then taps a row and checks the
 * intent it starts. The list helper finds the hot page's child fragment of a given class and
 * returns its recycler_list, and count turns that into an item count that await can poll safely
 * while the pager is still building its children.
 */
package com.normetix.business;

import static com.ralnora.farmcourses.Screens.await;
import static com.ralnora.farmcourses.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.farmeraar.StandIn;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.community.view.CommunityArticleListFragment;
import com.normetix.business.community.view.HotInfomationFragment;
import com.normetix.business.community.view.HotInfomationMainFragment;
import com.normetix.business.course.view.CourseMainFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * MainActivity's first two pages, each in a plain activity, showing what the stand-in server
 * holds (stubs/server/data/pages.json) and opening the detail of a tapped row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NormetixApp.class)
public class MainPagesTest {
    /**
     * JUnit makes a new instance of this rule for each test, so each test runs with its own server
     * rule around it.
     */
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void hotInfomationPageShowsTheHotAndTradePosts() throws Exception {
        // setup() drives the activity through create, start and resume, so its fragment manager
        // can commit the page at once.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HotInfomationMainFragment page = new HotInfomationMainFragment("农技头条");
        page.locationDefaultSelect(0, "未定位");
        // commitNow runs the transaction synchronously, so page.getView() is already non-null on
        // the lines that follow; a plain commit() would leave it pending.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // both pages are made with the pager's layout, then load their first page
        await(() -> count(page, HotInfomationFragment.class) == 3 && count(page, CommunityArticleListFragment.class) == 2);
        RecyclerView hot = list(page, HotInfomationFragment.class);
        RecyclerView trade = list(page, CommunityArticleListFragment.class);
        // These texts come from the whole page view, so they cover the header, the tab labels and
        // the hot list, while the trade list is checked on its own.
        List<String> texts = texts(page.getView());
        assertTrue(texts.toString(), texts.containsAll(List.of("农技头条", "未定位", "热门", "产销信息")));
        assertTrue(texts.toString(), texts.contains("冬季果树修剪要点"));
        assertTrue(texts(trade).containsAll(List.of("出售红富士苹果两万斤", "求购优质玉米种子")));

        // Position 1 is the second hot row; the detail is started through the host, so the intent
        // is read from the host's shadow, with post id "2" and type "11" as extras.
        hot.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("com.normetix.business.community.view.ArticleDetailActivity", next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("extra_data"));
        assertEquals("11", next.getStringExtra("extra_type"));
    }

    @Test
    public void coursePageShowsTheRecommendedCourses() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Toolbar toolbar = new Toolbar(host);
        CourseMainFragment page = new CourseMainFragment(toolbar, false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        RecyclerView courses = page.getView().findViewById(R.id.recycler_list);
        await(() -> courses.getAdapter().getItemCount() == 4);
        assertEquals("课程", toolbar.getTitle().toString());
        assertTrue(texts(courses).containsAll(List.of("设施蔬菜栽培技术", "2课时    共356人", "生猪健康养殖")));

        // The third course row must open the course detail with course_id 103; the default of 0
        // makes a missing extra fail the check.
        courses.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("com.ralnora.farmcourses.course.view.CourseDetailActivity", next.getComponent().getClassName());
        assertEquals(103, next.getIntExtra("course_id", 0));
    }

    /**
     * Matches on the exact class, so a subclass of type is not found; returns null when no child
     * of that class exists yet.
     */
    private static RecyclerView list(HotInfomationMainFragment page, Class<? extends Fragment> type) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return f.getView().findViewById(R.id.recycler_list);
            }
        }
        return null;
    }

    /**
     * -1 marks a list that is not there yet, which keeps it apart from a list that is present but
     * empty (0).
     */
    private static int count(HotInfomationMainFragment page, Class<? extends Fragment> type) {
        RecyclerView list = list(page, type);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }
}
