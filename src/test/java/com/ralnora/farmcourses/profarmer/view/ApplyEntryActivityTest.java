/*
 * Drives the pro-farmer application screens under Robolectric against the server the
 * StandIn.Running rule runs, reading what each page shows after real clicks. Each test logs an
 * account in, then moves screen to screen: a click starts an Intent, and open takes that Intent
 * and builds the activity it names, so every open must follow the click that started it.
 * entryFromMine and typesFromMine chain those steps from the main screen, ok and pick answer the
 * dialog on top, and reach scrolls a control into view before it is used. Every controller built
 * goes into the static screens list, newest first, and tearDown takes them all down after each
 * test.
 */
package com.ralnora.farmcourses.profarmer.view;

import static com.ralnora.farmcourses.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.farmeraar.StandIn;
import com.normetix.apt.LPRouter;
import com.normetix.business.profarmer.model.ProApplyInfoItemModel;
import com.normetix.business.profarmer.view.ProApplyEntryActivity;
import com.normetix.business.profarmer.view.YoungFarmerApplyDetailNewActivity;
import com.normetix.business.profarmer.view.adapter.ProApplyAdapter;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.Screens;
import com.ralnora.farmcourses.activity.MainActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.profarmer.model.FarmerAffirmViewModel;
import com.ralnora.farmcourses.profarmer.view.adapter.FarmerAffirmRecyclerAdapter;
import com.ralnora.farmcourses.util.tool.AppConfigDataUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 我的 → 新型职业农民申请 (the older forms): a young-farmer application submitted and shown with the names of what was picked, in both entries' forms, and a professional one's in the newer entry's; an approved one's detail form filled by scrolling to its rows, saved, reopened with what was picked, committed, and read by the newer entry. */
@RunWith(RobolectricTestRunner.class)
public class ApplyEntryActivityTest {
    /**
     * Gives each test a fresh server for the app's requests; the texts and statuses asserted below
     * are what it answers for the logged-in account.
     */
    @Rule
    public final StandIn.Running server = new StandIn.Running();
    /**
     * Static so the static helpers can add to it; open, entryFromMine and the detail test insert
     * at index 0, so the newest screen is always first.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        // the screens leave the app's event bus, which outlives the test
        for (ActivityController<?> screen : screens) {
            // Lifecycle calls in the order Android makes them; since the list is newest first,
            // later screens go down before the ones that opened them.
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    @Test
    public void aSubmittedApplicationShowsItsStateAndWhatWasSent() throws Exception {
        // Logs in before any screen is built, so every screen below loads this account's data.
        MyApplication.getInstance().getNormetixBiz().userLogin(3, "13800000003", false);
        ApplyTypeListActivity types = typesFromMine();
        types.findViewById(R.id.txt_young_farmer).performClick();
        YoungFarmerApplyActivity form = open(types, YoungFarmerApplyActivity.class);

        edit(form, R.id.llayout_name).setText("王小禾");
        edit(form, R.id.llayout_id_card).setText("370102198805120041");
        form.findViewById(R.id.llayout_sex).performClick();
        // Accepts the sex dialog's preselected choice unchanged; the check after reopening expects
        // it to read 男.
        ok();
        form.findViewById(R.id.llayout_education).performClick();
        // A single-level selector: the third item, which comes back as 高中.
        pick(2);
        form.findViewById(R.id.llayout_industry_region).performClick();
        // Three levels of region, each loaded from the server after the previous pick; the first
        // item at every level.
        pick(0, 0, 0);
        form.findViewById(R.id.llayout_main_industry).performClick();
        // Two levels: the first group, then its second item, which reads back as 蔬菜.
        pick(0, 1);
        edit(form, R.id.llayout_soil_area).setText("30");
        form.findViewById(R.id.llayout_person_type).performClick();
        pick(0);
        form.findViewById(R.id.btn_confirm).performClick();
        // Confirms the submit dialog that btn_confirm opens; only then is the application sent and
        // the toast shown.
        ok();
        await(() -> "申请已提交，请耐心等候审核".equals(ShadowToast.getTextOfLatestToast()));

        // A new main screen and entry, so the status is loaded again from the server rather than
        // kept from the first entry.
        ApplyEntryActivity again = entryFromMine();
        TextView newState = again.findViewById(R.id.txt_declare_status);
        await(() -> "审核中不能修改>>".equals(newState.getText().toString()));
        Screens.tap(again.findViewById(R.id.card_declare), "审核中不能修改>>");
        YoungFarmerApplyActivity sent = open(again, YoungFarmerApplyActivity.class);
        assertEquals("王小禾", edit(sent, R.id.llayout_name).getText().toString());
        assertEquals("370102198805120041", edit(sent, R.id.llayout_id_card).getText().toString());
        // the codes picked come back with the names they stand for
        assertEquals(List.of("男", "高中", "蔬菜", "种养大户"), picked(sent));
        // An application under review opens read-only, with its submit button disabled.
        assertFalse(sent.findViewById(R.id.btn_confirm).isEnabled());

        // the newer entry sees the same application
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra_type", "我的");
        // The router starts the newer entry from the application context, which is why open looks
        // at the application's started Intents before the screen's.
        LPRouter.go(RuntimeEnvironment.getApplication(), "pro_apply_entry", extra);
        ProApplyEntryActivity newer = open(again, ProApplyEntryActivity.class);
        TextView newerState = newer.findViewById(com.normetix.business.R.id.txt_declare_status);
        await(() -> "审核中".equals(newerState.getText().toString())
                && newer.findViewById(com.normetix.business.R.id.txt_apply_modify).getVisibility() == View.VISIBLE);
        // and shows it in the older form with the names of the codes it hands over
        newer.findViewById(com.normetix.business.R.id.card_declare).performClick();
        YoungFarmerApplyActivity shown = open(newer, YoungFarmerApplyActivity.class);
        // The newer entry hands over codes whose names load afterwards, so the rows are empty
        // until then; waiting for none to be empty avoids reading them half filled.
        await(() -> !picked(shown).contains(""));
        assertEquals(List.of("男", "高中", "蔬菜", "种养大户"), picked(shown));
    }

    @Test
    public void aProfessionalApplicationOpenedFromTheNewerEntryShowsTheNamesOfItsCodes() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(22, "13800000022", false);
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra_type", "我的");
        LPRouter.go(RuntimeEnvironment.getApplication(), "pro_apply_entry", extra);
        // No screen is passed: open finds the router's Intent on the application and never reaches
        // the from screen.
        ProApplyEntryActivity newer = open(null, ProApplyEntryActivity.class);
        await(() -> "审核中".equals(((TextView) newer.findViewById(com.normetix.business.R.id.txt_declare_status)).getText().toString()));
        Screens.tap(newer.findViewById(com.normetix.business.R.id.card_declare), "审核中");
        ProfessionalApplyActivity form = open(newer, ProfessionalApplyActivity.class);
        List<String> names = new ArrayList<>();
        // Rebuilt on every poll so the list asserted below holds the last reading, taken once no
        // row is empty.
        await(() -> {
            names.clear();
            for (int row : new int[]{R.id.llayout_sex, R.id.llayout_education, R.id.llayout_employer_type}) {
                names.add(((TextView) form.findViewById(row).findViewById(R.id.detail_text)).getText().toString());
            }
            return !names.contains("");
        });
        assertEquals(List.of("男", "高中", "农民合作社"), names);
    }

    /**
     * With native graphics the layout has real sizes, which reach needs to find the control on
     * screen with a nonzero width and height.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen, drawn as a phone draws it: the form's lower rows fit
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBusinessEntityLeadersFormOffersThePersonCategoriesOfItsType() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(3, "13800000003", false);
        ApplyTypeListActivity types = typesFromMine();
        Screens.tap(types.findViewById(R.id.txt_agriculture_business_entities), "新型农业经营主体带头人");
        YoungFarmerApplyActivity form = open(types, YoungFarmerApplyActivity.class);
        Screens.tap(form.findViewById(R.id.llayout_person_type), "人员类别");
        // The second person category offered for this application type.
        pick(1);
        // Index 3 is the 人员类别 row, the last in the order picked reads.
        assertEquals("农民合作社理事长", picked(form).get(3));
    }

    /** What the form's 性别, 文化程度, 从事产业 and 人员类别 rows show. */
    private static List<String> picked(YoungFarmerApplyActivity form) {
        List<String> picked = new ArrayList<>();
        // The row order is fixed so the lists compared in the tests line up position by position.
        for (int row : new int[]{R.id.llayout_sex, R.id.llayout_education, R.id.llayout_main_industry, R.id.llayout_person_type}) {
            picked.add(((TextView) form.findViewById(row).findViewById(R.id.detail_text)).getText().toString());
        }
        return picked;
    }

