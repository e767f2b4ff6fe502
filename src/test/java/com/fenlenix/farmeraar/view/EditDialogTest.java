/*
 * Signs in, builds EditDialog as an activity and, after StandIn.await(), checks its grid_mine
 * GridView. The grid must hold three followed forums, and the first cell must read 种植业.
 */
package com.fenlenix.farmeraar.view;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The communities page ("find expert" on the farmer-service page) shows the forums the account follows. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class EditDialogTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void showsTheFollowedForums() throws Exception {
        StandIn.signIn();
        EditDialog activity = Robolectric.buildActivity(EditDialog.class).setup().get();
        StandIn.await();

        GridView mine = activity.findViewById(R.id.grid_mine);
        // The adapter count is checked, not the laid-out children, so cells that are not on screen
        // still count.
        assertEquals(3, mine.getAdapter().getCount());
        // getView with a null convertView inflates the first cell fresh, so the label comes from
        // the adapter's binding.
        TextView name = mine.getAdapter().getView(0, null, mine).findViewById(R.id.txt_channel_name);
        assertEquals("种植业", name.getText().toString());
    }
}
