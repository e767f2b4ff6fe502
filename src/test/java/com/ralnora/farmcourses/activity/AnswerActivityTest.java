package com.ralnora.farmcourses.activity;

import static com.ralnora.farmcourses.Screens.await;
import static com.ralnora.farmcourses.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.StandIn;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.fragment.WebPageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A question opened from a web page's order: an expert answers it twice and sees both and the question under his answers; another user follows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AnswerActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void anExpertAnswersAQuestionTwice() throws Exception {
        // Signs user 2 in through the business object, with no login screen involved; the answers
        // below are posted as this user.
        MyApplication.getInstance().getNormetixBiz().userLogin(2, "13800000002", false);
        ActivityController<AnswersListActivity> controller = openQuestion();
        AnswersListActivity question = controller.get();
        ListView answers = question.findViewById(R.id.listview_answers_list);
        // Waiting for the existing answer makes sure the list has loaded before anything is
        // posted, so the later count of 4 starts from one answer.
        await(() -> texts(answers).contains("多为缺铁或根系受损，可叶面喷施螯合铁并检查根部。"));

        for (String answer : List.of("先查根系有没有烂根，再补铁。", "补铁后一周内新叶会转绿。")) {
            question.findViewById(R.id.ll_answer).performClick();
            // Clicking ll_answer only records an Intent on the question's shadow.
            // getNextStartedActivity pops that Intent and builds the form from it, so the next
            // pass reads the next click's Intent.
            AnswerActivity form = Robolectric.buildActivity(AnswerActivity.class, shadowOf(question).getNextStartedActivity()).setup().get();
            ((EditText) form.findViewById(R.id.text)).setText(answer);
            form.findViewById(R.id.publish_answer).performClick();
            // The form finishes itself after publishing; waiting for that makes the success toast
            // checked next the latest one.
            await(form::isFinishing);
            assertEquals("发布答案成功", ShadowToast.getTextOfLatestToast());
        }
        // Pausing and resuming the question page makes it fetch its answers again, which is how
        // the two new answers reach the list.
        controller.pause().resume();
        await(() -> answers.getAdapter().getCount() == 4); // three answers and the footer
        assertTrue(texts(answers).toString(), texts(answers).containsAll(List.of("先查根系有没有烂根，再补铁。", "补铁后一周内新叶会转绿。")));

        // under 我的回答 the question shows as answered
        MyAnswerActivity mine = Robolectric.buildActivity(MyAnswerActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.list_my_question);
        // The question appears in the expert's own answer list, and 已回答 beside it marks it as
        // answered.
        await(() -> texts(list).contains("苹果树叶子发黄怎么办"));
        assertTrue(texts(list).toString(), texts(list).contains("已回答"));
    }

    @Test
    public void aFollowedQuestionShowsUnderFollowedQuestions() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(3, "13800000003", false);
        AnswersListActivity question = openQuestion().get();
        question.findViewById(R.id.ll_concern).performClick();
        // The label turns to 取消关注 once the follow is accepted, which is the signal to check the
        // followed list.
        await(() -> "取消关注".equals(((TextView) question.findViewById(R.id.tv_concern)).getText().toString()));

        MyQuestionActivity followed = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        ListView list = followed.findViewById(R.id.list_my_question);
        await(() -> texts(list).contains("苹果树叶子发黄怎么办"));

        question.findViewById(R.id.ll_concern).performClick(); // unfollow
        // Waiting for 关注 to return leaves the question unfollowed for user 3 when the test ends.
        await(() -> "关注".equals(((TextView) question.findViewById(R.id.tv_concern)).getText().toString()));
    }

    @Test
    public void aLikedAnswerCountsUp() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(3, "13800000003", false);
        ListView answers = openQuestion().get().findViewById(R.id.listview_answers_list);
        // More than one row and a row showing 2 mean the answers have loaded; the like below is
        // expected to raise that count to 3.
        await(() -> answers.getChildCount() > 1 && texts(answers).contains("2"));
        answers.getChildAt(0).performClick();
        // The answer page's Intent is read from the application's shadow, not from the question
        // activity's.
        QuestionDetailActivity answer = Robolectric.buildActivity(QuestionDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // On the answer page ll_concern acts as the like control; tv_num moving from 2 to 3
        // confirms one like was counted.
        answer.findViewById(R.id.ll_concern).performClick();
        await(() -> "3".equals(((TextView) answer.findViewById(R.id.tv_num)).getText().toString()));

        // A freshly opened question page must also show 3, so the new count comes back from the
        // server and not only from the answer page.
        ListView again = openQuestion().get().findViewById(R.id.listview_answers_list);
        await(() -> texts(again).contains("3"));
    }

    /** The question page that the discovery web page's order for question 1 opens. */
    private ActivityController<AnswersListActivity> openQuestion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // actionView builds the web page screen's Intent with the title 发现 and the discovery
        // page's address on the server rule.
        ViewWebPage web = Robolectric.buildActivity(ViewWebPage.class,
                ViewWebPage.actionView(app, "发现", server.get().address() + "/h5/find.html")).setup().get();
        WebPageFragment fragment = (WebPageFragment) web.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The X5 WebView wraps a system WebView, reached through getView(); the shadow of that
        // inner view holds the WebViewClient the page installed.
        com.tencent.smtt.sdk.WebView x5 = fragment.getView().findViewById(R.id.web_view);
        android.webkit.WebView page = (android.webkit.WebView) x5.getView();
        // Calling shouldOverrideUrlLoading directly imitates the page following the link, without
        // loading or clicking anything in the HTML.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "normetix://yunketang/question/1");
        // The link may start its activity asynchronously, so peek waits without consuming the
        // Intent that the next line pops.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The controller is returned rather than the activity, so a caller can still drive
        // lifecycle steps such as pause and resume.
        return Robolectric.buildActivity(AnswersListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }
}
