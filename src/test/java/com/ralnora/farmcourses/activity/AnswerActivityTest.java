package com.ralnora.farmcourses.activity;

import static com.ralnora.farmcourses.Screens.await;
import static com.ralnora.farmcourses.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.fragment.WebPageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** An expert opens a question from a web page's order, answers it twice, and sees both and the question under his answers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AnswerActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("farmcourses.server", server.address());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anExpertAnswersAQuestionTwice() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(2, "13800000002", false);
        Application app = RuntimeEnvironment.getApplication();
        ViewWebPage web = Robolectric.buildActivity(ViewWebPage.class,
                ViewWebPage.actionView(app, "发现", server.address() + "/h5/find.html")).setup().get();
        WebPageFragment fragment = (WebPageFragment) web.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        com.tencent.smtt.sdk.WebView x5 = fragment.getView().findViewById(R.id.web_view);
        android.webkit.WebView page = (android.webkit.WebView) x5.getView();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "normetix://yunketang/question/1");
        await(() -> shadowOf(app).peekNextStartedActivity() != null || shadowOf(web).peekNextStartedActivity() != null);
        Intent open = shadowOf(web).peekNextStartedActivity() != null ? shadowOf(web).getNextStartedActivity()
                : shadowOf(app).getNextStartedActivity();
        ActivityController<AnswersListActivity> controller = Robolectric.buildActivity(AnswersListActivity.class, open).setup();
        AnswersListActivity question = controller.get();
        ListView answers = question.findViewById(R.id.listview_answers_list);
        await(() -> texts(answers).contains("多为缺铁或根系受损，可叶面喷施螯合铁并检查根部。"));

        for (String answer : List.of("先查根系有没有烂根，再补铁。", "补铁后一周内新叶会转绿。")) {
            question.findViewById(R.id.ll_answer).performClick();
            AnswerActivity form = Robolectric.buildActivity(AnswerActivity.class, shadowOf(question).getNextStartedActivity()).setup().get();
            ((EditText) form.findViewById(R.id.text)).setText(answer);
            form.findViewById(R.id.publish_answer).performClick();
            await(form::isFinishing);
            assertEquals("发布答案成功", ShadowToast.getTextOfLatestToast());
        }
        controller.pause().resume();
        await(() -> answers.getAdapter().getCount() == 4); // three answers and the footer
        assertTrue(texts(answers).toString(), texts(answers).containsAll(List.of("先查根系有没有烂根，再补铁。", "补铁后一周内新叶会转绿。")));

        // under 我的回答 the question shows as answered
        MyAnswerActivity mine = Robolectric.buildActivity(MyAnswerActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.list_my_question);
        await(() -> texts(list).contains("苹果树叶子发黄怎么办"));
        assertTrue(texts(list).toString(), texts(list).contains("已回答"));
    }
}
