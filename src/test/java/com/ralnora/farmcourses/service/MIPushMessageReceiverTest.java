/*
 * Hands the app's push receiver messages built by hand and checks what follows: an event on the
 * app's EventBus, the screens started, and the arrival and click reports the server of the
 * StandIn.Running rule records. message builds each payload around an action, its data and an id,
 * and reported asks the server whether a report with that id and type is in its log. Reports and
 * page loads are checked by polling, since they come after the receiver returns.
 */
package com.ralnora.farmcourses.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.StandIn;
import com.fenlenix.farmeraar.activity.MyQuestionActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.normetix.business.news.view.NewsTransitActivity;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.Screens;
import com.ralnora.farmcourses.activity.QuestionDetailActivity;
import com.ralnora.farmcourses.activity.MainActivity;
import com.ralnora.farmcourses.course.view.CourseDetailActivity;
import com.ralnora.farmcourses.entity.event.GetNewMsgEventBus;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.ypy.eventbus.EventBus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The push service's messages, handed to the app's receiver as the service would: notices, taps, reports. */
@RunWith(RobolectricTestRunner.class)
public class MIPushMessageReceiverTest {
    /**
     * The server that takes the receiver's reports and answers the pages the tests open.
     */
    @Rule
    public final StandIn.Running server = new StandIn.Running();
    private Application app;
    /**
     * JUnit makes a new test object per test, so each test has its own receiver and notice.
     */
    private final MIPushMessageReceiver receiver = new MIPushMessageReceiver();
    /**
     * Set by onEvent; null until an event comes.
     */
    private GetNewMsgEventBus notice;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    private static MiPushMessage message(String action, String data, String id) {
        MiPushMessage m = new MiPushMessage();
        // The values are put into the JSON as given, with no escaping, so each must be free of
        // quotes and backslashes for the content to stay valid.
        m.setContent("{\"title\":\"农技课堂\",\"custom_content\":{\"messageAction\":\"" + action
                + "\",\"messageDescription\":\"明日有雨雪\",\"messageData\":\"" + data + "\",\"messageId\":\"" + id + "\"}}");
        return m;
    }

    /** Whether the stand-in holds the report of the message with that type (1 arrived, 2 clicked). */
    private boolean reported(String messageId, int type) {
        try {
            // A POST with no body; the answer's content field holds the logged reports.
            HttpURLConnection c = (HttpURLConnection) new URL(server.get().address() + "/gateway/push.message.log.list").openConnection();
            c.setRequestMethod("POST");
            try (InputStream in = c.getInputStream()) {
                JsonElement list = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject().get("content");
                // A missing or non-array content is read as an empty list, which makes the answer
                // false.
                for (JsonElement r : list == null || !list.isJsonArray() ? new JsonArray() : list.getAsJsonArray()) {
                    if (r.getAsJsonObject().get("messageId").getAsString().equals(messageId)
                            && r.getAsJsonObject().get("type").getAsInt() == type) {
                        return true;
                    }
                }
                return false;
            }
        } catch (Exception e) {
            // Any request or parse failure fails the test instead of counting as not reported.
            throw new AssertionError(e);
        }
    }

    /**
     * Public and named onEvent so EventBus delivers GetNewMsgEventBus posts to it while this
     * object is registered.
     */
    public void onEvent(GetNewMsgEventBus event) {
        notice = event;
    }

    @Test
    public void aNoticeReachesItsListenersAndIsReportedArrived() throws Exception {
        // Registered only around the call: the checks right after unregistering rely on the event
        // reaching onEvent during receipt.
        EventBus.getDefault().register(this);
        receiver.onReceivePassThroughMessage(app, message("OPEN_NOTICE", "", "m1"));
        EventBus.getDefault().unregister(this);
        assertEquals("notify", notice.getmMsg());
        assertEquals("明日有雨雪", notice.getmContent());
        // Type 1 is the arrival report.
        Screens.await(() -> reported("m1", 1));
    }

    @Test
    public void aTappedCourseMessageOpensTheMainScreenAndTheCourse() throws Exception {
        receiver.onNotificationMessageClicked(app, message("OPEN_COURSE", "3", "m2"));
        Intent course = shadowOf(app).getNextStartedActivity(); // the last started comes first
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // The message's data becomes the course id, read back as an int.
        assertEquals(3, course.getIntExtra("course_id", 0));
        // The main screen is the next Intent, started before the course.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Type 2 is the click report.
        Screens.await(() -> reported("m2", 2));
    }

    @Test
    public void aTappedArticleMessageOpensTheArticleThroughTheNewsService() throws Exception {
        receiver.onNotificationMessageClicked(app, message("OPEN_ARTICLE", "102", "m3"));
        Intent transit = shadowOf(app).getNextStartedActivity();
        // The article is opened through this screen; it finishes once it has started the article.
        NewsTransitActivity activity = Robolectric.buildActivity(NewsTransitActivity.class, transit).setup().get();
        Screens.await(activity::isFinishing);
        Intent article = shadowOf(activity).getNextStartedActivity();
        // Compared by name, as the class is not imported here.
        assertEquals("com.ralnora.farmcourses.activity.PicNewsDetailActivity", article.getComponent().getClassName());
        assertEquals("102", article.getStringExtra("Id"));
    }

    @Test
    public void aTappedQuestionMessageOpensTheQuestion() throws Exception {
        receiver.onNotificationMessageClicked(app, message("OPEN_QUESTION", "1", "m4"));
        MyQuestionActivity page = Robolectric.buildActivity(MyQuestionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        StandIn.await();
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.list_moment)).getRefreshableView();
        // The question list's row shows the question the message's data points at.
        assertEquals("苹果树叶子发黄怎么办", ((TextView) list.findViewById(R.id.txt_qustion_content_qustion)).getText().toString());
    }

    @Test
    public void aTappedAnswerMessageShowsTheAnswerAndItsQuestion() throws Exception {
        receiver.onNotificationMessageClicked(app, message("OPEN_ANSWER", "2", "m5"));
        QuestionDetailActivity page = Robolectric.buildActivity(QuestionDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView title = page.findViewById(R.id.tv_title);
        // The title is empty until the answer loads.
        Screens.await(() -> title.getText().length() > 0);
        assertEquals("黄瓜白粉病如何防治", title.getText().toString());
        assertEquals("发病初期摘除病叶，通风降湿，可用枯草芽孢杆菌防治。", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("蔬菜专家", ((TextView) page.findViewById(R.id.tv_ispro)).getText().toString()); // answer 2 is 王专家's, of 蔬菜
    }

    @Test
    public void aMessageWithoutContentIsDropped() throws Exception {
        MiPushMessage m = new MiPushMessage();
        // Content without custom_content, so there is no action, data or id to act on.
        m.setContent("{\"title\":\"农技课堂\"}");
        receiver.onNotificationMessageClicked(app, m);
        receiver.onNotificationMessageArrived(app, m);
        assertNull(shadowOf(app).getNextStartedActivity());
        // A dropped message sends no report with an empty id, of either type.
        assertFalse(reported("", 1) || reported("", 2));
        // An empty content is dropped as well.
        m.setContent("");
        receiver.onNotificationMessageClicked(app, m);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
