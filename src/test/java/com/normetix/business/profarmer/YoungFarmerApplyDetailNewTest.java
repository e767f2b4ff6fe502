/*
 * Tests the newer declaration detail form, YoungFarmerApplyDetailNewActivity, reaching it the way
 * the app does. openForm routes to the entry page, taps its detail card until the started intent
 * carries the apply detail info, and builds the form from that intent. Rows are looked up by tag
 * in the ProApplyAdapter's data: content reads a row's model, and row scrolls the RecyclerView so
 * that row's view is bound before a tap. Most tests set the signed-in user on the app component
 * before opening, because the server's answers depend on that user. The last test signs in through
 * MyApplication instead, and submits the older application form before opening the detail.
 */
package com.normetix.business.profarmer;

import static com.ralnora.farmcourses.Screens.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.farmeraar.StandIn;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.UserInfoModel;
import com.normetix.business.R;
import com.normetix.business.profarmer.model.ProApplyInfoItemModel;
import com.normetix.business.profarmer.view.ProApplyEntryActivity;
import com.normetix.business.profarmer.view.ProApplyStatementActivity;
import com.normetix.business.profarmer.view.ProApplyTypeListActivity;
import com.normetix.business.profarmer.view.TrainExperienceActivity;
import com.normetix.business.profarmer.view.YoungFarmerApplyDetailNewActivity;
import com.normetix.business.profarmer.view.adapter.ProApplyAdapter;
import com.ralnora.farmcourses.Screens;
import com.ralnora.farmcourses.activity.MainActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.profarmer.view.YoungFarmerApplyActivity;
import com.ralnora.farmcourses.util.tool.AppConfigDataUtil;
import com.yancy.gallerypick.config.GalleryPickActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The newer declaration's detail form: a nationality, a training experience and a picture saved, and shown on reopening; an application's industry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NormetixApp.class)
public class YoungFarmerApplyDetailNewTest {
    /**
     * The rule runs a server for each test; the form's loads, uploads and saves all go to it.
     */
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void theSavedDetailWithAPictureShowsOnReopening() throws Exception {
        // User 1 with auth type 1 is the account whose seeded data fills the top row, the nation
        // and the industry line.
        UserInfoModel user = NormetixApp.getAppComponent().getUserInfo();
        user.setUserId(1);
        user.setAuthType(1);
        YoungFarmerApplyDetailNewActivity form = openForm();
        assertEquals("张农,13800000001,370102198805120041,现代青年农场主", content(form, "detail_top"));
        assertEquals("汉族", content(form, "nation"));

        // Tapping the nation row opens a selector dialog whose options arrive from the server.
        tapRow(form, "nation");
        ListView options = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The wait needs more than three options so that position 3 exists before it is clicked.
        await(() -> options.getAdapter() != null && options.getAdapter().getCount() > 3);
        // The reopened form must later show "苗族", so the option at position 3 in the served list
        // is that nation.
        options.performItemClick(null, 3, 3);
        tapRow(form, "train_experience");
        // The experience row starts TrainExperienceActivity; open checks the started class before
        // building it.
        TrainExperienceActivity training = open(TrainExperienceActivity.class);
        training.<android.widget.EditText>findViewById(R.id.edit_train_experience).setText("2024年 蔬菜种植培训");
        training.findViewById(R.id.btn_confirm).performClick();
        // The wait holds until the form's experience row reads "已填写", so the text typed has come
        // back to the form.
        await(() -> "已填写".equals(content(form, "train_experience")));

        // A small file with fixed bytes serves as the picture; the same bytes are compared later
        // with what the server returns.
        File picture = File.createTempFile("portrait", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        tapRow(form, "avatar_select");
        GalleryPickActivity gallery = open(GalleryPickActivity.class);
        // The gallery page starts its own picker for a result, and answering that request with
        // RESULT_OK and the file's Uri is how the chosen picture reaches the form.
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The form uploads the picture and shows the address it gets back, so the row starts with
        // the server's /appfiles/ path once the upload is done.
        await(() -> content(form, "avatar_select").startsWith(server.get().address() + "/appfiles/"));
        String address = content(form, "avatar_select");
        // Downloading from that address must give back exactly the bytes written, which shows that
        // the server stored the upload.
        try (InputStream in = new URL(address).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }

        ((android.view.ViewGroup) row(form, "detail_confirm")).getChildAt(0).performClick();
        // The form finishes only after its save has been handled, so waiting for isFinishing makes
        // sure the save happened before the reopen.
        await(form::isFinishing);

        // The reopened form loads the detail from the server again, so the three values show they
        // were saved and not just kept in the first form's memory.
        YoungFarmerApplyDetailNewActivity reopened = openForm();
        assertEquals("苗族", content(reopened, "nation"));
        assertEquals(address, content(reopened, "avatar_select"));
        assertEquals("已填写", content(reopened, "train_experience"));
    }

    /** The 产业经营情况 row shows its title and the application's industry (user 1's seeded one). */
    @Test
    public void theIndustryRowShowsItsLine() throws Exception {
        UserInfoModel user = NormetixApp.getAppComponent().getUserInfo();
        user.setUserId(1);
        user.setAuthType(1);
        // Screens.texts collects the visible texts under the row's view, so both the title and the
        // industry line must actually be on screen.
        List<String> shown = Screens.texts(row(openForm(), "industry_info"));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("产业经营情况", "山东省济南市历下区 种植业 蔬菜 30亩")));
    }

    /** Checking 获得证书 lists the certificates under it. */
    @Test
    public void checkingTheCertificateBoxListsTheCertificates() throws Exception {
        UserInfoModel user = NormetixApp.getAppComponent().getUserInfo();
        user.setUserId(1);
        user.setAuthType(1);
        YoungFarmerApplyDetailNewActivity form = openForm();
        // content gives null for a missing tag, so matching "" also proves that the row exists and
        // is empty.
        assertEquals("", content(form, "certification_aquire"));
        // tap checks that the row is on screen and shows "获得证书", then sends a touch to its middle.
        Screens.tap(row(form, "certification_aquire"), "获得证书");
        // After the box is checked, a nation_certification row must exist in the adapter data;
        // null would fail this equality.
        assertEquals("", content(form, "nation_certification"));
    }

    /** From the app's start (which keeps the regions the pickers list), an application made in the entry. */
    @Test
    @Config(application = MyApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
    public void anApplicationMadeInTheEntryShowsItsIndustryInTheDetail() throws Exception {
        // Signs user 21 in through MyApplication, which this test's config makes the application,
        // so the app's start runs as it would for a signed-in user.
        MyApplication.getInstance().getNormetixBiz().userLogin(21, "13800000021", false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity's start fills the app's location cache that the region picker later lists;
        // the activity is torn down once the cache reports data.
        await(() -> AppConfigDataUtil.getDefault().hasAppCacheLocationInfo(main.get()));
        main.pause().stop().destroy();
        // Drops the intents that main started, so the next open reads the entry page's intent and
        // not one left over from main.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra_type", "我的");
        LPRouter.go(RuntimeEnvironment.getApplication(), "pro_apply_entry", extra);
        ProApplyEntryActivity entry = open(ProApplyEntryActivity.class);
        // The declare status shows "未填写" only after the server has answered that user 21 has no
        // declaration, and the card is tapped by that text.
        await(() -> "未填写".equals(((TextView) entry.findViewById(R.id.txt_declare_status)).getText().toString()));
        Screens.tap(entry.findViewById(R.id.card_declare), "未填写");
        // Each page in the chain is built from the intent the previous tap started, so a tap that
        // opens nothing fails in open.
        Screens.tap(open(ProApplyStatementActivity.class).findViewById(R.id.btn_confirm), "我已阅读，开始申报");
        Screens.tap(open(ProApplyTypeListActivity.class).findViewById(R.id.txt_young_farmer), "现代青年农场主");
        YoungFarmerApplyActivity form = open(YoungFarmerApplyActivity.class);
        ((EditText) form.findViewById(R.id.llayout_name).findViewById(R.id.edit)).setText("王小禾");
        ((EditText) form.findViewById(R.id.llayout_id_card).findViewById(R.id.edit)).setText("370102198805120041");
        Screens.tap(form.findViewById(R.id.llayout_sex), "性别");
        // The sex row's dialog is confirmed with its preset choice.
        ok();
        Screens.tap(form.findViewById(R.id.llayout_education), "文化程度");
        pick(2);
        Screens.tap(form.findViewById(R.id.llayout_industry_region), "产业所在地");
        // The region picker has three levels and takes the first entry at each; the final
        // assertion shows these resolve to "山东省济南市历下区".
        pick(0, 0, 0);
        Screens.tap(form.findViewById(R.id.llayout_main_industry), "从事产业");
        // The industry picker has two levels, a type and then a product; the first of each appears
        // as "种植业 粮食" in the industry line.
        pick(0, 0);
        ((EditText) form.findViewById(R.id.llayout_soil_area).findViewById(R.id.edit)).setText("45");
        Screens.tap(form.findViewById(R.id.llayout_person_type), "人员类别");
        pick(0);
        // Confirming asks again in a dialog, and only after ok the application is submitted; the
        // toast shows that the server accepted it.
        Screens.tap(form.findViewById(R.id.btn_confirm), "确定");
        ok();
        await(() -> "申请已提交，请耐心等候审核".equals(ShadowToast.getTextOfLatestToast()));

        // The detail form of the same user then builds its industry line from the region, industry
        // and the 45 typed as the area.
        assertEquals("山东省济南市历下区 种植业 粮食 45亩", content(openForm(), "industry_info"));
    }

    /** Confirms the dialog on top. */
    private static void ok() {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The click posts its work to the main looper, and idling runs it so that the next step
        // sees the dialog's result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item at each level of the selector dialog on top, as each level comes. */
    private static void pick(int... positions) throws Exception {
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Holds the first item of the level last clicked, so each wait can tell that the list has
        // been replaced by the next level.
        Object[] shown = {null};
        for (int position : positions) {
            // The check compares by identity: for pick(0, 0, 0) the wait after the first click
            // holds until row 0 is a different object, meaning the next level has loaded, and the
            // list is long enough for the position.
            await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position && list.getAdapter().getItem(0) != shown[0]);
            shown[0] = list.getAdapter().getItem(0);
            list.performItemClick(null, position, position);
        }
    }

    /** Opens the declaration entry, taps its detail card once the server has answered, and opens the form it starts. */
    private static YoungFarmerApplyDetailNewActivity openForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra_type", "我的");
        LPRouter.go(app, "pro_apply_entry", extra);
        ProApplyEntryActivity entry = Robolectric.buildActivity(ProApplyEntryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Intent[] next = {null};
        // The card starts the form with the detail info only after the entry has loaded it from
        // the server, so each try taps, takes the started intent and discards one without the
        // extra.
        await(() -> {
            entry.findViewById(R.id.card_detail_info).performClick();
            next[0] = shadowOf(entry).getNextStartedActivity();
            return next[0] != null && next[0].getSerializableExtra("extra_apply_detail_info") != null;
        });
        // The form is built from the accepted intent, whose serialized detail info is what it
        // shows.
        return Robolectric.buildActivity(YoungFarmerApplyDetailNewActivity.class, next[0]).setup().get();
    }

    /**
     * Fails at once when the next started page is not the expected class, so a flow that went
     * elsewhere stops here rather than later.
     */
    private static <T extends Activity> T open(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static List<ProApplyInfoItemModel> rows(YoungFarmerApplyDetailNewActivity form) {
        RecyclerView list = form.findViewById(R.id.recycler_apply_detail);
        // The adapter's data list gives the rows in position order, which row depends on to turn a
        // tag into a position.
        return ((ProApplyAdapter) list.getAdapter()).getData();
    }

    /**
     * Returns the content of the first row with the tag, or null when no row has it.
     */
    private static String content(YoungFarmerApplyDetailNewActivity form, String tag) {
        for (ProApplyInfoItemModel item : rows(form)) {
            if (item.getTag().equals(tag)) {
                return item.getContent();
            }
        }
        return null;
    }

    private static void tapRow(YoungFarmerApplyDetailNewActivity form, String tag) {
        // performClick returns false when the view has no click listener, so this also checks that
        // the row is tappable.
        assertTrue(row(form, tag).performClick());
    }

    private static android.view.View row(YoungFarmerApplyDetailNewActivity form, String tag) {
        RecyclerView list = form.findViewById(R.id.recycler_apply_detail);
        int position = 0;
        // The loop has no bound of its own: an absent tag runs off the end of the list and ends in
        // an IndexOutOfBoundsException from get.
        while (!rows(form).get(position).getTag().equals(tag)) {
            position++;
        }
        // A RecyclerView binds only the positions it lays out, so scrolling and then idling the
        // looper is needed before findViewHolderForAdapterPosition returns a holder.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search in child order that returns the first ListView found, or null.
     */
    private static ListView find(android.view.View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            ListView l = find(((android.view.ViewGroup) v).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return null;
    }
}
