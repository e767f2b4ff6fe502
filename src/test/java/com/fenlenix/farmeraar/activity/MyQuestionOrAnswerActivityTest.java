/*
 * Opens MyQuestionOrAnswerActivity with only a title extra and waits for loading. It then checks
 * that the fragment's pull-to-refresh list holds at least two question rows past its headers, and
 * that one of its texts is a known question.
 */
package com.fenlenix.farmeraar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnora.farmcourses.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我的问题: the page's fragment sets itself up once its view exists and lists the user's questions. */
@RunWith(RobolectricTestRunner.class)
public class MyQuestionOrAnswerActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void listsTheUsersQuestions() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQuestionOrAnswerActivity.class)
                .putExtra("title", "我的问题");
        // setup() takes the activity through its lifecycle, so the fragment's view exists before
        // the list is looked up.
        MyQuestionOrAnswerActivity activity = Robolectric.buildActivity(MyQuestionOrAnswerActivity.class, intent).setup().get();
        StandIn.await();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.nlv_fragment_course_primary)).getRefreshableView();
        // The check is at least two rather than an exact count, so additional questions on the
        // server still pass.
        assertTrue(list.getAdapter().getCount() - list.getHeaderViewsCount() >= 2);
        // The list's texts are passed as the failure message, so a failure shows what was actually
        // listed.
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("苹果树叶子发黄怎么办"));
    }
}
