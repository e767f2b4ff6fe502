package com.ralnora.farmcourses.activity;

import static com.ralnora.farmcourses.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StandInServer;

/** The account's jobs from their screens: register, reset a forgotten password, bind a phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("farmcourses.server", server.address());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aNewUserRegistersWithAnSmsCodeAndIsSignedIn() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView hint = register.findViewById(R.id.phone_number_hint);
        type(register, R.id.et_phone_number, "13800000001");
        register.findViewById(R.id.tv_register).performClick();
        await(() -> "该手机已被注册".equals(hint.getText().toString()));

        String phone = "13912345678";
        type(register, R.id.et_phone_number, phone);
        register.findViewById(R.id.tv_register).performClick();
        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class,
                next(register, SetPasswordActivity.class)).setup().get();
        password.findViewById(R.id.send_code).performClick();
        await(() -> server.smsCode(phone) != null);
        type(password, R.id.et_password, "secret1");
        type(password, R.id.et_verify_code, "abc");
        password.findViewById(R.id.tv_complete).performClick();
        TextView codeHint = password.findViewById(R.id.tv_code_hint);
        await(() -> "验证码错误".equals(codeHint.getText().toString()));

        type(password, R.id.et_verify_code, server.smsCode(phone));
        password.findViewById(R.id.tv_complete).performClick();
        signsIn(next(password, SuccessActivity.class), ModifyPortraitActivity.class);
        assertEquals(8, MyApplication.getInstance().getUserId());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndSignsIn() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        TextView hint = forget.findViewById(R.id.phone_number_hint);
        type(forget, R.id.et_phone_number, "13912340000");
        forget.findViewById(R.id.tv_next).performClick();
        await(() -> "该手机号码不存在".equals(hint.getText().toString()));

        String phone = "13800000001";
        type(forget, R.id.et_phone_number, phone);
        forget.findViewById(R.id.tv_next).performClick();
        ForgetPwdActivity reset = Robolectric.buildActivity(ForgetPwdActivity.class,
                next(forget, ForgetPwdActivity.class)).setup().get();
        reset.findViewById(R.id.send_code).performClick();
        await(() -> server.smsCode(phone) != null);
        type(reset, R.id.et_password, "newpass1");
        type(reset, R.id.et_verify_code, "123456"); // the old password is no code
        reset.findViewById(R.id.tv_find_pwd).performClick();
        TextView codeHint = reset.findViewById(R.id.tv_code_hint);
        await(() -> "验证码错误".equals(codeHint.getText().toString()));

        type(reset, R.id.et_verify_code, server.smsCode(phone));
        reset.findViewById(R.id.tv_find_pwd).performClick();
        Intent success = next(reset, SuccessActivity.class);
        assertEquals("newpass1", success.getStringExtra("password"));
        signsIn(success, MainActivity.class);
        assertEquals(1, MyApplication.getInstance().getUserId());
    }

    @Test
    public void aQqSignInBindsANewPhoneThatThenSignsIn() throws Exception {
        Intent intent = new Intent().putExtra("openId", "qq-open-1").putExtra("accessToken", "t1").putExtra("QQWeiXin", 1);
        PhoneBindActivity bind = Robolectric.buildActivity(PhoneBindActivity.class, intent).setup().get();
        String phone = "13700001111";
        type(bind, R.id.et_phone_number, phone);
        bind.findViewById(R.id.send_code).performClick();
        await(() -> server.smsCode(phone) != null);
        type(bind, R.id.et_password, "bind123");
        type(bind, R.id.et_verify_code, "abc");
        bind.findViewById(R.id.tv_complete).performClick();
        TextView codeHint = bind.findViewById(R.id.tv_code_hint);
        await(() -> "验证码错误".equals(codeHint.getText().toString()));

        type(bind, R.id.et_verify_code, server.smsCode(phone));
        bind.findViewById(R.id.tv_complete).performClick();
        next(bind, MainActivity.class);
        assertEquals(8, MyApplication.getInstance().getUserId());

        // the bound phone and password sign in
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone_number, phone);
        type(login, R.id.et_login_password, "bind123");
        login.findViewById(R.id.tv_login).performClick();
        await(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(phone, MyApplication.getInstance().getNormetixBiz().userInfo.getLoginPhone());
    }

    /** The success page signs in with the phone and password it was given, then opens the next page. */
    private static void signsIn(Intent success, Class<? extends Activity> then) throws Exception {
        SuccessActivity page = Robolectric.buildActivity(SuccessActivity.class, success).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next(page, then);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the screen to open the given page and gives its intent. */
    private static Intent next(Activity from, Class<? extends Activity> page) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(page.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}
