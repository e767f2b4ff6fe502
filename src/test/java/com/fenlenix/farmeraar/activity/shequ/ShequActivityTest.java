/*
 * Enters forums from EditDialog's grid_mine grid: item position 2 starts CSAMainActivity and
 * position 0 starts ShequActivity. The tests build ShequActivity from that started Intent and
 * inspect the fragments behind its ViewPager. rows() finds a tab's fragment by class in the
 * support FragmentManager and counts that fragment's data rows, returning -1 when no such fragment
 * is attached. The last test destroys the forum screen right after create and then awaits, so a
 * reply that arrives after destroy must not crash.
 */
package com.fenlenix.farmeraar.activity.shequ;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;
import com.fenlenix.farmeraar.activity.csa_community.activity.CSAMainActivity;
import com.fenlenix.farmeraar.fragment.shequ.ExpertListLibraryFragment;
import com.fenlenix.farmeraar.fragment.shequ.HotArticleFragment;
import com.fenlenix.farmeraar.fragment.shequ.TeamChengguoFragment;
import com.fenlenix.farmeraar.fragment.shequ.TeanQuestionFragment;
import com.fenlenix.farmeraar.view.EditDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A followed forum opens its community page, whose tabs list questions, threads, achievements and experts; the CSA forum opens the CSA page. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class ShequActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void entersAForumAndItsTabs() throws Exception {
        StandIn.signIn();
        EditDialog forums = Robolectric.buildActivity(EditDialog.class).setup().get();
        StandIn.await();
        GridView mine = forums.findViewById(R.id.grid_mine);
        // The view passed is null; only the position and id (both 2) reach the grid's listener,
        // and the third followed forum opens the CSA page.
        mine.performItemClick(null, 2, 2);
        StandIn.await();
        // getNextStartedActivity takes the CSA Intent off the shadow's queue, so the next read
        // gets the Intent from tapping item 0.
        assertEquals(CSAMainActivity.class.getName(), shadowOf(forums).getNextStartedActivity().getComponent().getClassName());
        mine.performItemClick(null, 0, 0);
        StandIn.await();

        ShequActivity forum = Robolectric.buildActivity(ShequActivity.class, shadowOf(forums).getNextStartedActivity()).setup().get();
        StandIn.await();
        assertEquals("种植业生产技术交流与专家咨询。", ((TextView) forum.findViewById(R.id.txt_community_detaile)).getText().toString());
        ViewPager pager = forum.findViewById(R.id.viewpager);
        // The three arrays line up by pager index: page 2 (TeamChengguoFragment) keeps its rows in
        // list_expert, and page 3 (ExpertListLibraryFragment) should show 3 rows.
        Class<?>[] tabs = {TeanQuestionFragment.class, HotArticleFragment.class, TeamChengguoFragment.class, ExpertListLibraryFragment.class};
        int[] lists = {R.id.list, R.id.list, R.id.list_expert, R.id.list};
        int[] rows = {2, 2, 2, 3};
        for (int page = 0; page < 4; page++) {
            // The test waits after each page switch, so that page's fragment has loaded before its
            // rows are counted.
            pager.setCurrentItem(page);
            StandIn.await();
            // rows() returns -1 when the tab's fragment is missing, which fails any expected
            // count.
            assertEquals(rows[page], rows(forum, tabs[page], lists[page]));
        }
    }

    @Test
    public void aForumsQuestionsShowTheirReplyCounts() throws Exception {
        StandIn.signIn();
        EditDialog forums = Robolectric.buildActivity(EditDialog.class).setup().get();
        StandIn.await();
        ((GridView) forums.findViewById(R.id.grid_mine)).performItemClick(null, 0, 0);
        StandIn.await();
        ShequActivity forum = Robolectric.buildActivity(ShequActivity.class, shadowOf(forums).getNextStartedActivity()).setup().get();
        StandIn.await();
        // Idling the main looper runs the UI work still queued after StandIn.await(), so the
        // list's children exist before they are inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView questions = null;
        for (Fragment f : forum.getSupportFragmentManager().getFragments()) {
            if (f instanceof TeanQuestionFragment) {
                questions = ((PullToRefreshListView) f.getView().findViewById(R.id.list)).getRefreshableView();
            }
        }
        int shown = 0;
        // getChildCount covers only rows laid out as child views, which can include headers with
        // no content view; that is why content is checked for null.
        for (int i = 0; i < questions.getChildCount(); i++) {
            TextView content = questions.getChildAt(i).findViewById(R.id.content);
            if (content != null && content.getText().toString().equals("苹果花期遇霜冻怎么补救")) {
                assertEquals("1", ((TextView) questions.getChildAt(i).findViewById(R.id.commentnum)).getText().toString());
                shown++;
            }
        }
        // Exactly one match shows that the question appears once among the laid-out rows, and that
        // its reply count was checked.
        assertEquals(1, shown);
    }

    @Test
    public void leavingBeforeTheForumArrivesDoesNotCrash() throws Exception {
        StandIn.signIn();
        EditDialog forums = Robolectric.buildActivity(EditDialog.class).setup().get();
        StandIn.await();
        ((GridView) forums.findViewById(R.id.grid_mine)).performItemClick(null, 0, 0);
        StandIn.await();
        // The forum screen is only created, never resumed, and then destroyed. The await
        // afterwards lets its pending reply arrive, and the test passes as long as nothing throws.
        Robolectric.buildActivity(ShequActivity.class, shadowOf(forums).getNextStartedActivity()).create().destroy(); // back before its answer
        StandIn.await();
    }

    private static int rows(ShequActivity forum, Class<?> tab, int list) {
        for (Fragment f : forum.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                ListView rows = ((PullToRefreshListView) f.getView().findViewById(list)).getRefreshableView();
                // The same header and footer subtraction as the other list counts gives data rows
                // only.
                return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
            }
        }
        return -1;
    }
}
