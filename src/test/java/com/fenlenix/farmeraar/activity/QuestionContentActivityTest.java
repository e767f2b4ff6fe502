/*
 * Opens QuestionContentActivity for question 1 and waits for it to load. It then checks that the
 * answer-count label and the list both report one answer, and reads the text of that answer from a
 * freshly built row.
 */
package com.fenlenix.farmeraar.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A question's content page lists the question's answers under it. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class QuestionContentActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void listsTheAnswers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionContentActivity.class).putExtra("questionId", "1");
        QuestionContentActivity activity = Robolectric.buildActivity(QuestionContentActivity.class, intent).setup().get();
        StandIn.await();
        ListView answers = activity.findViewById(R.id.my_elv);
        // The label and the adapter count are checked separately, so a label that disagrees with
        // the list still fails.
        assertEquals("回答1条", ((TextView) activity.findViewById(R.id.answe_num)).getText().toString());
        assertEquals(1, answers.getAdapter().getCount());
        // getView with a null convertView inflates row 0 directly, so its text can be read without
        // waiting for layout.
        View first = answers.getAdapter().getView(0, null, answers);
        assertEquals("多为缺铁性黄化，可叶面喷施螯合铁。", ((TextView) first.findViewById(R.id._reply_content)).getText().toString());
    }
}
