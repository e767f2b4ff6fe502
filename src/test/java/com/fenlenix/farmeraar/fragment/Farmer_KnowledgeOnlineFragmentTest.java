/*
 * Hosts Farmer_KnowledgeOnlineFragment in a bare AppCompatActivity through open(). open() sets an
 * AppCompat theme before setup and commits the fragment into android.R.id.content. The fragment's
 * child FragmentManager holds one fragment per tab. The tests reach the first one
 * (NationwideFragment) and, through mine(), the third one after tapping the 我的 tab, then find its
 * ListView with the recursive findList(). The first test runs without signing in and sees two
 * questions; the signed-in test sees only the account's own question.
 */
package com.fenlenix.farmeraar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;
import com.google.android.material.tabs.TabLayout;
import com.ralnora.farmcourses.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class Farmer_KnowledgeOnlineFragmentTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void firstTabListsTheServersQuestions() throws Exception {
        AppCompatActivity activity = open();

        // The first fragment is the hosted fragment, and its first child is the first tab's page.
        NationwideFragment first = (NationwideFragment) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        ListView list = findList(first.getView());
        // getCount includes footers; here only headers are subtracted.
        assertEquals(2, list.getCount() - list.getHeaderViewsCount());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertTrue(((TextView) row.findViewById(R.id.txt_mine_item_questionbody)).getText().toString().contains("苹果树"));
        // The first row's address text must be the full province, city and county string.
        assertEquals("山东省烟台市栖霞市", ((TextView) row.findViewById(R.id.tec_address)).getText().toString());
    }

    @Test
    public void mineListsOnlyTheAccountsOwnQuestions() throws Exception {
        StandIn.signIn();
        AppCompatActivity activity = open();

        // 全国 lists 张农's (333) question and 王农's; 我的 only 张农's
        ListView list = mine(activity);
        assertEquals(1, list.getCount() - list.getHeaderViewsCount());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("苹果树叶子发黄怎么办", ((TextView) row.findViewById(R.id.txt_mine_item_questionbody)).getText().toString());
    }

    /** The fragment in a plain activity, as the host's tab shows it, with its first calls answered. */
    public static AppCompatActivity open() throws InterruptedException {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // AppCompatActivity refuses to start without a Theme.AppCompat theme, so the theme is set
        // on the unstarted activity before setup.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new Farmer_KnowledgeOnlineFragment()).commitNow();
        StandIn.await();
        return activity;
    }

    /** Taps the page's 我的 tab and gives its list, once answered. */
    public static ListView mine(AppCompatActivity activity) throws InterruptedException {
        // The tab at index 2 is tapped through its view, with its label passed to Screens.tap.
        Screens.tap(((TabLayout) activity.findViewById(R.id.tab_tecquestion)).getTabAt(2).view, "我的");
        StandIn.await();
        // Child fragment index 2 matches tab index 2.
        return findList(activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(2).getView());
    }

    /**
     * Searches depth first in child order and returns the first ListView found, or null when the
     * tree has none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
