/*
 * Signs in and opens NJPersonalSpaceActivity for account 335 with roletype 3, then waits for the
 * space to load. It checks the name and the fans count, then taps the follow view twice, awaiting
 * the server each time. The count is expected to rise from 4 to 5 and fall back to 4.
 */
package com.fenlenix.farmeraar.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A farmer's head opens that user's space (as SkipToSpace opens it for role 3): name and counts from the server. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class NJPersonalSpaceActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void showsTheUsersSpaceFollowedAndUnfollowed() throws Exception {
        StandIn.signIn();
        // experaccountid picks whose space is shown; roletype 3 is the role this page is opened
        // for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NJPersonalSpaceActivity.class)
                .putExtra("experaccountid", 335).putExtra("roletype", 3);
        NJPersonalSpaceActivity activity = Robolectric.buildActivity(NJPersonalSpaceActivity.class, intent).setup().get();
        StandIn.await();

        assertEquals("王农", ((TextView) activity.findViewById(R.id.txt_njspace_name)).getText().toString());

        // follow, then unfollow: the fans count goes up and back down
        TextView fans = activity.findViewById(R.id.txt_njspace_fans);
        assertEquals("4", fans.getText().toString());
        // The same view toggles the follow: the first tap must raise the count to 5 and the second
        // must lower it back to 4. Each await lets the reply arrive before the count is read.
        for (String count : new String[]{"5", "4"}) {
            activity.findViewById(R.id.txt_njspace_addfollow).performClick();
            StandIn.await();
            assertEquals(count, fans.getText().toString());
        }
    }
}
