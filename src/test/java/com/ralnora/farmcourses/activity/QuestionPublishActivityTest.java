/*
 * Tests the ask flow under Robolectric against the server that the rule starts for each test. The
 * first test walks from MainActivity's ask button through QuestionPublishActivity and
 * ExpertActivity twice, passing the expert's result back by hand, then opens
 * ExpertAnswerListActivity for expert user 2 and checks the order and stored fields of the
 * questions. The second posts a question through DataInterface and pulls the answer list with
 * synthesized touches, checking that the new row shows no answer. The third fills the server with
 * experts by raw HTTP and pages through the expert choice to its footer. Server answers are
 * asynchronous, so each step waits with await, or drains requests and idles the main looper.
 */
package com.ralnora.farmcourses.activity;

import static com.ralnora.farmcourses.Screens.await;
import static com.ralnora.farmcourses.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.StandIn;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.ContentEntity;
import com.ralnora.farmcourses.entity.request.AskQuestionAddRequestEntity;
import com.ralnora.farmcourses.entity.response.AskQuestionAddResponseEntity;
import com.ralnora.farmcourses.util.http.AsyncHttpUtil;
import com.ralnora.farmcourses.util.http.DataInterface;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.refresh.RefreshView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The question form from the ask button: an expert chosen, two questions published and listed for that expert;
 * in the expert's list a question he has not answered shows no answer.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionPublishActivityTest {
    /**
     * JUnit wraps each test in this rule; the third test posts experts straight to its address.
     */
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void publishesTwoQuestionsToAChosenExpert() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(1, "13800000001", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears what MainActivity started during setup, so the next intent read is the one the
        // ask button starts.
        shadowOf(main).clearNextStartedActivities();
        for (String title : List.of("葡萄裂果怎么预防", "小麦返青期怎么追肥")) {
            main.findViewById(R.id.btn_add_question).performClick();
            Intent form = shadowOf(main).getNextStartedActivity();
            QuestionPublishActivity page = Robolectric.buildActivity(QuestionPublishActivity.class, form).setup().get();

            page.findViewById(R.id.choose_expert).performClick();
            Intent choose = shadowOf(page).getNextStartedActivity();
            ExpertActivity experts = Robolectric.buildActivity(ExpertActivity.class, choose).setup().get();
            ListView list = experts.findViewById(R.id.refresh_view);
            // Waits for more than two experts to be listed before choosing row 0.
            await(() -> list.getAdapter().getCount() > 2);
            // Clicks row 0 with a view built from the adapter; the expert screen then sets its
            // result and finishes.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            assertTrue(experts.isFinishing());
            // The expert screen was built on its own, so its result is handed to the form by hand,
            // together with the intent that asked for it.
            shadowOf(page).receiveResult(choose, Activity.RESULT_OK, shadowOf(experts).getResultIntent());
            assertEquals("李专家", ((TextView) page.findViewById(R.id.expert_name)).getText().toString());

            // Toggling read_only switches the label to 仅专家回答; this choice is stored as
            // EXPERT_ONLY, as checked at the end.
            page.findViewById(R.id.read_only).performClick();
            assertEquals("仅专家回答", ((TextView) page.findViewById(R.id.read_only)).getText().toString());
            // The location toggle only needs to change the label away from 显示位置; its new text is
            // not fixed.
            page.findViewById(R.id.location).performClick();
            assertNotEquals("显示位置", ((TextView) page.findViewById(R.id.location)).getText().toString());
            ((EditText) page.findViewById(R.id.question_title)).setText(title);
            ((EditText) page.findViewById(R.id.question_content)).setText(title + "，请专家看看要注意什么");
            // Publishing finishes the form once the server answers, and the toast is read after
            // that.
            page.findViewById(R.id.publish_question).performClick();
            await(page::isFinishing);
            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        }

        // the chosen expert's questions list both, open, before the one seeded for him
        Intent intent = new Intent(main, ExpertAnswerListActivity.class).putExtra("expert_user_id", "2");
        ExpertAnswerListActivity answers = Robolectric.buildActivity(ExpertAnswerListActivity.class, intent).setup().get();
        ListView list = ((RefreshView) answers.findViewById(R.id.list_answer)).getRefreshableView();
        await(() -> list.getAdapter().getCount() == 4); // three questions and the footer
        List<String> titles = new ArrayList<>();
        // Reads the first three items, which skips the footer row.
        for (int i = 0; i < 3; i++) {
            titles.add(((ContentEntity) list.getAdapter().getItem(i)).getQuestionTitle());
        }
        assertEquals(List.of("小麦返青期怎么追肥", "葡萄裂果怎么预防", "苹果树叶子发黄怎么办"), titles);
        // Item 0 is the question published second; it carries the expert-only choice, the typed
        // content and no media.
        ContentEntity added = (ContentEntity) list.getAdapter().getItem(0);
        assertEquals("OPEN", added.getQuestionStatus());
        assertEquals("EXPERT_ONLY", added.getPublicStatus());
        assertEquals("小麦返青期怎么追肥，请专家看看要注意什么", added.getContentList().get(0).getQuestionContent());
        assertEquals(0, added.getContentList().get(0).getMediaList().size());
    }

    @Test
    public void aNewQuestionInTheExpertsListShowsNoOtherQuestionsAnswer() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(1, "13800000001", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpertAnswerListActivity.class).putExtra("expert_user_id", "2");
        ExpertAnswerListActivity answers = Robolectric.buildActivity(ExpertAnswerListActivity.class, intent).setup().get();
        RefreshView refresh = answers.findViewById(R.id.list_answer);
        ListView list = refresh.getRefreshableView();
        // The seeded answer in row 0 shows that the list has loaded before anything is added.
        await(() -> "多为缺铁或根系受损，可叶面喷施螯合铁并检查根部。".equals(answerShown(list, 0)));

        // a question put to the expert comes first after a pull to refresh; he has not answered it
        AskQuestionAddRequestEntity question = new AskQuestionAddRequestEntity();
        // Question from user 1 to expert 2, with only the title set, sent through the data layer
        // rather than through the form.
        question.setQuestionUserId(1);
        question.setAnswerUserId(2);
        question.setQuestionTitle("梨树叶片有黑斑");
        // A one-element array, because the anonymous callback cannot assign a local variable.
        boolean[] added = new boolean[1];
        DataInterface.getInstance().askQuestionAdd(answers, question, new HttpResponse2(AskQuestionAddResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                added[0] = true;
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
        await(() -> added[0]);
        // Builds a pull: down at y 10, moves to y 200 and y 400, then up at y 400, 50 ms apart,
        // for RefreshView to refresh on.
        long now = SystemClock.uptimeMillis();
        for (MotionEvent pull : List.of(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0),
                MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 200, 0),
                MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 400, 0),
                MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 100, 400, 0))) {
            list.dispatchTouchEvent(pull);
        }
        // After the refresh the new question sits on top, which pushes the seeded answer down to
        // row 1.
        await(() -> "多为缺铁或根系受损，可叶面喷施螯合铁并检查根部。".equals(answerShown(list, 1)));
        assertEquals("梨树叶片有黑斑", ((TextView) list.getChildAt(0).findViewById(R.id.txt_question_titile)).getText().toString());
        // An empty string, not null: the row and its answer view exist, but no answer is shown.
        assertEquals("", answerShown(list, 0));
    }

    @Test
    public void theExpertChoiceListsEveryPageOfExpertsAndItsFooterIsNoChoice() throws Exception {
        for (int i = 1; i <= 21; i++) { // 23 experts: a full page of 20, then 3
            // Each expert is posted as JSON under user 2 to /ask.expert.add, and each post must
            // return 200 before the screen is opened.
            HttpURLConnection add = (HttpURLConnection) new URL(server.get().address() + "/ask.expert.add").openConnection();
            add.setDoOutput(true);
            add.getOutputStream().write(("{\"userId\": 2, \"expertName\": \"专家" + i + "\", \"subjectNames\": [],"
                    + " \"expertPerformanceMap\": {\"QUESTION_QUANTITY\": \"1\"}}").getBytes(StandardCharsets.UTF_8));
            assertEquals(200, add.getResponseCode());
        }
        MyApplication.getInstance().getNormetixBiz().userLogin(1, "13800000001", false);
        // Built without an intent; the test uses only the expert chooser.
        QuestionPublishActivity page = Robolectric.buildActivity(QuestionPublishActivity.class).setup().get();
        page.findViewById(R.id.choose_expert).performClick();
        ExpertActivity experts = Robolectric.buildActivity(ExpertActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ListView list = experts.findViewById(R.id.refresh_view);
        // Waits until the list holds more than 20 rows.
        await(() -> list.getCount() > 20);
        for (int i = 0; i < 2; i++) { // each page's answer: the list, then its experts' users
            // Each pass waits up to 5 seconds for requests, then runs their callbacks on the main
            // thread.
            AsyncHttpUtil.awaitRequests(5000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        await(() -> {
            // Selects the last row on every poll, so the list keeps reaching its end until the
            // footer reads 没有更多了.
            list.setSelection(list.getCount() - 1);
            return texts(list).contains("没有更多了");
        });
        assertEquals(24, list.getCount()); // and the footer
        // Position 23 is one past the 23 experts at positions 0 to 22.
        list.performItemClick(list.getChildAt(list.getChildCount() - 1), 23, 23); // the footer is no expert
        // A click on the footer gives no choice, so the screen stays open.
        assertFalse(experts.isFinishing());
    }

    /**
     * Returns null when the row or its answer view is not there, so the awaits' equals checks read
     * false instead of throwing.
     */
    private static String answerShown(ListView list, int row) {
        View view = list.getChildAt(row);
        TextView answer = view == null ? null : view.findViewById(R.id.txt_answer_content);
        return answer == null ? null : answer.getText().toString();
    }
}
