/*
 * Opens the type list the way the app does and checks which application form each type row starts.
 * LPRouter.go with the "我的" type extra only queues an intent on the application, and the list
 * activity is then built by hand from that intent. Tapping the young farmer row must start
 * YoungFarmerApplyActivity, whose toolbar shows "现代青年农场主". Tapping the professional skills row
 * must start ProfessionalApplyActivity with an int type extra of 3.
 */
package com.normetix.business.profarmer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.R;
import com.normetix.business.profarmer.view.ProApplyTypeListActivity;
import com.ralnora.farmcourses.profarmer.view.ProfessionalApplyActivity;
import com.ralnora.farmcourses.profarmer.view.YoungFarmerApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/** The newer flow's type list opens the application form of the type chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NormetixApp.class)
public class ProApplyTypeListTest {

    @Test
    public void eachTypeOpensItsForm() {
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra_type", "我的");
        LPRouter.go(app, "pro_apply_type_list", extra);
        // The router only records a started intent on the application, so it must run before this
        // read or getNextStartedActivity would return null.
        ProApplyTypeListActivity list = Robolectric.buildActivity(ProApplyTypeListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        list.findViewById(R.id.txt_young_farmer).performClick();
        // Each click queues exactly one intent, and reading right after the click keeps the two
        // taps' intents apart.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(YoungFarmerApplyActivity.class.getName(), next.getComponent().getClassName());
        YoungFarmerApplyActivity form = Robolectric.buildActivity(YoungFarmerApplyActivity.class, next).setup().get();
        // The form is built from the started intent, so its title comes from what the list put
        // into that intent.
        assertEquals("现代青年农场主", ((Toolbar) form.findViewById(com.ralnora.farmcourses.R.id.toolbar)).getTitle().toString());

        list.findViewById(R.id.txt_professional_skills).performClick();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfessionalApplyActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the equality instead of matching by chance.
        assertEquals(3, next.getIntExtra("extra_type", 0));
    }
}
