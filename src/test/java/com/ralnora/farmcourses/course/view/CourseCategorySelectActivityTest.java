/*
 * Drives the category picker against the server run by the rule. It waits until the left menu and
 * the sub-category grid each hold two entries, then taps the second menu entry. It then waits for
 * the grid to narrow to one entry and expects that entry's button to start CourseSearchActivity
 * with the sub-category's id as a string extra.
 */
package com.ralnora.farmcourses.course.view;

import static com.ralnora.farmcourses.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.farmeraar.StandIn;
import com.ralnora.farmcourses.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The course categories from the server: a menu entry shows its sub-categories, one opens the course search. */
@RunWith(RobolectricTestRunner.class)
public class CourseCategorySelectActivityTest {
    /**
     * As a JUnit rule the field is applied around each test, and the counts awaited below come
     * from the server it runs.
     */
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void aSubCategoryOpensTheCourseSearch() throws Exception {
        CourseCategorySelectActivity page = Robolectric.buildActivity(CourseCategorySelectActivity.class).setup().get();
        ListView menu = page.findViewById(R.id.lv_cagtegory);
        RecyclerView subjects = page.findViewById(R.id.rc_subCategory);
        // The counts are awaited rather than asserted at once, because both adapters fill from
        // server loads.
        await(() -> menu.getAdapter().getCount() == 2 && subjects.getAdapter().getItemCount() == 2);

        // performItemClick needs a row view, so one is built from the adapter for position 1, with
        // 1 also given as the row id.
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        await(() -> subjects.getAdapter().getItemCount() == 1 && subjects.findViewHolderForAdapterPosition(0) != null);
        Button pig = subjects.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_sub_category);
        assertEquals("生猪", pig.getText().toString());

        pig.performClick();
        // The search intent is read from the activity's shadow, and its categoryId is checked as a
        // String, not an int.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CourseSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("21", next.getStringExtra("categoryId"));
    }
}
