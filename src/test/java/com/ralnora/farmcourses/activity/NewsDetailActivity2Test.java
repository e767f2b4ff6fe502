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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** A news article opened from a web page's order: two comments written there, then listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NewsDetailActivity2Test {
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
    public void commentsTwiceOnAnArticleAndListsThem() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(1, "13800000001", false);
        Application app = RuntimeEnvironment.getApplication();
        ViewWebPage web = Robolectric.buildActivity(ViewWebPage.class,
                ViewWebPage.actionView(app, "发现", server.address() + "/h5/find.html")).setup().get();
        WebPageFragment fragment = (WebPageFragment) web.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        android.webkit.WebView page = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) fragment.getView()
                .findViewById(R.id.web_view)).getView();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "normetix://yunketang/news/101/1");
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity2.class.getName(), open.getComponent().getClassName());
        NewsDetailActivity2 news = Robolectric.buildActivity(NewsDetailActivity2.class, open).setup().get();
        await(() -> texts(news.getWindow().getDecorView()).contains("冬小麦田间管理要点"));
        assertTrue(texts(news.getWindow().getDecorView()).toString().contains("入冬前浇好越冬水，镇压保墒，防止冻害。"));

        for (String comment : List.of("镇压要在晴天中午进行吗？", "我们这里已经封冻了。")) {
            clickText(news, "写评论");
            WriteCommentActivity write = Robolectric.buildActivity(WriteCommentActivity.class,
                    shadowOf(news).getNextStartedActivity()).setup().get();
            ((EditText) write.findViewById(R.id.et_comment)).setText(comment);
            write.findViewById(R.id.tv_send).performClick();
            await(write::isFinishing);
            assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        }

        news.findViewById(R.id.comment_list_btn).performClick();
        CommentsListActivity comments = Robolectric.buildActivity(CommentsListActivity.class,
                shadowOf(news).getNextStartedActivity()).setup().get();
        ListView list = comments.findViewById(R.id.new_comment_list);
        await(() -> texts(list).containsAll(List.of("镇压要在晴天中午进行吗？", "我们这里已经封冻了。", "土壤封冻前浇完就行。")));
    }

    private static void clickText(android.app.Activity activity, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