    @Test
    public void theApprovedApplicationsDetailIsSavedWithTwoAffirmationsThenCommittedAndSeenByTheNewerEntry() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(7, "13800000007", false);
        ApplyEntryActivity entry = entryFromMine();
        TextView state = entry.findViewById(R.id.txt_detail_status);
        await(() -> "请完善提交>>".equals(state.getText().toString()));
        Screens.tap(entry.findViewById(R.id.card_detail_info), "请完善提交>>");
        YoungFarmerDetailActivity form = open(entry, YoungFarmerDetailActivity.class);
        // Nationality is already filled before any edit.
        assertEquals("汉族", ((TextView) form.findViewById(R.id.llayout_nationality).findViewById(R.id.detail_text)).getText().toString());

        // the form's own rows, looked up before the added entries' rows join the page
        View addAffirmation = form.findViewById(R.id.rlayout_add_affirm_info);
        View experience = form.findViewById(R.id.llayout_training_experience);
        View applyType = form.findViewById(R.id.llayout_applytype);
        View commit = form.findViewById(R.id.btn_commit);
        View save = form.findViewById(R.id.btn_save);
        // Turns the affirmation switch on through its sb_md control; reach first, so the click
        // lands on a control that is laid out and shown.
        reach(form.findViewById(R.id.llayout_pro_farmer_affirm_switch).findViewById(R.id.sb_md)).performClick();
        String[] departments = {"济南市农业农村局", "山东省农业农村厅"};
        // Two passes: level 0 taps the first row of the level list and level 1 the second, each
        // with the department at the same index, giving 初级 then 中级.
        for (int level = 0; level < 2; level++) {
            reach(addAffirmation).performClick();
            AddAffirmInfoActivity affirm = open(form, AddAffirmInfoActivity.class);
            RecyclerView levels = affirm.findViewById(R.id.recycler_level);
            // The three levels come from the server; tap reads the list's child views, so it must
            // wait for them.
            await(() -> levels.getAdapter().getItemCount() == 3);
            // Sent as touch events on the list rather than performClick, so the row is chosen the
            // way a finger would choose it.
            tap(levels, level);
            reach(affirm.findViewById(R.id.llayout_affirm_time)).performClick();
            // Accepts the date dialog's preselected date.
            ok();
            edit(affirm, R.id.llayout_affirm_department).setText(departments[level]);
            // The toolbar's add item stores the entry and returns to the form with it listed.
            menu(affirm, R.id.item_add);
        }
        assertEquals(List.of("初级", "中级"), levels(form));
        RecyclerView affirmations = form.findViewById(R.id.recycler_affirm);
        // Lets the RecyclerView lay out the two new rows before its children are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(2, affirmations.getChildCount());
        // Each added row must be reachable and drawn with a size, not only present in the adapter.
        reach(affirmations.getChildAt(0));
        reach(affirmations.getChildAt(1));

