/*
 * entry sets the id and auth type on the app's shared UserInfoModel and routes to
 * "pro_apply_entry" with extra_type "我的". It then builds the activity and returns only once the
 * screen shows the declaration as 审核中 with the change button visible. The tests check the
 * in-review screen, that user 22's entry loads without the fetch-failure toast, a change request
 * followed by a resubmit, and that the declaration card opens YoungFarmerApplyActivity filled in
 * and locked.
 */
package com.normetix.business.profarmer;

import static com.ralnora.farmcourses.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fenlenix.farmeraar.StandIn;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.UserInfoModel;
import com.normetix.business.R;
import com.normetix.business.profarmer.view.ProApplyEntryActivity;

import android.widget.EditText;
import android.widget.TextView;

import com.ralnora.farmcourses.Screens;
import com.ralnora.farmcourses.profarmer.view.YoungFarmerApplyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** The declaration entry screen shows the signed-in user's declaration state from the stand-in, and its buttons change it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NormetixApp.class)
public class ProApplyEntryTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    /** The entry of the user (8 and 22: a declaration in review), once both of its requests have answered. */
    private static ProApplyEntryActivity entry(int userId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The user is set directly on the app component's UserInfoModel instead of through a
        // login, so that the screen's requests use this id.
        UserInfoModel user = NormetixApp.getAppComponent().getUserInfo();
        user.setUserId(userId);
        user.setAuthType(1);
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra_type", "我的");
        LPRouter.go(app, "pro_apply_entry", extra);
        Intent next = shadowOf(app).getNextStartedActivity();
        ProApplyEntryActivity page = Robolectric.buildActivity(ProApplyEntryActivity.class, next).setup().get();

        TextView detailStatus = page.findViewById(R.id.txt_detail_status);
        // the screen's two requests answer in either order
        await(() -> "审核中".equals(detailStatus.getText().toString())
                && page.findViewById(R.id.txt_apply_modify).getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void entryShowsTheDeclarationInReview() throws Exception {
        ProApplyEntryActivity page = entry(8);
        // txt_declare_status also shows 审核中, and the frame for the other application is visible.
        assertEquals("审核中", ((TextView) page.findViewById(R.id.txt_declare_status)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.fflayout_other_app).getVisibility());
        assertTrue(page.findViewById(R.id.txt_apply_modify).getVisibility() == View.VISIBLE);
    }

    /** 刘春生's 专业技能型 application in review has its detail, so his entry offers a change too. */
    @Test
    public void aSkilledFarmersEntryInReviewOffersAChange() throws Exception {
        entry(22);
        // The test relies on entry having reached the in-review screen, and then requires the last
        // toast to differ from the message for a failed fetch of the declaration state.
        assertNotEquals("获取用户申报情况失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void askingToChangeMakesItEditableAndSubmittingPutsItInReviewAgain() throws Exception {
        ProApplyEntryActivity page = entry(8);
        TextView status = page.findViewById(R.id.txt_declare_status);
        // Asking for a change moves the status from 审核中 to 已填写, shows the confirm button and hides
        // the change button.
        Screens.tap(page.findViewById(R.id.txt_apply_modify), "申请修改");
        await(() -> "已填写".equals(status.getText().toString()) && page.findViewById(R.id.btn_confirm).getVisibility() == View.VISIBLE);
        assertEquals("申请修改提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.txt_apply_modify).getVisibility());

        Screens.tap(page.findViewById(R.id.btn_confirm), "提交申报");
        // Submitting brings the screen back to 审核中 with the change button shown, so the cycle is
        // 审核中 → 已填写 → 审核中.
        await(() -> "审核中".equals(status.getText().toString()) && page.findViewById(R.id.txt_apply_modify).getVisibility() == View.VISIBLE);
        assertEquals("申报已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDeclarationCardShowsTheApplicationInItsForm() throws Exception {
        ProApplyEntryActivity page = entry(8);
        // The form is started by the entry activity, so the intent comes from the page's shadow.
        page.findViewById(R.id.card_declare).performClick();
        YoungFarmerApplyActivity form = Robolectric.buildActivity(YoungFarmerApplyActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // Each form row holds its own inner R.id.edit, so the lookup is scoped to the row layout
        // first.
        EditText name = form.findViewById(R.id.llayout_name).findViewById(R.id.edit);
        assertEquals("刘大姐", name.getText().toString());
        assertEquals("430121198703152028",
                ((EditText) form.findViewById(R.id.llayout_id_card).findViewById(R.id.edit)).getText().toString());
        // in review: shown, not editable
        assertFalse(name.isEnabled());
    }
}
