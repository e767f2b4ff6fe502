/*
 * Tests the ask screen end to end under Robolectric. Each test builds AskToActivity, fills or
 * picks its fields and submits, then waits on StandIn.await for the HTTP calls and their
 * main-thread callbacks. It reads the result back through the same question-list API call the app
 * uses. Pickers that are separate screens are built from the intent the ask screen started, and
 * their result code and intent are handed back with receiveResult. The region picker is a dialog
 * filled from the region database, so tests that use it pack the database first.
 */
package com.fenlenix.farmeraar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;
import com.fenlenix.farmeraar.bean.NJHomeMineListBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.DatabaseUtil;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.ralnora.farmcourses.Screens;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.Call;

/**
 * A question asked on the ask screen is sent, the screen closes, and the question list holds it first; one with a
 * picture, a type and a variety from the type picker and a region from the region picker carries them.
 */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class AskToActivityTest {
    /**
     * Before each test the rule starts a server on a free port, points the app at it through the
     * farmcourses.server property and clears the kept token. It stops the server after the test.
     */
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void askedQuestionIsListed() throws Exception {
        AskToActivity activity = Robolectric.buildActivity(AskToActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_question)).setText("玉米叶片出现褐色斑点");
        // No one signs in for this test. Only the text is set before the commit, and the screen
        // must be finishing once the submit call and its callback are done.
        activity.findViewById(R.id.tv_commit).performClick();
        StandIn.await();
        assertTrue(activity.isFinishing());

        final List<NJHomeMineListBean> page = new ArrayList<>();
        // Page 1 is requested with the arguments in the order shown. The callback only fills page
        // after await has run the call, so page.get(0) is read after that.
        ATFenlenixApi.getQuestionListenen(activity, 1, "quesTime", "30002", "", "-1", "0", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // An error fails the test from inside the callback, instead of leaving page empty
                // and failing later on an index error with no cause.
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                page.add(JsonUtil.parseJsonToBean(response, NJHomeMineListBean.class));
            }
        });
        StandIn.await();
        List<NJHomeMineListBean.ResultBean> questions = page.get(0).getResult();
        // Three questions come back for this query, and the one just asked is first. It carries no
        // pictures because none was attached.
        assertEquals(3, questions.size());
        assertEquals("玉米叶片出现褐色斑点", questions.get(0).getContent());
        assertEquals(0, questions.get(0).getPics().size());
    }

    @Test
    public void aCityWithoutCountiesOffersItsTownsInTheRegionPicker() throws Exception {
        // The region dialog's rows come from the database that packDataBase prepares, so it has to
        // run before the screen is built.
        DatabaseUtil.packDataBase(RuntimeEnvironment.getApplication());
        AskToActivity activity = Robolectric.buildActivity(AskToActivity.class).setup().get();
        activity.findViewById(R.id.tv_select_address).performClick();
        // Tapping a province, a city and then a town works for a city without a county level: the
        // third tap already lists towns, and the three names join into the field's text.
        Screens.pick(ShadowDialog.getLatestDialog().findViewById(R.id.listView), "广东省", "东莞市", "石龙镇");
        assertEquals("广东省东莞市石龙镇", ((TextView) activity.findViewById(R.id.tv_select_address)).getText().toString());
    }

    @Test
    public void askedWithPictureTypeAndRegion() throws Exception {
        // Granted on the shadow application up front, so the picture pick further down passes the
        // storage permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        DatabaseUtil.packDataBase(RuntimeEnvironment.getApplication()); // as the farmer-service page does when it opens
        AskToActivity activity = Robolectric.buildActivity(AskToActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_question)).setText("苹果树叶片卷曲");

        activity.findViewById(R.id.tv_select_address).performClick();
        // Four taps go through province, city, county and street. The county is the level whose
        // code is sent, and the full text is kept as the address.
        Screens.pick(ShadowDialog.getLatestDialog().findViewById(R.id.listView), "山东省", "烟台市", "栖霞市", "庄园街道");

        activity.findViewById(R.id.ll_select_type).performClick();
        ShadowActivity.IntentForResult typePick = shadowOf(activity).getNextStartedActivityForResult();
        SearchTypeActivity types = Robolectric.buildActivity(SearchTypeActivity.class, typePick.intent).setup().get();
        StandIn.await();
        // The picker's fragment at index 1 holds the type list. Clicking the first row's type1
        // view picks it and sets the picker's result code and intent.
        ListView kinds = types.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.type);
        kinds.getAdapter().getView(0, null, kinds).findViewById(R.id.type1).performClick();
        shadowOf(activity).receiveResult(typePick.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        // The variety picker reuses SearchTypeActivity, started from ll_select_plant. Its second
        // fragment shows a grid rather than a list, with the same type1 view in each cell.
        activity.findViewById(R.id.ll_select_plant).performClick();
        ShadowActivity.IntentForResult plantPick = shadowOf(activity).getNextStartedActivityForResult();
        SearchTypeActivity plants = Robolectric.buildActivity(SearchTypeActivity.class, plantPick.intent).setup().get();
        StandIn.await();
        GridView varieties = plants.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.type2);
        varieties.getAdapter().getView(0, null, varieties).findViewById(R.id.type1).performClick();
        shadowOf(activity).receiveResult(plantPick.intent, shadowOf(plants).getResultCode(), shadowOf(plants).getResultIntent());

        // A real 40 by 30 PNG is written to the cache directory, so a picture file exists for the
        // screen to read and send.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "leaf.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        activity.findViewById(R.id.iv_ask_big).performClick();
        // The gallery's answer is built by hand with the SELECTED_PHOTOS extra holding that one
        // path. It answers the request that the picture tap started.
        Intent picked = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(picture.getPath())));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);

        activity.findViewById(R.id.tv_commit).performClick();
        StandIn.await();
        assertTrue(activity.isFinishing());

        final List<String> page = new ArrayList<>();
        // The fourth argument is empty here, where the first test passed 30002. The question just
        // asked still comes back first.
        ATFenlenixApi.getQuestionListenen(activity, 1, "quesTime", "", "", "-1", "0", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                page.add(response);
            }
        });
        StandIn.await();
        NJHomeMineListBean.ResultBean asked = JsonUtil.parseJsonToBean(page.get(0), NJHomeMineListBean.class).getResult().get(0);
        assertEquals("苹果树叶片卷曲", asked.getContent());
        // the region of the county code sent, as the lists read it, with the text sent
        assertEquals("{\"province\":\"山东省\",\"city\":\"烟台市\",\"county\":\"栖霞市\",\"Address\":\"山东省烟台市栖霞市庄园街道\"}", asked.getAddress());
        // The raw response is searched because tags and file are checked as they appear in the
        // JSON. Tags must hold the two picked codes joined by a comma, and a file field must be
        // present.
        assertTrue(page.get(0).contains("\"tags\":\"5001,20011\""));
        assertTrue(page.get(0).contains("\"file\":\""));
    }

    @Test
    public void theTypePickerTurnedShowsEachListOnce() throws Exception {
        // Only the type picker is opened. It is never answered.
        AskToActivity activity = Robolectric.buildActivity(AskToActivity.class).setup().get();
        activity.findViewById(R.id.ll_select_type).performClick();
        org.robolectric.android.controller.ActivityController<SearchTypeActivity> types =
                Robolectric.buildActivity(SearchTypeActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup();
        StandIn.await();
        // recreate runs the full destroy and create cycle, as a rotation does.
        types.recreate(); // the phone is turned
        StandIn.await();
        // The frame must still hold exactly two children, one per list, so the fragments restored
        // from saved state are not added a second time beside new ones.
        assertEquals(2, ((android.view.ViewGroup) types.get().findViewById(R.id.frame)).getChildCount());
    }
}
