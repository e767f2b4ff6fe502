package com.ralnora.farmcourses.activity;

import static com.ralnora.farmcourses.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.ContentEntity;
import com.ralnora.farmcourses.widget.refresh.RefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** The question form from the ask button: an expert chosen, two questions published and listed for that expert. */
@RunWith(RobolectricTestRunner.class)
public class QuestionPublishActivityTest {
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
    public void publishesTwoQuestionsToAChosenExpert() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(1, "13800000001", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        for (String title : List.of("葡萄裂果怎么预防", "小麦返青期怎么追肥")) {
            main.findViewById(R.id.btn_add_question).performClick();
            Intent form = shadowOf(main).getNextStartedActivity();
            QuestionPublishActivity page = Robolectric.buildActivity(QuestionPublishActivity.class, form).setup().get();

            page.findViewById(R.id.choose_expert).performClick();
            Intent choose = shadowOf(page).getNextStartedActivity();
            ExpertActivity experts = Robolectric.buildActivity(ExpertActivity.class, choose).setup().get();
            ListView list = experts.findViewById(R.id.refresh_view);
            await(() -> list.getAdapter().getCount() > 2);
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            assertTrue(experts.isFinishing());
            shadowOf(page).receiveResult(choose, Activity.RESULT_OK, shadowOf(experts).getResultIntent());
            assertEquals("李专家", ((TextView) page.findViewById(R.id.expert_name)).getText().toString());

            page.findViewById(R.id.read_only).performClick();
            assertEquals("仅专家回答", ((TextView) page.findViewById(R.id.read_only)).getText().toString());
            page.findViewById(R.id.location).performClick();
            assertNotEquals("显示位置", ((TextView) page.findViewById(R.id.location)).getText().toString());
            ((EditText) page.findViewById(R.id.question_title)).setText(title);
            ((EditText) page.findViewById(R.id.question_content)).setText(title + "，请专家看看要注意什么");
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
        for (int i = 0; i < 3; i++) {
            titles.add(((ContentEntity) list.getAdapter().getItem(i)).getQuestionTitle());
        }
        assertEquals(List.of("小麦返青期怎么追肥", "葡萄裂果怎么预防", "苹果树叶子发黄怎么办"), titles);
        ContentEntity added = (ContentEntity) list.getAdapter().getItem(0);
        assertEquals("OPEN", added.getQuestionStatus());
        assertEquals("EXPERT_ONLY", added.getPublicStatus());
        assertEquals("小麦返青期怎么追肥，请专家看看要注意什么", added.getContentList().get(0).getQuestionContent());
        assertEquals(0, added.getContentList().get(0).getMediaList().size());
    }
}
