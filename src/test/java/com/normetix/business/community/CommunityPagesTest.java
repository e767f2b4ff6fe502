/*
 * Each test logs in as account 1 in setUp and opens its screens from the intents that LPRouter
 * queues on the application's shadow. The first test writes a post in the "community_post_article"
 * editor, forwards post "2" through the "community_post_comment" route, and then waits until both
 * texts appear in the "community_self_info" list. The second routes "web_view" with WebViewParams
 * for a page on the running server and checks the title and the loaded URL.
 */
package com.normetix.business.community;

import static com.ralnora.farmcourses.Screens.await;
import static com.ralnora.farmcourses.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import com.fenlenix.farmeraar.StandIn;
import com.normetix.apt.LPRouter;
import com.normetix.business.R;
import com.normetix.business.cloudservice.model.viewmodel.WebViewParams;
import com.normetix.business.cloudservice.view.WebViewActivity;
import com.normetix.business.community.model.CommunityArticlePostViewModel;
import com.normetix.business.community.view.ArticlePostCommentActivity;
import com.normetix.business.community.view.CommunityPostArticleActivity;
import com.normetix.business.community.view.CommunitySelfInfoActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

/** The community routes' pages: a post written in the editor and a forward show under 我的社区; a web page route shows its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CommunityPagesTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so both tests act as account 1.
        MyApplication.getInstance().getNormetixBiz().userLogin(1, "13800000001", false);
    }

    @Test
    public void aPostAndAForwardShowUnderMyCommunity() throws Exception {
        // The whole view model is passed as extra_data, and its userID matches the account logged
        // in by setUp.
        CommunityArticlePostViewModel post = new CommunityArticlePostViewModel();
        post.postType = 21;
        post.postMode = 11;
        post.userID = 1;
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra_data", post);
        LPRouter.go(app, "community_post_article", extra);
        CommunityPostArticleActivity editor = Robolectric.buildActivity(CommunityPostArticleActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("发贴", editor.getTitle().toString());
        ((EditText) editor.findViewById(R.id.edit_content)).setText("今天大棚里的番茄开始转色了。");
        editor.findViewById(R.id.btn_send).performClick();
        // The post is sent asynchronously; once the editor finishes, the latest toast must be the
        // publish success message.
        await(editor::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // a forward of another's post (the post screen's 转发) is a post of the user's too
        HashMap<String, Object> forward = new HashMap<>();
        forward.put("extra_data", "2");
        // With extra_post_type 1 the comment page works as a forward: its title is 转发 and it
        // reports 转发成功 instead of the comment texts.
        forward.put("extra_post_type", 1);
        LPRouter.go(app, "community_post_comment", forward);
        ArticlePostCommentActivity transpond = Robolectric.buildActivity(ArticlePostCommentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("转发", transpond.getTitle().toString());
        ((EditText) transpond.findViewById(R.id.edit_content)).setText("修剪的要点转给大家看看。");
        transpond.findViewById(R.id.btn_send).performClick();
        await(transpond::isFinishing);
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());

        // The route takes no extras; the page shows the logged-in user's own posts.
        LPRouter.go(app, "community_self_info");
        CommunitySelfInfoActivity mine = Robolectric.buildActivity(CommunitySelfInfoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("我的社区", mine.getTitle().toString());
        // Awaited because the list loads asynchronously after setup.
        await(() -> texts(mine.findViewById(R.id.recycler_list)).containsAll(List.of("今天大棚里的番茄开始转色了。", "修剪的要点转给大家看看。")));
        // Checked only after the await, so the absent text cannot pass merely because the list has
        // not loaded yet.
        assertFalse(texts(mine.findViewById(R.id.recycler_list)).contains("今年的草莓大棚温度控制在多少合适？白天二十五度左右，夜里不低于八度。"));
    }

    @Test
    public void theWebViewRouteShowsItsPage() {
        // The URL is built from the running server's address, so the page is served by that
        // server.
        String page = server.get().address() + "/h5/invite_friends.html";
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra_data", new WebViewParams.Maker().setUrl(page).setTitle("邀请好友").make());
        LPRouter.go(app, "web_view", extra);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("邀请好友", web.getTitle().toString());
        WebView view = web.findViewById(R.id.web_view);
        // startsWith leaves room for a query the web view adds, like the deviceId that
        // WebViewFragmentTest checks.
        assertTrue(view.getUrl(), view.getUrl().startsWith(page));
    }
}
