package com.fenlenix.farmeraar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;
import com.fenlenix.farmeraar.bean.NewReplyBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** A question row opens the question's page: the question at the top, the replies under it; a reply opens its page. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class MyQuestionActivityTest {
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
    public void showsTheQuestionAndItsReplies() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQuestionActivity.class)
                .putExtra("questionId", "1").putExtra("accountName", "张农");
        MyQuestionActivity activity = Robolectric.buildActivity(MyQuestionActivity.class, intent).setup().get();
        StandIn.await();

        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.list_moment)).getRefreshableView();
        assertEquals("苹果树叶子发黄怎么办", ((TextView) list.findViewById(R.id.txt_qustion_content_qustion)).getText().toString());
        int rows = list.getAdapter().getCount() - list.getHeaderViewsCount();
        assertEquals(1, rows);
    }

    @Test
    public void aReplyOpensItsPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQuestionActivity.class).putExtra("questionId", "1");
        MyQuestionActivity activity = Robolectric.buildActivity(MyQuestionActivity.class, intent).setup().get();
        StandIn.await();

        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.list_moment)).getRefreshableView();
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(first, null, list), first, first);
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReplyDetailsActivity.class.getName(), reply.getComponent().getClassName());
        NewReplyBean.ResultBean bean = reply.getParcelableExtra("bean");
        assertEquals("多为缺铁性黄化，可叶面喷施螯合铁。", bean.getContent());

        ReplyDetailsActivity page = Robolectric.buildActivity(ReplyDetailsActivity.class, reply).setup().get();
        StandIn.await();
        assertTrue(page.findViewById(R.id.txt_item_question_content).isShown());
    }
}
