package com.fenlenix.farmeraar.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;
import com.fenlenix.farmeraar.activity.csa_community.activity.AskCSAQuestionActivity;
import com.fenlenix.farmeraar.activity.csa_community.activity.CSAConversationActivity;
import com.fenlenix.farmeraar.activity.csa_community.activity.CSAQAActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Each question asked from the CSA questions page opens in its conversation, and the page lists them. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class CSAQAActivityTest {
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
    public void askedQuestionsOpenAndAreListed() throws Exception {
        StandIn.signIn();
        for (String question : new String[]{"社区农场的土壤怎么改良好", "会员认养的果树怎么管理"}) {
            CSAQAActivity page = Robolectric.buildActivity(CSAQAActivity.class).setup().get();
            page.findViewById(R.id.ask).performClick();
            AskCSAQuestionActivity ask = Robolectric.buildActivity(AskCSAQuestionActivity.class,
                    shadowOf(page).getNextStartedActivity()).setup().get();
            ((EditText) ask.findViewById(R.id.editText_content)).setText(question);
            ask.findViewById(R.id.btn_commit).performClick();
            StandIn.await();
            CSAConversationActivity conversation = Robolectric.buildActivity(CSAConversationActivity.class,
                    shadowOf(ask).getNextStartedActivity()).setup().get();
            StandIn.await();
            assertEquals(question, ((TextView) conversation.findViewById(R.id.txt_content)).getText().toString());
        }

        CSAQAActivity page = Robolectric.buildActivity(CSAQAActivity.class).setup().get();
        StandIn.await();
        ListView list = ((PullToRefreshListView) page.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.list)).getRefreshableView();
        assertEquals(4, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