        // append keeps any text the page opens with, so each pass adds to what is already there.
        for (String text : new String[]{"2023年 蔬菜种植培训", "；2024年 农机操作培训"}) {
            reach(experience).performClick();
            AddTrainingExperienceActivity training = open(form, AddTrainingExperienceActivity.class);
            ((EditText) training.findViewById(R.id.edit_info_content)).append(text);
            menu(training, R.id.item_confirm);
        }
        reach(form.findViewById(R.id.llayout_farm_example)).performClick();
        // The first farm example level, which reads back as 县级 after reopening.
        pick(0);
        reach(applyType).performClick();
        // The apply types load behind a progress dialog; ok must wait for the choice dialog that
        // replaces it.
        await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        ok();
        // Only checks that commit can be reached; it is pressed after the form is saved and
        // reopened.
        reach(commit);
        reach(save).performClick();
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // reopened: the entries and the farm level picked come back, and it is committed
        ApplyEntryActivity again = entryFromMine();
        await(() -> "请完善提交>>".equals(((TextView) again.findViewById(R.id.txt_detail_status)).getText().toString()));
        again.findViewById(R.id.card_detail_info).performClick();
        YoungFarmerDetailActivity saved = open(again, YoungFarmerDetailActivity.class);
        assertEquals(List.of("初级", "中级"), levels(saved));
        assertEquals("县级", ((TextView) saved.findViewById(R.id.llayout_farm_example).findViewById(R.id.detail_text)).getText().toString());
        reach(saved.findViewById(R.id.llayout_applytype)).performClick();
        await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        ok();
        // Commit, then ok for its confirmation dialog; the toast and the return to the entry
        // follow.
        reach(saved.findViewById(R.id.btn_commit)).performClick();
        ok();
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // After committing, the detail screen starts the entry screen again.
        Intent next = shadowOf(saved).getNextStartedActivity();
        assertEquals(ApplyEntryActivity.class.getName(), next.getComponent().getClassName());

