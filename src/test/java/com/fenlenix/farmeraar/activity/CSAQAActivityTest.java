/*
 * Exercises the CSA question flow under Robolectric with a signed-in farmer. The first test asks
 * two questions in turn, each through the questions page, the ask screen and the conversation it
 * opens. The last conversation then takes a reply, and the reply row's head leads to the user's
 * space. A fresh questions page is counted per tab, and the last question is reopened from the
 * waiting tab. The second test builds a conversation directly from an intent and feeds it a
 * gallery video through the content resolver.
 */
package com.fenlenix.farmeraar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;
import com.fenlenix.farmeraar.activity.csa_community.activity.AskCSAQuestionActivity;
import com.fenlenix.farmeraar.activity.csa_community.activity.CSAConversationActivity;
import com.fenlenix.farmeraar.activity.csa_community.activity.CSAQAActivity;
import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnora.farmcourses.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Each question asked from the CSA questions page opens in its conversation, which takes replies (its input bar shows, also
 * when opened again from the list), and the page lists them among those waiting for an answer; a follow-up in the
 * conversation shows under the user's name, whose head opens the user's space; a video picked from the gallery is sent as a
 * video reply.
 */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class CSAQAActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void askedQuestionsOpenAndAreListed() throws Exception {
        // Signing in sets the account whose name, 张农, the reply row and the space screen are
        // expected to show.
        StandIn.signIn();
        CSAConversationActivity conversation = null;
        // Each turn builds a new questions page and ask screen. Only the last conversation is
        // kept, and it receives the reply below.
        for (String question : new String[]{"社区农场的土壤怎么改良好", "会员认养的果树怎么管理"}) {
            CSAQAActivity page = Robolectric.buildActivity(CSAQAActivity.class).setup().get();
            page.findViewById(R.id.ask).performClick();
            AskCSAQuestionActivity ask = Robolectric.buildActivity(AskCSAQuestionActivity.class,
                    shadowOf(page).getNextStartedActivity()).setup().get();
            ((EditText) ask.findViewById(R.id.editText_content)).setText(question);
            ask.findViewById(R.id.btn_commit).performClick();
            StandIn.await();
            // The conversation is built from the intent read after await, so a screen started from
            // the ask call's callback is already recorded.
            conversation = Robolectric.buildActivity(CSAConversationActivity.class,
                    shadowOf(ask).getNextStartedActivity()).setup().get();
            StandIn.await();
            assertEquals(question, ((TextView) conversation.findViewById(R.id.txt_content)).getText().toString());
        }

        // the conversation's head names the question's expert (none yet), its rows their writer
        assertNotEquals("null", ((TextView) conversation.findViewById(R.id.tv_userid)).getText().toString());
        ((EditText) conversation.findViewById(R.id.edittext)).setText("土壤是黏土");
        // The input bar must be visible on a question the user asked before the send tap is made.
        assertTrue(conversation.findViewById(R.id.lin).isShown()); // its input bar
        Screens.tap(conversation.findViewById(R.id.txt_send), "发送");
        StandIn.await();
        ListView replies = conversation.findViewById(R.id.listview);
        int first = replies.getHeaderViewsCount();
        // getChildAt only returns laid-out rows, so the list is scrolled to the first reply and
        // the wait lasts until that row exists. The child index is the adapter position minus the
        // first visible position.
        replies.setSelection(first);
        Screens.await(() -> replies.getChildAt(first - replies.getFirstVisiblePosition()) != null);
        View mine = replies.getChildAt(first - replies.getFirstVisiblePosition());
        assertEquals("张农", ((TextView) mine.findViewById(R.id.tv_userid)).getText().toString());
        // The timestamp must be filled, not the text "null" that an unset value would print.
        assertNotEquals("null", ((TextView) mine.findViewById(R.id.timestamp)).getText().toString());
        mine.findViewById(R.id.iv_userhead).performClick();
        NJPersonalSpaceActivity space = Robolectric.buildActivity(NJPersonalSpaceActivity.class,
                shadowOf(conversation).getNextStartedActivity()).setup().get();
        StandIn.await();
        assertEquals("张农", ((TextView) space.findViewById(R.id.txt_njspace_name)).getText().toString());

        // 已解答 (status 1) and 待解答 (0), where the questions asked wait
        CSAQAActivity page = Robolectric.buildActivity(CSAQAActivity.class).setup().get();
        StandIn.await();
        // Tab 0 lists two answered questions and tab 1 lists three waiting ones, the two asked
        // above among them.
        assertEquals(2, rows(page, 0));
        assertEquals(3, rows(page, 1));

        // opened again from 待解答, the question asked shows its input bar
        Screens.tap(((TabLayout) page.findViewById(R.id.tablayout)).getTabAt(1).view, "待解答");
        // Idling for a second lets the tab slide finish. Drawing the decor view into a 320 by 470
        // bitmap then lays out the waiting list, so its rows exist as children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page slides in as the screen is drawn
        page.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        ListView waiting = list(page, 1); // the newest first
        // The first row after the headers is the newest, which is the second question asked.
        Screens.tap(waiting.getChildAt(waiting.getHeaderViewsCount() - waiting.getFirstVisiblePosition()), "会员认养的果树怎么管理");
        CSAConversationActivity again = Robolectric.buildActivity(CSAConversationActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        StandIn.await();
        assertTrue(again.findViewById(R.id.lin).isShown());
    }

    @Test
    public void aVideoPickedFromTheGalleryIsSentAsAReply() throws Exception {
        StandIn.signIn();
        // The conversation is built directly with a quesId extra instead of through the ask flow.
        CSAConversationActivity conversation = Robolectric.buildActivity(CSAConversationActivity.class,
                new Intent().putExtra("quesId", 42)).setup().get();
        StandIn.await();
        // The permission is granted after the screen is created but before the video tap, which is
        // when the gallery pick is made.
        shadowOf(conversation.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        conversation.findViewById(R.id.img_update_log_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.video_phone).performClick();
        // A row with a display name and a 5000 ms duration is inserted into the shadow MediaStore.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DISPLAY_NAME, "farm.mp4");
        row.put(MediaStore.Video.Media.DURATION, 5000L);
        Uri picked = conversation.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        // Opening and closing the output stream makes a file exist behind the inserted URI.
        conversation.getContentResolver().openOutputStream(picked).close(); // the video's file
        // The URI comes back as the data of a RESULT_OK intent, answering the pick request that
        // the dialog's gallery option started.
        shadowOf(conversation).receiveResult(shadowOf(conversation).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(picked));
        StandIn.await();
        ListView replies = conversation.findViewById(R.id.listview);
        int videos = 0;
        // Each reply row is built from the adapter and counted when its video block is visible.
        // Exactly one such row must exist.
        for (int i = replies.getHeaderViewsCount(); i < replies.getAdapter().getCount(); i++) {
            videos += replies.getAdapter().getView(i, null, replies).findViewById(R.id.rel_video).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, videos);
    }

    /**
     * The fragment index matches the tab index here. The pull-to-refresh wrapper is unwrapped to
     * its inner ListView.
     */
    private static ListView list(CSAQAActivity page, int tab) {
        return ((PullToRefreshListView) page.getSupportFragmentManager().getFragments().get(tab).getView()
                .findViewById(R.id.list)).getRefreshableView();
    }

    private static int rows(CSAQAActivity page, int tab) {
        ListView list = list(page, tab);
        // Headers and footers are subtracted so only question rows count. For example, an adapter
        // of 4 with one header and one footer gives 2.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
