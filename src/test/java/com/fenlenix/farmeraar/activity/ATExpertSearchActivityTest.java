/*
 * Drives the expert search screen under Robolectric against the server that the rule starts for
 * each test. Typing a name fragment runs the search, and the test waits for the calls and their
 * callbacks. It then opens the single hit and checks the expert screen's name and title fields.
 */
package com.fenlenix.farmeraar.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The expert library's search finds the experts whose name holds the text; one opens with its title. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class ATExpertSearchActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void findsAnExpertByNameAndOpensIt() throws Exception {
        ATExpertSearchActivity search = Robolectric.buildActivity(ATExpertSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edt_expert_library_search)).setText("孙");
        // Typing alone starts the search here. await runs the main looper until the HTTP
        // dispatcher is empty, so the adapter holds the result before it is read.
        StandIn.await();

        ListView found = search.findViewById(R.id.lst_expetr_search);
        assertEquals(1, found.getAdapter().getCount());
        // The click goes to the row's describe view, and the info screen is then built from the
        // intent the shadow recorded for it.
        found.getAdapter().getView(0, null, found).findViewById(R.id.tv_list_item_expert_describe).performClick();
        ATExpertInfoActivity expert = Robolectric.buildActivity(ATExpertInfoActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        StandIn.await();
        // The name and title are read only after a second await, because the info screen fills
        // them from its own load call.
        assertEquals("孙专家", ((TextView) expert.findViewById(R.id.tv_expert_des_name)).getText().toString());
        assertEquals("高级农艺师", ((TextView) expert.findViewById(R.id.tv_expertInfo_tectitle)).getText().toString());
    }
}
