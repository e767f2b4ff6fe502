/*
 * Drives SearchQuestionActivity as a signed-in user would: it types a word into the search field,
 * taps search and, after StandIn.await(), reads the adapter behind the PullToRefreshListView. The
 * first search must yield exactly one ResultBean whose content holds the word. The second search
 * uses a word no question holds. Before it runs, a DataSetObserver is registered on the adapter,
 * so the test can prove that the adapter announced the change rather than simply still showing the
 * old rows.
 */
package com.fenlenix.farmeraar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DataSetObserver;
import android.widget.EditText;
import android.widget.ListView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;
import com.fenlenix.farmeraar.bean.NJHomeMineListBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A word typed in the question search finds the question whose text contains it; a word none holds finds none. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class SearchQuestionActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void findsTheQuestionsHoldingTheWord() throws Exception {
        StandIn.signIn();
        SearchQuestionActivity activity = Robolectric.buildActivity(SearchQuestionActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search)).setText("黄瓜");
        activity.findViewById(R.id.search_button).performClick();
        StandIn.await();

        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.searchquestion)).getRefreshableView();
        // ListView.getAdapter() wraps header views into its count, so headers are subtracted: a
        // count of 2 with 1 header means 1 question.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
        // Position getHeaderViewsCount() is the first data row, just past the headers.
        NJHomeMineListBean.ResultBean found = (NJHomeMineListBean.ResultBean) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("大棚黄瓜叶面有白粉", found.getContent());

        // a word nothing holds: the list is told its rows are gone (until then it keeps showing them)
        boolean[] told = new boolean[1];
        // The observer is registered only after the first search has been checked, so only the
        // second search's notification can set the flag.
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        ((EditText) activity.findViewById(R.id.search)).setText("水稻稻瘟病");
        activity.findViewById(R.id.search_button).performClick();
        StandIn.await();
        assertTrue(told[0]);
        // Footers are subtracted as well, so 0 means no data rows remain, whatever header or
        // footer views the list carries.
        assertEquals(0, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
