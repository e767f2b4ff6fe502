/*
 * Opens ArticleDetailActivity the way a post row does: LPRouter.go with route
 * "community_article_detail", post "2" and type "11". The started intent is then taken from the
 * application's shadow and the activity is built from it. The first test checks the post, its like
 * count and its two comments. The second uses open to log in as different accounts and reopen the
 * post, showing that a comment's like is counted for everyone, marked only for the account that
 * gave it, and undone by a second tap. open keeps the last controller in opened so it can tear
 * that page down before building the next.
 */
package com.normetix.business.community;

import static com.normetix.business.community.ArticlePostCommentTest.rowWith;
import static com.ralnora.farmcourses.Screens.await;
import static com.ralnora.farmcourses.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.farmeraar.StandIn;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.R;
import com.normetix.business.community.view.ArticleDetailActivity;
import com.ralnora.farmcourses.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

/** The post detail, opened through the router as a post row opens it, from the stand-in's data; a comment's like, kept for its account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NormetixApp.class, qualifiers = "w360dp-h1600dp")
public class ArticleDetailTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();
    /**
     * The controller of the detail page open built last; null until the first call.
     */
    private ActivityController<ArticleDetailActivity> opened;

    @Test
    public void articleDetailShowsThePostAndItsComments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra_data", "2");
        extra.put("extra_type", "11");
        LPRouter.go(app, "community_article_detail", extra);
        // The route is started from the application context, so the intent is queued on the
        // application's shadow, not on an activity.
        Intent next = shadowOf(app).getNextStartedActivity();
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class, next).setup().get();

        RecyclerView list = page.findViewById(R.id.recycler_list);
        await(() -> list.getAdapter().getItemCount() == 3);
        // A count of 3 does not mean the rows are laid out; texts reads bound views, so the test
        // also waits for position 2, which the tall screen set in @Config lets fit on screen.
        await(() -> list.findViewHolderForAdapterPosition(2) != null);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("王专家", "冬季果树修剪要点",
                "修剪前先看树势，弱树轻剪，旺树缓放，剪口要平滑。", "点赞35",
                "弱树轻剪这点很受用，去年剪重了结果少。", "剪口要不要涂保护剂？", "刘大姐")));
        assertEquals("帖子详情", page.getTitle().toString());
    }

    @Test
    public void aCommentsLikeIsItsAccountsAndItsSecondTapUndoesIt() throws Exception {
        String comment = "弱树轻剪这点很受用，去年剪重了结果少。";
        // Account 1 first sees the comment's count as 点赞3, which is not yet marked liked.
        RecyclerView post = open(1);
        Screens.tap(rowWith(post, comment).findViewById(R.id.txt_praise_count), "点赞3");
        // After the tap the count rises from 3 to 4 and the label switches to the liked form, but
        // only for the account that tapped.
        await(() -> texts(rowWith(post, comment)).contains("已赞4"));
        // Account 8 sees the same count of 4, yet unmarked, so the like is stored per account
        // while the total is shared.
        assertTrue(texts(rowWith(open(8), comment)).contains("点赞4"));
        RecyclerView again = open(1);
        // Back as account 1, the row shows 已赞4 again; a second tap should take it back to 点赞3.
        Screens.tap(rowWith(again, comment).findViewById(R.id.txt_praise_count), "已赞4");
        await(() -> texts(rowWith(again, comment)).contains("点赞3"));
        // A fresh page for account 1 confirms that the undo was kept by the server and not just
        // shown on the old screen.
        assertTrue(texts(rowWith(open(1), comment)).contains("点赞3"));
    }

    /** Post 2's list as the account sees it, opened as a post row opens it (the page opened before is closed). */
    private RecyclerView open(int account) throws Exception {
        ((NormetixApp) RuntimeEnvironment.getApplication()).getNormetixBiz().userLogin(account, "1380000000" + account, false);
        // Logs in first by appending the account number to a fixed phone prefix, so accounts 1 and
        // 8 are different users; then destroys the previous page so at most one detail activity
        // stays alive.
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra_data", "2");
        extra.put("extra_type", "11");
        LPRouter.go(RuntimeEnvironment.getApplication(), "community_article_detail", extra);
        opened = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        RecyclerView list = opened.get().findViewById(R.id.recycler_list);
        // Both conditions must hold before rowWith can find the comment rows.
        await(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        return list;
    }
}
