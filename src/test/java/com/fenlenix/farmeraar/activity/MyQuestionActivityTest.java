/*
 * Opens MyQuestionActivity by questionId and reads its PullToRefreshListView. There the question
 * sits in a header view and the replies follow, so every row position is offset by
 * getHeaderViewsCount. Each network step is followed by StandIn.await before anything is asserted.
 * firstReply scrolls a reply into view so that it has a laid-out child. askersQuestion signs in
 * and opens question 1 under the asker's name. Reopened activities are built from the same intent,
 * so what they show must come back from the server rather than from earlier views.
 */
package com.fenlenix.farmeraar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;
import com.fenlenix.farmeraar.bean.NewReplyBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnora.farmcourses.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A question row opens the question's page: the question at the top, the replies under it (a like on one stays); a
 * reply opens its page. A question the user asked opens the same way, takes replies (under the user's name, role and
 * time), and a reply takes comments, stacked under it with 发表 on screen.
 */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class MyQuestionActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void showsTheQuestionAndItsReplies() throws Exception {
        MyQuestionActivity activity = askersQuestion();

        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.list_moment)).getRefreshableView();
        assertEquals("苹果树叶子发黄怎么办", ((TextView) list.findViewById(R.id.txt_qustion_content_qustion)).getText().toString());
        // Header rows are subtracted so that only reply rows are counted.
        int rows = list.getAdapter().getCount() - list.getHeaderViewsCount();
        assertEquals(1, rows);

        View reply = firstReply(list);
        assertEquals("0", ((TextView) reply.findViewById(R.id.txt_item_question_content_likenum)).getText().toString());
        reply.findViewById(R.id.lin_like).performClick();
        StandIn.await();
        // A second activity built from the same intent must show the like, so the count of 1 has
        // to come from the server and not from the clicked row's view.
        MyQuestionActivity again = Robolectric.buildActivity(MyQuestionActivity.class, activity.getIntent()).setup().get();
        StandIn.await();
        ListView reopened = ((PullToRefreshListView) again.findViewById(R.id.list_moment)).getRefreshableView();
        assertEquals("1", ((TextView) firstReply(reopened).findViewById(R.id.txt_item_question_content_likenum)).getText().toString());
    }

    /** The first reply's row, the list scrolled to it. */
    private static View firstReply(ListView list) throws InterruptedException {
        // ListView creates children only for visible positions. setSelection scrolls to the first
        // reply, and the child index is that position minus getFirstVisiblePosition; with 1 header
        // and first visible 0, the index is 1.
        int first = list.getHeaderViewsCount();
        list.setSelection(first);
        // Screens.await polls until that child exists, because layout after setSelection is not
        // immediate.
        Screens.await(() -> list.getChildAt(first - list.getFirstVisiblePosition()) != null);
        return list.getChildAt(first - list.getFirstVisiblePosition());
    }

    @Test
    public void aReplyOpensItsPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQuestionActivity.class).putExtra("questionId", "1");
        MyQuestionActivity activity = Robolectric.buildActivity(MyQuestionActivity.class, intent).setup().get();
        StandIn.await();

        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.list_moment)).getRefreshableView();
        int first = list.getHeaderViewsCount();
        // Clicks the first reply row, using its adapter position as both the position and the id.
        list.performItemClick(list.getAdapter().getView(first, null, list), first, first);
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReplyDetailsActivity.class.getName(), reply.getComponent().getClassName());
        // The reply travels to the next page as a Parcelable extra under the key bean.
        NewReplyBean.ResultBean bean = reply.getParcelableExtra("bean");
        assertEquals("多为缺铁性黄化，可叶面喷施螯合铁。", bean.getContent());

        ReplyDetailsActivity page = Robolectric.buildActivity(ReplyDetailsActivity.class, reply).setup().get();
        StandIn.await();
        assertTrue(page.findViewById(R.id.txt_item_question_content).isShown());
    }

    @Test
    public void anAskedQuestionTakesRepliesAndItsReplyComments() throws Exception {
        // Signs in before asking, so the new question is posted by a signed-in account.
        StandIn.signIn();
        AskToActivity ask = Robolectric.buildActivity(AskToActivity.class).setup().get();
        ((EditText) ask.findViewById(R.id.et_question)).setText("葡萄叶片背面有霉层");
        ask.findViewById(R.id.tv_commit).performClick();
        StandIn.await();

        // The test expects the question it just asked to be stored under id 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQuestionActivity.class).putExtra("questionId", "3");
        MyQuestionActivity activity = Robolectric.buildActivity(MyQuestionActivity.class, intent).setup().get();
        StandIn.await();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.list_moment)).getRefreshableView();
        assertEquals("葡萄叶片背面有霉层", ((TextView) list.findViewById(R.id.txt_qustion_content_qustion)).getText().toString());
        // The two replies are posted one at a time, and each is awaited so the second request goes
        // out only after the first has been answered.
        for (String reply : new String[]{"可能是霜霉病，注意排湿通风。", "建议发病初期喷施保护性杀菌剂。"}) {
            ((EditText) activity.findViewById(R.id.answer_editText)).setText(reply);
            activity.findViewById(R.id.btn_publish_comment).performClick();
            StandIn.await();
        }
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());
        List<String> row = Screens.texts(firstReply(list));
        // The whole text list is the failure message. The check for "null" catches a missing field
        // that was rendered as that literal string.
        assertTrue(row.toString(), row.containsAll(List.of("张农", "农户")) && !row.contains("null"));

        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(first, null, list), first, first);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        ReplyDetailsActivity page = Robolectric.buildActivity(ReplyDetailsActivity.class, opened).setup().get();
        StandIn.await();
        for (String comment : new String[]{"请问一般喷几次药效果好？", "谢谢，雨后还需要补喷吗？"}) {
            ((EditText) page.findViewById(R.id.answer_editText)).setText(comment);
            Screens.tap(page.findViewById(R.id.btn_publish_comment), "发表");
            StandIn.await();
        }
        // the comments stack under the reply, each shown, and 发表 stays on screen, also on reopening
        ReplyDetailsActivity reopened = Robolectric.buildActivity(ReplyDetailsActivity.class, opened).setup().get();
        StandIn.await();
        for (ReplyDetailsActivity shown : List.of(page, reopened)) {
            LinearLayout comments = shown.findViewById(R.id.lin_reply_details);
            assertEquals(2, comments.getChildCount());
            Screens.tap(shown.findViewById(R.id.btn_publish_comment), "发表");
            // With nothing typed, tapping 发表 must show the 请输入评论 toast instead of posting.
            assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
            // The second comment must have a width and start at or below the first comment's
            // bottom, meaning the comments are stacked rather than overlapped or collapsed.
            assertTrue(comments.getChildAt(1).getWidth() > 0 && comments.getChildAt(1).getTop() >= comments.getChildAt(0).getBottom());
        }
    }

    @Test
    public void theAskersSupplementOnARecycledRowAdoptsNoReply() throws Exception {
        MyQuestionActivity activity = askersQuestion();
        ((EditText) activity.findViewById(R.id.answer_editText)).setText("补充：新叶也开始发黄了。");
        activity.findViewById(R.id.btn_publish_comment).performClick();
        StandIn.await();

        // the expert's reply offers 采纳; the asker's own reply, drawn in that row's recycled view, offers 补充
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.list_moment)).getRefreshableView();
        int first = list.getHeaderViewsCount();
        assertEquals(2, list.getAdapter().getCount() - first);
        // The expert's row is found by its 采纳 label rather than by assuming an order, and own is
        // the other row. With first = 1, if row 1 shows 采纳, then expert is 1 and own is 2.
        int expert = "采纳".equals(huifu(list.getAdapter().getView(first, null, list))) ? first : first + 1;
        int own = expert == first ? first + 1 : first;
        // Passing the expert's view as convertView makes the adapter reuse it for the asker's row,
        // so any state left over from the expert's row would show up here.
        View row = list.getAdapter().getView(own, list.getAdapter().getView(expert, null, list), list);
        assertEquals("补充", huifu(row));
        // 补充 adopts nothing: no reply turns 已采纳, and no adopt request is answered (the stand-in refuses one: 采纳失败)
        ShadowToast.reset();
        row.findViewById(R.id.txt_item_question_huifu).performClick();
        StandIn.await();
        // Redrawing the expert's row must still show 采纳, meaning nothing was adopted.
        assertEquals("采纳", huifu(list.getAdapter().getView(expert, null, list)));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the label of a row's action view, for example 采纳 or 补充.
     */
    private static String huifu(View row) {
        return ((TextView) row.findViewById(R.id.txt_item_question_huifu)).getText().toString();
    }

    /** Question 1 opened by its asker (张农), signed in. */
    private static MyQuestionActivity askersQuestion() throws InterruptedException {
        StandIn.signIn();
        // The accountName extra is set along with questionId so that the page is opened as the
        // asker's own question.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQuestionActivity.class)
                .putExtra("questionId", "1").putExtra("accountName", "张农");
        MyQuestionActivity activity = Robolectric.buildActivity(MyQuestionActivity.class, intent).setup().get();
        StandIn.await();
        return activity;
    }
}
