/*
 * Tests the comment loop under Robolectric against the rule's server: CommentsListActivity for
 * article 1 shows its seeded comments; the view hinted 写评论… opens WriteCommentActivity; and
 * sending a comment closes the form, shows 评论成功 and adds the comment to the list. The list is
 * found by its id, and the entry field by its hint through a depth-first search, withHint().
 */
package com.ralnora.farmcourses.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlenix.farmeraar.StandIn;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.Screens;
import com.ralnora.farmcourses.app.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An article's comments: the list shows them, its 写评论 opens the form, and 发送 adds one that the list then shows. */
@RunWith(RobolectricTestRunner.class)
public class WriteCommentActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void aCommentWrittenFromTheListIsSentAndListed() throws Exception {
        // Signs in account 7 before the list opens, so the comment is sent by a signed-in account.
        MyApplication.getInstance().getNormetixBiz().userLogin(7, "13800000007", false);
        // The article id is passed as an int extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommentsListActivity.class).putExtra("article_id", 1);
        CommentsListActivity list = Robolectric.buildActivity(CommentsListActivity.class, open).setup().get();
        View comments = list.findViewById(R.id.new_comment_list);
        // The list loads asynchronously, so the test waits for one seeded comment before checking
        // the other.
        Screens.await(() -> Screens.texts(comments).contains("今年冬天冷，修剪推迟到立春前后"));
        assertTrue(Screens.texts(comments).contains("剪口大的枝条记得涂保护剂"));

        // Searches the whole content view for the hint; if nothing matches, withHint returns null
        // and this click throws.
        withHint(list.findViewById(android.R.id.content), "写评论…").performClick();
        Intent form = shadowOf(list).getNextStartedActivity();
        assertEquals(WriteCommentActivity.class.getName(), form.getComponent().getClassName());
        WriteCommentActivity write = Robolectric.buildActivity(WriteCommentActivity.class, form).setup().get();
        ((EditText) write.findViewById(R.id.et_comment)).setText("石灰水刷树干也能防冻");
        write.findViewById(R.id.tv_send).performClick();

        // The form's finishing marks the send's answer; the toast and the list are checked after
        // it.
        Screens.await(write::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The same list view picks up the new comment without the screen being reopened.
        Screens.await(() -> Screens.texts(comments).contains("石灰水刷树干也能防冻"));
    }

    /**
     * Depth-first search, in child order, returning the first TextView whose hint equals the given
     * text; a null hint is compared as empty.
     */
    private static TextView withHint(View view, String hint) {
        if (view instanceof TextView && hint.contentEquals(((TextView) view).getHint() == null ? "" : ((TextView) view).getHint())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
