/*
 * Reaches StarPeopleActivity through the screens a user passes: a signed-in search for 黄瓜 in
 * SearchQuestionActivity, then a tap on the like count of the first result row. The Intent that
 * tap starts is read back from the search activity's Robolectric shadow and used to build the
 * likers screen. That screen's starnum field must show 2.
 */
package com.fenlenix.farmeraar.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A question's like count opens the people who liked it. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class StarPeopleActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void showsWhoLikedTheQuestion() throws Exception {
        StandIn.signIn();
        SearchQuestionActivity search = Robolectric.buildActivity(SearchQuestionActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search)).setText("黄瓜");
        search.findViewById(R.id.search_button).performClick();
        StandIn.await();
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.searchquestion)).getRefreshableView();
        // getView with a null convertView inflates a fresh row for the first data position. The
        // click goes to that row's like-count view, not through the list's item listener.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.txt_item_mine_likenum).performClick();
        StandIn.await();

        // getNextStartedActivity hands over the exact Intent the tap started, so the likers screen
        // gets the same extras it would get in the app.
        StarPeopleActivity likers = Robolectric.buildActivity(StarPeopleActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("2", ((TextView) likers.findViewById(R.id.starnum)).getText().toString());
    }
}
