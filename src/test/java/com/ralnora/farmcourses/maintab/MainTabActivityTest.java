/*
 * Builds MainTabActivity for signed-in user 7 and drives its five tab bar items, checking that the
 * ViewPager moves to indexes 0 through 4 and that each page shows its content. It also follows the
 * user tab's rows into SettingActivity and DiscoveryActivity. It recreates the activity to check
 * that the farmer service container holds one FarmerServiceFragment after restore. Pages are read
 * from the FragmentPagerAdapter with page, and rows are found by their text with tap.
 */
package com.ralnora.farmcourses.maintab;

import static com.ralnora.farmcourses.Screens.await;
import static com.ralnora.farmcourses.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenlenix.farmeraar.StandIn;
import com.normetix.business.cloudservice.view.WebViewActivity;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.Screens;
import com.ralnora.farmcourses.activity.SettingActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.custom.view.DiscoveryActivity;
import com.ralnora.farmcourses.custom.view.FarmerServiceContainerFragment;
import com.ralnora.farmcourses.custom.view.FarmerServiceFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The newer main screen: its five tabs, each showing its page. */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void eachTabShowsItsPage() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(7, "13800000007", false);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)).setup().get();
        ViewPager pager = main.findViewById(R.id.pager_main_tab);

        // home: the hot posts from the server
        await(() -> texts(page(pager, 0)).contains("冬季果树修剪要点"));
        // Tab clicks are expected to switch the pager at once, so the current item and the study
        // label are asserted without awaiting.
        main.findViewById(R.id.tab_bar_item_study).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(page(pager, 1)).contains("课程学习"));
        // farmers' moments: the posts of type 21
        main.findViewById(R.id.tab_bar_item_sns).performClick();
        assertEquals(2, pager.getCurrentItem());
        await(() -> texts(page(pager, 2)).contains("今年的草莓大棚温度控制在多少合适？白天二十五度左右，夜里不低于八度。"));
        // The home page's hot post must be absent here, so this page cannot be showing the full
        // post list.
        assertTrue(!texts(page(pager, 2)).contains("冬季果树修剪要点"));
        // the farmer service: the module's questions for a signed-in user
        main.findViewById(R.id.tab_bar_item_question).performClick();
        assertEquals(3, pager.getCurrentItem());
        // Only part of a question's text is matched, hence anyMatch with contains instead of an
        // exact entry.
        await(() -> texts(page(pager, 3)).stream().anyMatch(t -> t.contains("苹果树")));
        // the user tab: its grid
        main.findViewById(R.id.tab_bar_item_user).performClick();
        assertEquals(4, pager.getCurrentItem());
        // The grid is read without waiting, so its labels must be present as soon as the tab is
        // selected.
        List<String> user = texts(page(pager, 4));
        assertTrue(user.toString(), user.containsAll(List.of("我的学习", "我的培训班", "我的收藏", "设置")));
    }

    @Test
    public void theUserTabOpensTheSettingsAndTheDiscoveryPage() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(7, "13800000007", false);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)).setup().get();
        ViewPager pager = main.findViewById(R.id.pager_main_tab);
        main.findViewById(R.id.tab_bar_item_user).performClick();
        View user = page(pager, 4);

        // Both rows are expected to open SettingActivity.
        for (String item : List.of("设置", "我的服务")) {
            tap(user, item);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
            // writeToParcel throws if an extra cannot be parcelled, which building the activity
            // in-process would not reveal.
            next.writeToParcel(Parcel.obtain(), 0); // as the system carries it to the page
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
            assertTrue(texts(settings.getWindow().getDecorView()).containsAll(List.of("修改密码", "关于我们")));
        }
        tap(user, "发现");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DiscoveryActivity.class.getName(), next.getComponent().getClassName());
        DiscoveryActivity discovery = Robolectric.buildActivity(DiscoveryActivity.class, next).setup().get();
        List<String> shown = texts(discovery.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("发现", "隆平贷", "农商交易所")));
        // all six entries are on the screen; a finger on the last opens its page
        RecyclerView grid = discovery.findViewById(R.id.recycler_view);
        // getChildCount counts only laid-out children, so the looper is idled first; a count of
        // six means every entry fits on the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, grid.getChildCount());
        Screens.tap(grid.getChildAt(5), "科普之窗");
        // The start is looked up on the application's shadow rather than the discovery activity's,
        // so it is expected to go through the application context.
        assertEquals(WebViewActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFarmerServiceTabHoldsOneServicePageAfterTheScreenIsRebuilt() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(7, "13800000007", false);
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)).setup();
        Screens.tap(controller.get().findViewById(R.id.tab_bar_item_question), "农技服务");
        ViewPager pager = controller.get().findViewById(R.id.pager_main_tab);
        await(() -> texts(page(pager, 3)).stream().anyMatch(t -> t.contains("苹果树")));
        // the device turns: the screen is rebuilt from its saved state, on the farmer service tab
        controller.recreate();
        // The looper is idled after recreate so the restored fragments finish attaching before
        // they are listed.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment container = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FarmerServiceContainerFragment).findFirst().get();
        // The container is found by type among the activity's fragments, and its child manager
        // must hold exactly one FarmerServiceFragment, not the restored one plus a new one.
        assertEquals(1, container.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FarmerServiceFragment).count());
    }

    /** Taps the row that shows the text. */
    private static void tap(View page, String text) {
        // Every touchable under the page is checked, and the last match in getTouchables order
        // with a non-zero height is kept. The assert also requires performClick to report that a
        // listener handled the click.
        View row = null;
        for (View v : page.getTouchables()) {
            if (texts(v).contains(text) && v.getHeight() > 0) {
                row = v;
            }
        }
        assertTrue(text, row != null && row.performClick());
    }

    private static View page(ViewPager pager, int index) {
        // Reads the view of the fragment the adapter's getItem returns for the index, 0 to 4 for
        // the five tabs.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }
}
