/*
 * Logs in as account 1, opens post 1's detail through the router, and sends two comments from the
 * comment page opened by the detail's bottom tool bar. For each comment the test builds
 * ArticlePostCommentActivity from the intent the detail started, types the text, sends it and
 * waits for that page to finish. The same detail list is then expected to grow from 2 to 4 rows
 * without reopening. A like on one new comment shows on that comment alone, both on the live list
 * and on a freshly opened detail. rowWith is shared with ArticleDetailTest.
 */
package com.normetix.business.community;

import static com.ralnora.farmcourses.Screens.await;
import static com.ralnora.farmcourses.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.farmeraar.StandIn;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.R;
import com.normetix.business.community.view.ArticleDetailActivity;
import com.normetix.business.community.view.ArticlePostCommentActivity;
import com.ralnora.farmcourses.app.MyApplication;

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

/** The post's 评论 button opens the comment page; two comments sent there show under the post, and a like lands on the one liked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ArticlePostCommentTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void twoCommentsShowUnderThePost() throws Exception {
        // The login has to happen before the detail opens, so that the comments and the like
        // belong to account 1.
        MyApplication.getInstance().getNormetixBiz().userLogin(1, "13800000001", false);
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra_data", "1");
        LPRouter.go(app, "community_article_detail", extra);
        ArticleDetailActivity post = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = post.findViewById(R.id.recycler_list);
        // Post 1 starts with 2 items in its list before any comment is sent.
        await(() -> list.getAdapter().getItemCount() == 2);

        for (String comment : List.of("草帘要盖到几点揭开？", "棚内湿度大怎么办？")) {
            ((ViewGroup) post.findViewById(R.id.bottom_tool_bar)).getChildAt(1).performClick();
            // Child 1 of bottom_tool_bar is the comment button, as the class check below confirms;
            // the detail activity starts the page, so the intent is read from its shadow.
            Intent next = shadowOf(post).getNextStartedActivity();
            assertEquals(ArticlePostCommentActivity.class.getName(), next.getComponent().getClassName());
            ArticlePostCommentActivity page = Robolectric.buildActivity(ArticlePostCommentActivity.class, next).setup().get();
            assertEquals("评论", page.getTitle().toString());
            ((EditText) page.findViewById(R.id.edit_content)).setText(comment);
            page.findViewById(R.id.btn_send).performClick();
            // Sending completes asynchronously; the page finishes only after it has been answered,
            // and then the success toast can be read.
            await(page::isFinishing);
            assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        }
        // The original list, never rebuilt, must reach 4 items, so the detail refreshes itself
        // once the comment pages close.
        await(() -> list.getAdapter().getItemCount() == 4);
        await(() -> list.findViewHolderForAdapterPosition(3) != null);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("草帘要盖到几点揭开？", "棚内湿度大怎么办？",
                "夜里温度低的时候要不要加盖草帘？", "评论6")));

        // Likes only the second new comment, so the other one can show that it was untouched.
        rowWith(list, "棚内湿度大怎么办？").findViewById(R.id.txt_praise_count).performClick();
        await(() -> texts(rowWith(list, "棚内湿度大怎么办？")).contains("已赞1"));
        LPRouter.go(app, "community_article_detail", extra);
        RecyclerView again = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get().findViewById(R.id.recycler_list);
        // Waits for the item count and also for a bound row, because rowWith returns null until
        // the row is laid out.
        await(() -> again.getAdapter().getItemCount() == 4 && rowWith(again, "草帘要盖到几点揭开？") != null);
        assertTrue(texts(rowWith(again, "棚内湿度大怎么办？")).contains("已赞1"));
        // The comment that was not liked still shows 点赞0 on the fresh page.
        assertTrue(texts(rowWith(again, "草帘要盖到几点揭开？")).contains("点赞0"));
    }

    /** The list's row that shows the text. */
    static View rowWith(RecyclerView list, String text) {
        // Scans only the list's attached child views, not its adapter positions, and returns the
        // first row whose texts contain the text, or null when none does.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
