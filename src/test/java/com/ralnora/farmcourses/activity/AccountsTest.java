/*
 * Exercises account flows end to end against the server the StandIn.Running rule runs for each
 * test, building each screen from the intent that the previous one started. Helpers keep the order
 * the screens need: type sets an EditText, and next waits on the main looper until a screen starts
 * a given page and returns that intent. signsIn runs the success page's delayed sign-in, and pick
 * walks a region or industry selector level by level. For each SMS step, the test first types a
 * wrong code and waits for the error hint. It then reads the real code from the rule's server with
 * smsCode and types that.
 */
package com.ralnora.farmcourses.activity;

import static com.ralnora.farmcourses.Screens.await;
import static com.ralnora.farmcourses.Screens.tap;
import static com.ralnora.farmcourses.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenlenix.farmeraar.StandIn;
import com.ralnora.farmcourses.R;
import com.normetix.business.user.view.UserRegisterActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.util.UserManager;
import com.ralnora.farmcourses.util.http.AsyncHttpUtil;
import com.ralnora.farmnews.activity.ProtocolActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The account's jobs from their screens: register, reset a forgotten password, bind a phone, the profile on 我的. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Every test gets a fresh running server; smsCode on it returns the code it sent to a phone,
     * or null until one is sent.
     */
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen: the farmer service's question form's 提交 is under a smaller one
    public void aNewUserRegistersWithAnSmsCodeAndIsSignedIn() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView hint = register.findViewById(R.id.phone_number_hint);
        // The first number already has an account, so the register tap only sets the hint and
        // opens no page.
        type(register, R.id.et_phone_number, "13800000001");
        register.findViewById(R.id.tv_register).performClick();
        await(() -> "该手机已被注册".equals(hint.getText().toString()));

        String phone = "13912345678";
        type(register, R.id.et_phone_number, phone);
        register.findViewById(R.id.tv_register).performClick();
        // A new number passes the check and the tap opens SetPasswordActivity; next skips any
        // other page started before it.
        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class,
                next(register, SetPasswordActivity.class)).setup().get();
        password.findViewById(R.id.send_code).performClick();
        // The code exists on the server only after the send request arrives, so the wait orders
        // the send before any code is typed.
        await(() -> server.get().smsCode(phone) != null);
        type(password, R.id.et_password, "secret1");
        type(password, R.id.et_verify_code, "abc");
        password.findViewById(R.id.tv_complete).performClick();
        TextView codeHint = password.findViewById(R.id.tv_code_hint);
        // A wrong code leaves the page open and sets the code hint; the real code is typed only
        // after this is checked.
        await(() -> "验证码错误".equals(codeHint.getText().toString()));

        type(password, R.id.et_verify_code, server.get().smsCode(phone));
        password.findViewById(R.id.tv_complete).performClick();
        // The success page signs in and then opens ModifyPortraitActivity for the new account, and
        // that intent is kept to build the profile.
        Intent edit = signsIn(next(password, SuccessActivity.class), ModifyPortraitActivity.class);
        assertEquals(phone, MyApplication.getInstance().getNormetixBiz().userInfo.getLoginPhone());

        // the profile the app opens shows the new account's fields empty, not "null"
        ModifyPortraitActivity profile = Robolectric.buildActivity(ModifyPortraitActivity.class, edit).setup().get();
        TextView sex = profile.findViewById(R.id.select_sex).findViewById(R.id.detail_text);
        // The sex row fills only after the profile has loaded, so the wait keeps the "null" check
        // from running on a page that is still empty.
        await(() -> !sex.getText().toString().isEmpty());
        assertFalse(texts(profile.findViewById(android.R.id.content)).toString().contains("null"));

        // the new account's profile is empty: the app's start asks for the farmer's region, which the profile then holds
        SetFarmerLocationActivity region = Robolectric.buildActivity(SetFarmerLocationActivity.class,
                next(Robolectric.buildActivity(MainActivity.class).setup().get(), SetFarmerLocationActivity.class)).setup().get();
        region.findViewById(R.id.llayout_location).performClick();
        // Province, city and district are chosen one level at a time, each once its list has
        // loaded.
        pick("河南省", "郑州市", "中原区");
        region.findViewById(R.id.title_bar_btn_right).performClick();
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_question).performClick();
        // Tapping the question tab while the profile has no main industry gives this toast.
        await(() -> "请完善主体产业，方便更好为您推荐专家".equals(ShadowToast.getTextOfLatestToast()));
        // All requests are drained and the looper idled, so every page main started is queued
        // before the check.
        AsyncHttpUtil.awaitRequests(5000);
        shadowOf(Looper.getMainLooper()).idle();
        // None of main's started pages may be the region page again, since the region has now been
        // saved.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(started.getComponent()).contains(SetFarmerLocationActivity.class.getName()));
        }

        // the name saved in the profile it opens is the new account's in the farmer service: its questions there show it
        ModifyPortraitActivity complete = Robolectric.buildActivity(ModifyPortraitActivity.class).setup().get();
        await(() -> texts(complete.findViewById(android.R.id.content)).contains("河南省郑州市中原区"));
        ((EditText) complete.findViewById(R.id.name).findViewById(R.id.edit)).setText("赵新农");
        tap(complete.findViewById(R.id.select_brithday), "出生年月");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(complete.findViewById(R.id.select_main_industry), "主体产业");
        pick("种植业", "蔬菜");
        ((EditText) complete.findViewById(R.id.select_soil_area).findViewById(R.id.edit)).setText("10");
        tap(complete.findViewById(R.id.title_bar_btn_right), "确定");
        // The profile finishes once its save is handled, so the question page is opened only after
        // the new name is stored.
        await(complete::isFinishing);
        tap(main.findViewById(R.id.tab_question), "农技服务");
        // The question tab shows page 2 of the main ViewPager.
        await(() -> ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem() == 2);
        StandIn.await();
        // MainActivityTest.askedInTheFarmerService asks a question on the shown page and gives
        // back what it shows, which must include the name saved in the profile.
        assertTrue(MainActivityTest.askedInTheFarmerService(main, "番茄苗叶子发紫").contains("赵新农"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndSignsIn() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        TextView hint = forget.findViewById(R.id.phone_number_hint);
        type(forget, R.id.et_phone_number, "13912340000");
        forget.findViewById(R.id.tv_next).performClick();
        // A number without an account only sets the hint and opens no page.
        await(() -> "该手机号码不存在".equals(hint.getText().toString()));

        String phone = "13800000001";
        type(forget, R.id.et_phone_number, phone);
        forget.findViewById(R.id.tv_next).performClick();
        ForgetPwdActivity reset = Robolectric.buildActivity(ForgetPwdActivity.class,
                next(forget, ForgetPwdActivity.class)).setup().get();
        reset.findViewById(R.id.send_code).performClick();
        // The code is sent to the account's phone, and the wait makes sure it exists before the
        // wrong one is tried.
        await(() -> server.get().smsCode(phone) != null);
        type(reset, R.id.et_password, "newpass1");
        type(reset, R.id.et_verify_code, "123456"); // the account's old password, not the code
        reset.findViewById(R.id.tv_find_pwd).performClick();
        TextView codeHint = reset.findViewById(R.id.tv_code_hint);
        await(() -> "验证码错误".equals(codeHint.getText().toString()));

        type(reset, R.id.et_verify_code, server.get().smsCode(phone));
        reset.findViewById(R.id.tv_find_pwd).performClick();
        Intent success = next(reset, SuccessActivity.class);
        // The success intent carries the new password, which the success page then signs in with.
        assertEquals("newpass1", success.getStringExtra("password"));
        signsIn(success, MainActivity.class);
        // After signing in, the stored login info holds id "1", the account that owns this phone.
        assertEquals("1", UserManager.getUserLoginInfo(reset).getId());
    }

    @Test
    public void aQqSignInBindsANewPhoneThatThenSignsIn() throws Exception {
        // The bind page gets an open id, an access token and the value 1 under QQWeiXin, as the QQ
        // sign-in would pass them.
        Intent intent = new Intent().putExtra("openId", "qq-open-1").putExtra("accessToken", "t1").putExtra("QQWeiXin", 1);
        PhoneBindActivity bind = Robolectric.buildActivity(PhoneBindActivity.class, intent).setup().get();
        String phone = "13700001111";
        type(bind, R.id.et_phone_number, phone);
        bind.findViewById(R.id.send_code).performClick();
        await(() -> server.get().smsCode(phone) != null);
        type(bind, R.id.et_password, "bind123");
        type(bind, R.id.et_verify_code, "abc");
        bind.findViewById(R.id.tv_complete).performClick();
        TextView codeHint = bind.findViewById(R.id.tv_code_hint);
        await(() -> "验证码错误".equals(codeHint.getText().toString()));

        type(bind, R.id.et_verify_code, server.get().smsCode(phone));
        bind.findViewById(R.id.tv_complete).performClick();
        // Binding signs in and opens MainActivity; a positive user id shows that the app now holds
        // an account.
        next(bind, MainActivity.class);
        assertTrue(MyApplication.getInstance().getUserId() > 0);

        // the bound phone and password sign in
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone_number, phone);
        type(login, R.id.et_login_password, "bind123");
        login.findViewById(R.id.tv_login).performClick();
        await(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(phone, MyApplication.getInstance().getNormetixBiz().userInfo.getLoginPhone());
    }

    @Test
    public void myPageShowsTheProfileSavedAndTheCropsFollowedStayFollowed() throws Exception {
        // userLogin signs user 7 in directly, so the 我的 tab loads that account's profile, points
        // and study time.
        MyApplication.getInstance().getNormetixBiz().userLogin(7, "13800000007", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        TextView name = main.findViewById(R.id.tv_user_name);
        await(() -> "张农".equals(name.getText().toString()));
        // The points and the study time come from separate answers, so both are waited for
        // together.
        await(() -> texts(main.findViewById(R.id.llayout_user_point)).contains("120")
                && texts(main.findViewById(R.id.llayout_my_study_time)).contains("01:02:05"));

        main.findViewById(R.id.img_modify_info).performClick();
        ModifyPortraitActivity profile = Robolectric.buildActivity(ModifyPortraitActivity.class,
                next(main, ModifyPortraitActivity.class)).setup().get();
        TextView sex = profile.findViewById(R.id.select_sex).findViewById(R.id.detail_text);
        // The sex row is filled only after the profile has loaded, and editing before then could
        // be overwritten by the load.
        await(() -> "男".equals(sex.getText().toString()));
        ((EditText) profile.findViewById(R.id.name).findViewById(R.id.edit)).setText("张大农");
        profile.findViewById(R.id.select_sex).performClick();
        AlertDialog sexes = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the sexes list is taken, which the reopened profile shows as "女".
        sexes.getListView().performItemClick(null, 1, 1);
        sexes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        profile.findViewById(R.id.select_industry_region).performClick();
        pick("河南省", "郑州市", "中原区");
        profile.findViewById(R.id.select_main_industry).performClick();
        pick("养殖业", "生猪");
        ((EditText) profile.findViewById(R.id.select_soil_area).findViewById(R.id.edit)).setText("50");
        profile.findViewById(R.id.title_bar_btn_right).performClick();
        await(profile::isFinishing);
        // Closing the profile makes the 我的 page show the new name, so the save reached the server
        // and the page reloaded it.
        await(() -> "张大农".equals(name.getText().toString()));

        ModifyPortraitActivity again = Robolectric.buildActivity(ModifyPortraitActivity.class).setup().get();
        // The main industry is shown as type and product joined by four spaces, and the area row
        // shows 50 next to "头".
        await(() -> texts(again.findViewById(android.R.id.content)).containsAll(
                Arrays.asList("女", "河南省郑州市中原区", "养殖业    生猪", "50", "头")));

        // 关注话题: follow two crops; they are followed when the list opens again
        again.findViewById(R.id.select_concern_group).performClick();
        Intent crops = next(again, ConcernGroupActivity.class);
        ConcernGroupActivity list = Robolectric.buildActivity(ConcernGroupActivity.class, crops).setup().get();
        ListView rows = list.findViewById(R.id.group_list);
        // The list has five crop rows once loaded, and rows 1 and 3 are tapped by their group
        // views.
        await(() -> rows.getChildCount() == 5);
        tap(rows.getChildAt(1).findViewById(R.id.ll_group), "玉米");
        tap(rows.getChildAt(3).findViewById(R.id.ll_group), "关注");
        // After the taps, "取消" stands beside 玉米 and 蔬菜 and "关注" beside the other three crops.
        await(() -> texts(rows).equals(Arrays.asList("小麦", "关注", "玉米", "取消", "水稻", "关注", "蔬菜", "取消", "果树", "关注")));
        // A new list built from the same intent must show the same texts, so the follows were
        // saved and not only changed on screen.
        ListView reopened = Robolectric.buildActivity(ConcernGroupActivity.class, crops).setup().get().findViewById(R.id.group_list);
        await(() -> texts(reopened).equals(texts(rows)));
    }

    @Test
    public void theRegistrationProtocolLinkShowsTheProtocol() {
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        register.findViewById(com.normetix.business.R.id.txt_protocol).performClick();
        // The protocol link starts a page that is built from the started intent.
        Intent protocol = shadowOf(register).getNextStartedActivity();
        ProtocolActivity page = Robolectric.buildActivity(ProtocolActivity.class, protocol).setup().get();
        // The page must show the text of the register protocol string resource.
        assertTrue(texts(page.findViewById(android.R.id.content)).contains(page.getString(R.string.text_register_protocol)));
    }

    /** Picks the named row at each level of the open selector dialog, as each level's list comes. */
    private static void pick(String... names) throws Exception {
        // The dialog keeps one ListView and refills it for each level, so a single lookup serves
        // all levels.
        ListView list = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (String n : names) {
            int[] row = {-1};
            await(() -> {
                // The scan keeps the last index whose item equals the name; it stays -1 until the
                // level's list holds the name, so the wait also covers each level's load.
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                    row[0] = n.equals(list.getAdapter().getItem(i)) ? i : row[0];
                }
                return row[0] >= 0;
            });
            // The click passes the found row as position and 0 as id.
            list.performItemClick(null, row[0], 0);
        }
    }

    /**
     * Children are searched before the view itself, so the deepest first ListView wins; with one
     * list in the dialog, the result is the same.
     */
    private static ListView listIn(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView l = listIn(((ViewGroup) view).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return view instanceof ListView ? (ListView) view : null;
    }

    /** The success page signs in with the phone and password it was given, then opens the next page. */
    private static Intent signsIn(Intent success, Class<? extends Activity> then) throws Exception {
        SuccessActivity page = Robolectric.buildActivity(SuccessActivity.class, success).setup().get();
        // The success page signs in after a delay, and idling 3 s of looper time lets that timer
        // fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = next(page, then);
        // The toast shows that the success page's own sign-in succeeded before it opened the next
        // page.
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        return next;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the screen to open the given page (past others it opens first) and gives its intent. */
    private static Intent next(Activity from, Class<? extends Activity> page) throws Exception {
        // Each getNextStartedActivity call removes one queued intent, so the pages a screen opens
        // first are dropped while waiting for the one asked for.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && page.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }
}
