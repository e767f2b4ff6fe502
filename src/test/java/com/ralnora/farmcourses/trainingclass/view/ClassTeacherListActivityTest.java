/*
 * Checks that the teacher list screen shows each teacher's name and title as loaded from the
 * StandIn server for class 11. The screen's own startActivity helper is called on a plain host
 * activity. The intent it records is then taken back and used to build the real screen, so the
 * extras the helper puts in are the ones tested.
 */
package com.ralnora.farmcourses.trainingclass.view;

import static com.ralnora.farmcourses.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.StandIn;
import com.ralnora.farmcourses.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The teacher list of a training class shows that class's teachers from the server. */
@RunWith(RobolectricTestRunner.class)
public class ClassTeacherListActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void showsTheTeachersOfTheClass() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ClassTeacherListActivity.startActivity(host, 11);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ClassTeacherListActivity page = Robolectric.buildActivity(ClassTeacherListActivity.class, intent).setup().get();

        ListView list = page.findViewById(R.id.list_teacher);
        // The rows come from a background request, so the adapter stays empty until the wait sees
        // a count above zero.
        await(() -> list.getAdapter().getCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.txt_teacher_name);
            // Each call builds a new row view with no convert view. Despite its id, the second
            // text view holds the teacher's title, which the expected strings join to the name
            // with one space.
            TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.txt_teacher_score);
            rows.add(name.getText() + " " + title.getText());
        }
        assertEquals(List.of("李专家 高级农艺师", "赵老师 农艺师"), rows);
    }
}
