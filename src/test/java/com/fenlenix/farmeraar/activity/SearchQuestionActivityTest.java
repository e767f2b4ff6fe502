package com.fenlenix.farmeraar.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;
import com.fenlenix.farmeraar.bean.NJHomeMineListBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** A word typed in the question search finds the question whose text contains it. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class SearchQuestionActivityTest {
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
    public void findsTheQuestionsHoldingTheWord() throws Exception {
        StandIn.signIn();
        SearchQuestionActivity activity = Robolectric.buildActivity(SearchQuestionActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search)).setText("黄瓜");
        activity.findViewById(R.id.search_button).performClick();
        StandIn.await();

        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.searchquestion)).getRefreshableView();
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
        NJHomeMineListBean.ResultBean found = (NJHomeMineListBean.ResultBean) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("大棚黄瓜叶面有白粉", found.getContent());
    }
}