        ApplyEntryActivity last = entryFromMine();
        TextView committed = last.findViewById(R.id.txt_detail_status);
        await(() -> "已提交>>".equals(committed.getText().toString()));

        // the newer entry reads the same detail
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra_type", "我的");
        LPRouter.go(RuntimeEnvironment.getApplication(), "pro_apply_entry", extra);
        ProApplyEntryActivity newer = open(last, ProApplyEntryActivity.class);
        // A one-slot array because the lambda can only capture effectively final locals.
        Intent[] opened = {null};
        await(() -> {
            // Clicks on every poll: until the detail has loaded, a click may start nothing or
            // start an Intent without the detail extra, and the poll ends only when one carries
            // it.
            newer.findViewById(com.normetix.business.R.id.card_detail_info).performClick();
            opened[0] = shadowOf(newer).getNextStartedActivity();
            return opened[0] != null && opened[0].getSerializableExtra("extra_apply_detail_info") != null;
        });
        // Built here rather than with open, because the Intent has already been taken from the
        // newer entry's started list.
        ActivityController<YoungFarmerApplyDetailNewActivity> screen = Robolectric.buildActivity(YoungFarmerApplyDetailNewActivity.class, opened[0]).setup();
        // Kept at the front so tearDown takes this screen down as well.
        screens.add(0, screen);
        YoungFarmerApplyDetailNewActivity detail = screen.get();
        Map<String, String> shown = new HashMap<>();
        // Keyed by each row's tag, so the checks below do not depend on row order.
        for (ProApplyInfoItemModel row : ((ProApplyAdapter) ((RecyclerView) detail.findViewById(com.normetix.business.R.id.recycler_apply_detail)).getAdapter()).getData()) {
            shown.put(row.getTag(), row.getContent());
        }
        assertEquals("县级", shown.get("model_family_farm"));
        assertEquals("2", shown.get("average_each_year"));
    }

    @Test
    public void theDetailFormOffersEachApplyWayTheServerLists() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(7, "13800000007", false);
        ApplyEntryActivity entry = entryFromMine();
        await(() -> "请完善提交>>".equals(((TextView) entry.findViewById(R.id.txt_detail_status)).getText().toString()));
        Screens.tap(entry.findViewById(R.id.card_detail_info), "请完善提交>>");
        YoungFarmerDetailActivity form = open(entry, YoungFarmerDetailActivity.class);
        // Scrolled into view first, since this row sits low on the form.
        Screens.tap(reach(form.findViewById(R.id.llayout_applytype)), "申请方式");
        // The apply ways load behind a progress dialog; the list is read only once that dialog is
        // no longer on top.
        await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        Screens.pick(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), "单位推荐");
        ok();
        assertEquals("单位推荐", ((TextView) form.findViewById(R.id.llayout_applytype).findViewById(R.id.detail_text)).getText().toString());
    }

    /** The levels of the form's 认定 entries, in their order. */
    private static List<String> levels(YoungFarmerDetailActivity form) {
        List<String> levels = new ArrayList<>();
        RecyclerView list = form.findViewById(R.id.recycler_affirm);
        // Reads the adapter's data, so entries count even when their rows are not laid out.
        for (FarmerAffirmViewModel entry : ((FarmerAffirmRecyclerAdapter) list.getAdapter()).getData()) {
            levels.add(entry.getLevelName());
        }
        return levels;
    }

    /** Opens 新型职业农民申请 from the grid of 我的. */
    private static ApplyEntryActivity entryFromMine() throws Exception {
        // setup takes the screen through create, start and resume.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(0, screen);
        MainActivity main = screen.get();
        main.findViewById(R.id.tab_mine).performClick();
        // The grid is clicked only after the main screen has cached its location info.
        await(() -> AppConfigDataUtil.getDefault().hasAppCacheLocationInfo(main));
        // Drops Intents started while the main screen was set up, so open reads the one the grid
        // click starts.
        shadowOf(main).clearNextStartedActivities();
        ((GridView) main.findViewById(R.id.config_grid)).performItemClick(null, 2, 2);
        return open(main, ApplyEntryActivity.class);
    }

    /** The type list, as an account without an application opens it: 我的's entry, 点击马上申请, then the statement's 开始申报. */
    private static ApplyTypeListActivity typesFromMine() throws Exception {
        ApplyEntryActivity entry = entryFromMine();
        // An account without an application sees this prompt once its status has loaded.
        await(() -> "点击马上申请>>".equals(((TextView) entry.findViewById(R.id.txt_declare_status)).getText().toString()));
        Screens.tap(entry.findViewById(R.id.card_declare), "点击马上申请>>");
        ApplyStatementActivity statement = open(entry, ApplyStatementActivity.class);
        Screens.tap(statement.findViewById(R.id.btn_confirm), "我已阅读，开始申报");
        return open(statement, ApplyTypeListActivity.class);
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Screens started from the application context are recorded on the application, and those
        // started by an activity on that activity; the application is checked first, and the
        // Intents taken are removed from the list.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        next = next != null ? next : shadowOf(from).getNextStartedActivity();
        // Fails here if the click started a different screen; if nothing was started, next is null
        // and the call throws.
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, next).setup();
        screens.add(0, screen);
        return screen.get();
    }

    private static EditText edit(Activity page, int row) {
        // Each form row holds its own edit field, so the field is found inside the row.
        return page.findViewById(row).findViewById(R.id.edit);
    }

    /** Confirms the dialog on top. */
    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, such as closing the dialog or starting a request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item at each level of the selector dialog on top, as each level comes from the server. */
    private static void pick(int... positions) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The selector's list is searched for in the dialog's view tree rather than looked up by
        // id.
        ListView list = find(dialog.getWindow().getDecorView());
        // Holds the first item of the level shown before, so a new level can be told apart from
        // the old one.
        Object[] shown = {null};
        for (int position : positions) {
            // A level counts as loaded once its list has an item at the position and its first
            // item differs from the previous level's; for pick(0, 1) the first pass waits for any
            // item, the second for at least two items and a new first item.
            await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position
                    && list.getAdapter().getItem(0) != shown[0]);
            shown[0] = list.getAdapter().getItem(0);
            list.performItemClick(null, position, position);
        }
        // The last pick must close the dialog, so the number of positions has to match the
        // selector's number of levels.
        assertFalse(dialog.isShowing());
    }

    private static void menu(Activity page, int item) {
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only if the menu handled the item.
        assertTrue(toolbar.getMenu().performIdentifierAction(item, 0));
    }

    /** Scrolls the screen to the control, as a finger moves the form, and checks it is shown with a size. */
    private static View reach(View control) {
        // Finishes pending layout so the control's width and height are current before it asks to
        // be shown.
        shadowOf(Looper.getMainLooper()).idle();
        // immediate is true, so the scrolling parents move without animating; the rectangle is the
        // control's whole area in its own coordinates.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        // isShown checks the control and all its parents are visible, and getGlobalVisibleRect
        // whether any part is on screen; the size checks reject a control that is collapsed.
        assertTrue(control.isShown() && control.getGlobalVisibleRect(shown) && shown.height() > 0 && shown.width() > 0);
        return control;
    }

    private static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        // The row's centre in the list's coordinates, which is what the list's dispatchTouchEvent
        // expects.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down then an up at the same point, 50 ms apart, which the list treats as a tap on that
        // row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static ListView find(View v) {
        // Depth-first through the view tree: the first ListView found, or null if there is none.
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = find(((ViewGroup) v).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return null;
    }
}
