/*
 * Walks the expert pages, starting from ExpertLibraryInfoActivity. Each hop clicks a row or
 * button, takes the Intent recorded on the current activity's shadow with getNextStartedActivity,
 * builds the next activity from it and calls StandIn.await() before reading. The first test opens
 * the first expert and checks ExpertMainInfoActivity's counters against the lists behind them:
 * articles in CreamTextActivity, comments in MoreExpertCommentActivity. The second opens the
 * second expert, asks through ExpertConsultationActivity, checks the resulting
 * ExpertConversationActivity and its 评价 link, then counts the expert's question list.
 */
package com.fenlenix.farmeraar.activity.shequ;

import static com.ralnora.farmcourses.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;
import com.fenlenix.farmeraar.activity.ExpertConversationActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The expert library lists the chief experts; an expert's page counts the expert's articles, questions and comments as their lists show them, and asks that expert: the conversation opens on the question (one 发送/评价 pair, 评价 rating that expert), and the expert's questions list it. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class ExpertMainInfoActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void thePageCountsTheExpertsArticlesQuestionsAndCommentsAsTheirListsShowThem() throws Exception {
        StandIn.signIn();
        ExpertLibraryInfoActivity library = Robolectric.buildActivity(ExpertLibraryInfoActivity.class).setup().get();
        StandIn.await();
        ListView experts = ((PullToRefreshListView) library.findViewById(R.id.expertlv)).getRefreshableView();
        // The click goes to the row view that getView inflates, so the row's own click handling
        // starts the expert page rather than the list's item listener.
        experts.getAdapter().getView(experts.getHeaderViewsCount(), null, experts).performClick();
        ExpertMainInfoActivity page = Robolectric.buildActivity(ExpertMainInfoActivity.class,
                shadowOf(library).getNextStartedActivity()).setup().get();
        StandIn.await();
        // The organization view holds the expert's name on this page; the checks go by what each
        // view shows, whatever its id says.
        assertEquals("李专家", ((TextView) page.findViewById(R.id.organization)).getText().toString());
        // the expert's record as the page reads it: unit, badge and 业绩
        assertEquals("农科院", ((TextView) page.findViewById(R.id.addressunit)).getText().toString());
        assertEquals("首席科学家", ((TextView) page.findViewById(R.id.renzheng)).getText().toString());
        assertTrue(texts(page.findViewById(R.id.yeji)).contains("从事果树栽培研究二十年。"));
        // Each counter is checked again further down against the list it opens: publish "1"
        // against one article row, commentnum "2" against two comment rows and the 评论(2) title.
        assertEquals("1", ((TextView) page.findViewById(R.id.publish)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.asknum)).getText().toString());
        assertEquals("2", ((TextView) page.findViewById(R.id.commentnum)).getText().toString());

        page.findViewById(R.id.publish_article).performClick();
        CreamTextActivity articles = Robolectric.buildActivity(CreamTextActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        StandIn.await();
        ListView rows = ((PullToRefreshListView) articles.findViewById(R.id.pull_list)).getRefreshableView();
        // One article row, matching the publish counter "1" read earlier.
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());

        page.findViewById(R.id.commentmore).performClick();
        MoreExpertCommentActivity comments = Robolectric.buildActivity(MoreExpertCommentActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        StandIn.await();
        // Screens.texts collects the title's texts, and the count in 评论(2) must agree with
        // commentnum on the page.
        assertTrue(texts(comments.findViewById(R.id.title)).contains("评论(2)"));
        ListView shown = ((PullToRefreshListView) comments.findViewById(R.id.lv)).getRefreshableView();
        assertEquals(2, shown.getAdapter().getCount() - shown.getHeaderViewsCount() - shown.getFooterViewsCount());
    }

    @Test
    public void asksTheExpertOfThePage() throws Exception {
        StandIn.signIn();
        ExpertLibraryInfoActivity library = Robolectric.buildActivity(ExpertLibraryInfoActivity.class).setup().get();
        StandIn.await();
        ListView experts = ((PullToRefreshListView) library.findViewById(R.id.expertlv)).getRefreshableView();
        // Two experts are listed; the row at header count + 1 is the second one, whose page is
        // asked here.
        assertEquals(2, experts.getAdapter().getCount() - experts.getHeaderViewsCount() - experts.getFooterViewsCount());
        experts.getAdapter().getView(experts.getHeaderViewsCount() + 1, null, experts).performClick();

        ExpertMainInfoActivity page = Robolectric.buildActivity(ExpertMainInfoActivity.class,
                shadowOf(library).getNextStartedActivity()).setup().get();
        StandIn.await();
        page.findViewById(R.id.askexpert).performClick();
        ExpertConsultationActivity ask = Robolectric.buildActivity(ExpertConsultationActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) ask.findViewById(R.id.editText_content)).setText("番茄果实出现裂果是什么原因");
        // The conversation Intent is read from the consultation screen's shadow only after
        // StandIn.await() returns.
        ask.findViewById(R.id.btn_commit).performClick();
        StandIn.await();

        ExpertConversationActivity conversation = Robolectric.buildActivity(ExpertConversationActivity.class,
                shadowOf(ask).getNextStartedActivity()).setup().get();
        StandIn.await();
        // The conversation must show the question just typed and the second expert's name, 孙专家.
        assertEquals("番茄果实出现裂果是什么原因", ((TextView) conversation.findViewById(R.id.txt_content)).getText().toString());
        assertEquals("孙专家", ((TextView) conversation.findViewById(R.id.tv_userid)).getText().toString());
        // lin is the input bar, which must be visible for this conversation.
        assertEquals(android.view.View.VISIBLE, conversation.findViewById(R.id.lin).getVisibility()); // the input bar
        // one 发送 and one 评价: the pair the conversation binds, none in the question's header
        java.util.List<String> shown = com.ralnora.farmcourses.Screens.texts(conversation.getWindow().getDecorView());
        // Collections.frequency counts exact matches among all texts in the window, so a second 发送
        // or 评价 anywhere, such as in the question's header, makes the count 2.
        assertEquals(1, java.util.Collections.frequency(shown, "发送"));
        assertEquals(1, java.util.Collections.frequency(shown, "评价"));
        // 评价 opens the rating of the page's expert
        conversation.findViewById(R.id.pingjia).performClick();
        android.content.Intent rate = shadowOf(conversation).getNextStartedActivity();
        assertEquals(CommentExpertActivity.class.getName(), rate.getComponent().getClassName());
        // The rating's expertid must equal the "id" extra the consultation screen received. The
        // defaults differ (-1 against 0), so the check cannot pass when both extras are missing.
        assertEquals(ask.getIntent().getIntExtra("id", -1), rate.getIntExtra("expertid", 0));
        // The expert page is still alive, so its question list button is tapped directly without
        // going back through the library.
        page.findViewById(R.id.publicquestion).performClick();
        AskExpertQuestionListActivity asked = Robolectric.buildActivity(AskExpertQuestionListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        StandIn.await();
        ListView questions = ((PullToRefreshListView) asked.findViewById(R.id.expertlv)).getRefreshableView();
        // Two rows: the question asked in this test plus one more.
        assertEquals(2, questions.getAdapter().getCount() - questions.getHeaderViewsCount() - questions.getFooterViewsCount());
    }
}
