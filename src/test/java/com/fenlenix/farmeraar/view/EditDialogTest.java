package com.fenlenix.farmeraar.view;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The communities page ("find expert" on the farmer-service page) shows the forums the account follows. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class EditDialogTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheFollowedForums() throws Exception {
        EditDialog activity = Robolectric.buildActivity(EditDialog.class).setup().get();
        StandIn.await();

        GridView mine = activity.findViewById(R.id.grid_mine);
        assertEquals(4, mine.getAdapter().getCount());
        TextView name = mine.getAdapter().getView(0, null, mine).findViewById(R.id.txt_channel_name);
        assertEquals("种植业", name.getText().toString());
    }
}
