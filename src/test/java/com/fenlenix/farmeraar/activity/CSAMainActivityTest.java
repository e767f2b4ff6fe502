/*
 * Opens the community main screen against the server the rule starts, waits for its load calls and
 * their callbacks, and checks that the info list holds one item with the expected title.
 */
package com.fenlenix.farmeraar.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;
import com.fenlenix.farmeraar.activity.csa_community.activity.CSAMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The community (CSA) main page lists the community's information items. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class CSAMainActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void listsTheInformationItems() throws Exception {
        CSAMainActivity activity = Robolectric.buildActivity(CSAMainActivity.class).setup().get();
        StandIn.await();

        ListView info = activity.findViewById(R.id.info);
        // The adapter is read directly rather than the list's children, so the count and the row
        // do not depend on layout having run.
        assertEquals(1, info.getAdapter().getCount());
        TextView title = info.getAdapter().getView(0, null, info).findViewById(R.id.txt_csa_title);
        // The row is built by the adapter with no recycled view, so the title comes from that
        // item's data.
        assertEquals("设施蔬菜病害防治", title.getText().toString());
    }
}
