/*
 * Covers the community hub's screens under Robolectric, with the seeded farmer signed in before
 * each test. Each test moves between screens by clicking a view and building the next activity
 * from the intent the shadow recorded, and open does the build and the wait for calls together.
 * Pickers started for a result are answered with receiveResult, carrying the picker's own result
 * code and intent. Forum follows are checked both on the search row and in the followed-forum
 * grid. The chat tests run with no chat server, so a sent message ends in a failure toast.
 */
package com.fenlenix.farmeraar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;
import com.fenlenix.farmeraar.activity.shequ.AskExpertSearchTypeActivity;
import com.fenlenix.farmeraar.activity.shequ.ExpertCommuntiyActivity;
import com.fenlenix.farmeraar.activity.shequ.ExpertConsultationActivity;
import com.fenlenix.farmeraar.activity.shequ.SearchPlateActivity;
import com.fenlenix.farmeraar.activity.shequ.SeeMoreQuestionActivity;
import com.fenlenix.farmeraar.bean.SearchTypeBean;
import com.fenlenix.farmeraar.fragment.GroupInfoFragment;
import com.fenlenix.farmeraar.view.EditDialog;
import com.fenlenix.farmeraar.view.TitleBar;
import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnora.farmcourses.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The community page, asking an expert, following forums, its group and contact tabs, the chats they open (no chat server here), picking contacts for a group. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest {
    /**
     * Before each test the rule starts the server and clears the kept token. It stops the server
     * afterwards.
     */
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Before
    public void start() throws Exception {
        StandIn.signIn();
    }

    /**
     * Builds and sets up the screen, then waits until every call and its callbacks are done, so
     * views filled from responses can be read straight away.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StandIn.await();
        return activity;
    }

    /**
     * Joins every text under the title bar into one string, so callers check it with contains
     * rather than equality.
     */
    private static String title(Activity activity) {
        return Screens.texts(activity.findViewById(R.id.tb_title)).toString();
    }

    @Test
    public void opensTheForumsAndTheGroupAndContactTabs() throws Exception {
        CommunityActivity page = open(CommunityActivity.class, null);
        page.findViewById(R.id.rel_expert_comm_shequ).performClick();
        // 更多 on the forums screen opens the hot-question list, which is checked next.
        ExpertCommuntiyActivity forums = open(ExpertCommuntiyActivity.class, shadowOf(page).getNextStartedActivity());
        // 更多 of the hot questions: every question, the most read first
        forums.findViewById(R.id.txt_expert_community_more_hot).performClick();
        SeeMoreQuestionActivity hot = open(SeeMoreQuestionActivity.class, shadowOf(forums).getNextStartedActivity());
        ListView questions = ((PullToRefreshListView) hot.findViewById(R.id.nlv_fragment_course_primary)).getRefreshableView();
        java.util.List<String> read = new java.util.ArrayList<>();
        // Headers and footers are skipped so only question rows are read. Each row is built from
        // the adapter, so rows off screen count too.
        for (int i = questions.getHeaderViewsCount(); i < questions.getAdapter().getCount() - questions.getFooterViewsCount(); i++) {
            read.add(((TextView) questions.getAdapter().getView(i, null, questions).findViewById(R.id.content)).getText().toString());
        }
        // All three questions must come back, ordered by reads with the most read first.
        assertEquals(java.util.List.of("苹果花期遇霜冻怎么补救", "黄瓜苗期徒长怎么控制", "仔猪腹泻怎么预防"), read);

        page.findViewById(R.id.rel_expert_comm_jiaoliu).performClick();
        FarmerCommunityActivity tabs = open(FarmerCommunityActivity.class, shadowOf(page).getNextStartedActivity());
        TabLayout tabRow = tabs.findViewById(R.id.tl_community_type);
        // The tab order is fixed: groups first, contacts second.
        assertEquals("群组", tabRow.getTabAt(0).getText().toString());
        assertEquals("联系人", tabRow.getTabAt(1).getText().toString());
    }

    @Test
    public void askingAnExpertShowsTheIndustrysRecommendedExpertsAndKinds() throws Exception {
        CommunityActivity page = open(CommunityActivity.class, null);
        page.findViewById(R.id.rel_expert_comm_zixun).performClick();
        ExpertConsultationActivity ask = open(ExpertConsultationActivity.class, shadowOf(page).getNextStartedActivity());
        ask.findViewById(R.id.ll_select_plant).performClick();
        Intent pick = shadowOf(ask).getNextStartedActivityForResult().intent;
        // The industry picker is built from the intent started for a result, so its result can be
        // sent back to the ask screen.
        AskExpertSearchTypeActivity industries = open(AskExpertSearchTypeActivity.class, pick);
        GridView grid = industries.findViewById(R.id.type2);
        // Item 1 is checked before the click, so the pick that follows is known to be 蔬菜.
        assertEquals("蔬菜", ((SearchTypeBean) grid.getAdapter().getItem(1)).getName()); // 种植业's second
        grid.performItemClick(null, 1, 1);
        shadowOf(ask).receiveResult(pick, shadowOf(industries).getResultCode(), shadowOf(industries).getResultIntent());
        // Handing back the result starts the load of that industry's recommended experts, so await
        // comes before the grid is read.
        StandIn.await();
        assertTrue(Screens.texts(ask.findViewById(R.id.mygridview)).containsAll(java.util.List.of("孙专家", "李专家")));

        ask.findViewById(R.id.ll_select_type).performClick();
        // The kind list is a popup window rather than a dialog, so it is found through the shadow
        // application's latest popup.
        ListView kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_standardized_pop);
        assertEquals("番茄", kinds.getAdapter().getItem(1));
        // Clicking position 1 writes its name, 番茄, into the type field and needs no network call.
        kinds.performItemClick(null, 1, 1);
        assertEquals("番茄", ((TextView) ask.findViewById(R.id.tv_select_type)).getText().toString());
    }

    @Test
    public void aQuestionAskedOfNoExpertOpensItsConversationReadyForReplies() throws Exception {
        ExpertConversationActivity asked = askedOfNoExpert("大棚番茄叶片卷曲是什么原因");
        assertEquals("大棚番茄叶片卷曲是什么原因", ((TextView) asked.findViewById(R.id.txt_content)).getText().toString());
        assertEquals("", ((TextView) asked.findViewById(R.id.tv_userid)).getText().toString()); // no expert yet
        assertEquals(View.VISIBLE, asked.findViewById(R.id.lin).getVisibility()); // the input bar
    }

    @Test
    public void aTextReplySentAfterAPictureLeftUnpickedKeepsItsText() throws Exception {
        ExpertConversationActivity asked = askedOfNoExpert("大棚茄子开花后落花怎么办");
        // The picture tap is made but no picture result is sent back. The text reply that follows
        // must still arrive with its text.
        Screens.tap(asked.findViewById(R.id.img_update_log_picture), "图片"); // no picture picked
        ((EditText) asked.findViewById(R.id.edittext)).setText("棚温白天不要超过三十度");
        Screens.tap(asked.findViewById(R.id.txt_send), "发送");
        StandIn.await();
        ListView replies = asked.findViewById(R.id.listview);
        assertTrue(Screens.texts(replies).toString(), Screens.texts(replies).contains("棚温白天不要超过三十度"));
    }

    /** The conversation that asking the question of no expert from the community page (专家咨询) opens. */
    private static ExpertConversationActivity askedOfNoExpert(String question) throws InterruptedException {
        // No expert is picked before the commit, so the question goes out to no one in particular.
        CommunityActivity page = open(CommunityActivity.class, null);
        Screens.tap(page.findViewById(R.id.rel_expert_comm_zixun), "专家咨询");
        ExpertConsultationActivity ask = open(ExpertConsultationActivity.class, shadowOf(page).getNextStartedActivity());
        ((EditText) ask.findViewById(R.id.editText_content)).setText(question);
        Screens.tap(ask.findViewById(R.id.btn_commit), "提交");
        StandIn.await();
        // The conversation is built from the intent the ask screen started once the commit call
        // and its callback had run.
        return open(ExpertConversationActivity.class, shadowOf(ask).getNextStartedActivity());
    }

    /** The row of the forum that searching its name finds. */
    private static View found(SearchPlateActivity search, String name) throws InterruptedException {
        ((EditText) search.findViewById(R.id.search)).setText(name);
        Screens.tap(search.findViewById(R.id.search_button), "搜索");
        StandIn.await();
        ListView rows = ((PullToRefreshListView) search.findViewById(R.id.tec)).getRefreshableView();
        // The child index equals the header count only while the list starts at position 0, so the
        // first forum row is returned.
        return rows.getChildAt(rows.getHeaderViewsCount());
    }

    /** The follow button's word and the forum's people. */
    private static String shown(View row) {
        // Follow word, then people count, for example "关注 5" for a forum not yet followed that has
        // five people.
        return ((TextView) row.findViewById(R.id.add)).getText() + " " + ((TextView) row.findViewById(R.id.follow)).getText();
    }

    private static java.util.List<String> followed() throws InterruptedException {
        // Opens EditDialog as an activity and returns the texts of its followed grid in display
        // order.
        return Screens.texts(open(EditDialog.class, null).findViewById(R.id.grid_mine));
    }

    @Test
    public void aForumFollowedFromTheSearchIsTheUsers() throws Exception {
        ExpertCommuntiyActivity forums = open(ExpertCommuntiyActivity.class, null);
        // The first tap only focuses the box. The second one starts the search screen for a
        // result.
        Screens.tap(forums.findViewById(R.id.edit_expert_community), ""); // a first touch focuses the box
        Screens.tap(forums.findViewById(R.id.edit_expert_community), "");
        SearchPlateActivity search = open(SearchPlateActivity.class, shadowOf(forums).getNextStartedActivityForResult().intent);
        View row = found(search, "果树");
        assertEquals("关注 5", shown(row));
        Screens.tap(row.findViewById(R.id.add), "关注");
        StandIn.await();
        // Following flips the word to 取消 and raises the count from 5 to 6, and the forum is
        // searched again so the row is rebuilt from fresh data.
        assertEquals("取消 6", shown(found(search, "果树")));
        // The forum just followed shows first in the grid, ahead of the three already followed.
        assertEquals(java.util.List.of("果树", "种植业", "养殖", "社区支持农业"), followed());
    }

    @Test
    public void cancellingAFollowedForumUndoesTheFollow() throws Exception {
        SearchPlateActivity search = open(SearchPlateActivity.class, null);
        View row = found(search, "养殖");
        // 养殖 is already followed by this user. Cancelling drops its count from 8 to 7 and removes
        // it from the grid, leaving two.
        assertEquals("取消 8", shown(row));
        Screens.tap(row.findViewById(R.id.add), "取消");
        StandIn.await();
        assertEquals("关注 7", shown(found(search, "养殖")));
        assertEquals(java.util.List.of("种植业", "社区支持农业"), followed());
    }

    @Test
    public void aGroupOpensItsChatAndItsDetail() throws Exception {
        FarmerCommunityActivity tabs = open(FarmerCommunityActivity.class, null);
        LinearLayout groups = tabs.findViewById(R.id.ll_group_others);
        assertEquals(2, groups.getChildCount()); // the user's own group has no row
        // Only the row's chat-room view starts the chat, so that view is clicked and not the row.
        groups.getChildAt(0).findViewById(R.id.ll_to_chat_room).performClick();

        GroupChatActivity chat = open(GroupChatActivity.class, shadowOf(tabs).getNextStartedActivity());
        assertTrue(title(chat).contains("果树种植交流群"));
        ((TitleBar) chat.findViewById(R.id.tb_title)).getCommit().performClick();
        // The title bar's commit button opens the group detail from the chat.
        GroupDetailMsgActivity detail = open(GroupDetailMsgActivity.class, shadowOf(chat).getNextStartedActivity());
        assertEquals("苹果、梨等果树的栽培与病虫害防治", ((TextView) detail.findViewById(R.id.tv_dis_des)).getText().toString());
        // The member count is shown in brackets, two people for this group.
        assertEquals("(2人)", ((TextView) detail.findViewById(R.id.tv_group_members)).getText().toString());
    }

    @Test
    public void aContactOpensTheChatThatSaysAMessageCannotBeSent() throws Exception {
        FarmerCommunityActivity tabs = open(FarmerCommunityActivity.class, null);
        ListView contacts = tabs.findViewById(R.id.lv_contact_list);
        assertEquals(3, contacts.getAdapter().getCount());
        // The row view built for position 1 is clicked directly, so its own click handler opens
        // the chat.
        contacts.getAdapter().getView(1, null, contacts).performClick();

        ChatToSingleActivity chat = open(ChatToSingleActivity.class, shadowOf(tabs).getNextStartedActivity());
        assertTrue(title(chat).contains("王果农"));
        ((EditText) chat.findViewById(R.id.et_chat_message)).setText("苹果什么时候套袋合适？");
        chat.findViewById(R.id.btn_chat_send).performClick();
        // Only the main looper is idled here, with no wait on the HTTP dispatcher.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("消息发送失败", ShadowToast.getTextOfLatestToast());
        ListView messages = chat.findViewById(R.id.lv_chat_messages);
        // The message stays as item 0 of the list even though sending failed.
        assertEquals("苹果什么时候套袋合适？", messages.getAdapter().getItem(0));
    }

    @Test
    public void aNewGroupListsTheTwoPickedContacts() throws Exception {
        NewTechGroupActivity newGroup = open(NewTechGroupActivity.class, null);
        newGroup.findViewById(R.id.iv_group_member).performClick();
        Intent pick = shadowOf(newGroup).getNextStartedActivityForResult().intent;
        GroupPickContactsActivity picker = open(GroupPickContactsActivity.class, pick);
        ListView contacts = picker.findViewById(R.id.lv_pick_contacts);
        contacts.performItemClick(null, 0, 0);
        // Contacts 0 and 2 are picked, and they must come back in contact-list order, 李专家 then
        // 赵合作社.
        contacts.performItemClick(null, 2, 2);
        ((TitleBar) picker.findViewById(R.id.tb_title)).getCommit().performClick();

        ShadowActivity picked = shadowOf(picker);
        // The picker's own result code and intent are handed back, as the system would deliver
        // them to the new-group screen.
        shadowOf(newGroup).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        GridView members = newGroup.findViewById(R.id.gv_group_members);
        assertEquals(2 + 2, members.getAdapter().getCount()); // and the add and remove cells
        assertEquals("[李专家]", Screens.texts(members.getAdapter().getView(0, null, members)).toString());
        assertEquals("[赵合作社]", Screens.texts(members.getAdapter().getView(1, null, members)).toString());
    }

    @Test
    public void aMemberAddedToAGroupIsListed() throws Exception {
        // Built with the action and group id that the group info fragment uses to open the detail
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailMsgActivity.class)
                .setAction(GroupInfoFragment.MANAGE_GROUP_ACTION).putExtra("groupId", "g1");
        GroupDetailMsgActivity detail = open(GroupDetailMsgActivity.class, intent);
        GridView members = detail.findViewById(R.id.gv_group_members);
        members.getAdapter().getView(2, null, members).performClick(); // the add cell after the two members
        // The add cell starts the contact picker for a result, and its intent is reused to answer
        // it.
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;

        GroupPickContactsActivity picker = open(GroupPickContactsActivity.class, pick);
        ListView contacts = picker.findViewById(R.id.lv_pick_contacts);
        // Contacts already in the group come pre-checked, 0 and 1, so only contact 2 is left to
        // add.
        assertTrue(contacts.isItemChecked(0) && contacts.isItemChecked(1) && !contacts.isItemChecked(2));
        contacts.performItemClick(null, 2, 2);
        ((TitleBar) picker.findViewById(R.id.tb_title)).getCommit().performClick();
        StandIn.await();
        // The commit sends the add call before setting the result, so await comes before the
        // result code is checked.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The result carries no data. The detail screen reloads the members, and the count goes
        // from 2 to 3.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, null);
        StandIn.await();
        assertEquals("(3人)", ((TextView) detail.findViewById(R.id.tv_group_members)).getText().toString());
    }
}
