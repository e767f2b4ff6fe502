/*
 * Runs CourseSearchActivity against the server, once with a categoryId extra and once with none.
 * It reads course titles straight from the list adapter and follows a row's click into
 * CourseDetailActivity. With no category, all four courses are listed. Typed words followed by the
 * search button narrow the list to one title, and the detail page opened from it must show that
 * course and its first lesson.
 */
package com.ralnora.farmcourses.course.view;

import static com.ralnora.farmcourses.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.StandIn;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The course search opened for a category lists that category's courses, for words the courses whose name holds them; a row opens its course page. */
@RunWith(RobolectricTestRunner.class)
public class CourseSearchActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void listsTheCoursesOfTheCategory() throws Exception {
        // The category id is a String extra, the same type the category picker sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseSearchActivity.class)
                .putExtra("categoryId", "11");
        CourseSearchActivity page = Robolectric.buildActivity(CourseSearchActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.refresh_view);
        await(() -> titles(list).size() == 2);
        assertEquals(List.of("设施蔬菜栽培技术", "黄瓜嫁接育苗"), titles(list));

        // A row built directly from the adapter is clicked, and it must start the detail page with
        // the course id as an int extra.
        list.getAdapter().getView(0, null, list).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("course_id", 0));
    }

    @Test
    public void wordsFindTheCoursesWhoseNameHoldsThemAndEachOpensItsPage() throws Exception {
        // 更多课程 opens the search with no category: every course
        CourseSearchActivity page = Robolectric.buildActivity(CourseSearchActivity.class).setup().get();
        ListView list = page.findViewById(R.id.refresh_view);
        await(() -> titles(list).size() == 4);
        for (String[] found : new String[][]{{"黄瓜", "黄瓜嫁接育苗", "第一课 砧木的选择"}, {"果树", "果树病虫害绿色防控", "第一课 苹果腐烂病"}}) {
            ((EditText) page.findViewById(R.id.search_edit)).setText(found[0]);
            // Screens.tap presses the search button, given its expected label, after the words are
            // typed.
            Screens.tap(page.findViewById(R.id.search_btn), "搜索");
            // Awaiting an exact one-title list makes sure the full list was replaced by the
            // result, not added to.
            await(() -> titles(list).equals(List.of(found[1])));
            list.getAdapter().getView(0, null, list).performClick();
            // The detail page is built from the intent the click started, so course_id reaches it
            // exactly as the search sends it.
            View course = Robolectric.buildActivity(CourseDetailActivity.class, shadowOf(page).getNextStartedActivity())
                    .setup().get().getWindow().getDecorView();
            await(() -> Screens.texts(course).containsAll(List.of(found[1], found[2])));
        }
    }

    /**
     * Collects the title of each position whose item is non-null, inflating every row anew with a
     * null convertView, so the sizes compared count only real rows.
     */
    private static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) != null) {
                View row = list.getAdapter().getView(i, null, list);
                out.add(((TextView) row.findViewById(R.id.txt_course_title)).getText().toString());
            }
        }
        return out;
    }
}
