/*
 * Exercises the normetix layer inside Robolectric. It covers LPRouter routing by name to
 * activities with bound extras, a gateway-backed phone list and user-info query, saves and lookups
 * in LocationDBFactory, the login check in WebViewTool.analysisJSOrder, and a register round trip
 * through UserInteractor that ends with SuccessSetActivity logging the account in. Replies
 * delivered on the main looper are awaited by polling: idle the main Looper, sleep 5 ms, and stop
 * at a result or after 10 seconds. await() wraps that loop for RxJava Observables.
 */
package com.normetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenlenix.farmeraar.StandIn;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.cloudservice.model.WebViewOperationModel;
import com.normetix.business.cloudservice.tool.WebViewTool;
import com.normetix.business.profarmer.view.ProApplyPhoneListActivity;
import com.normetix.business.profarmer.view.ProApplyStatementActivity;
import com.normetix.business.user.injection.UserModule;
import com.normetix.business.user.interactor.UserInteractor;
import com.normetix.business.user.tool.UserInfoTool;
import com.normetix.dbutil.LocationDBFactory;
import com.normetix.dbutil.model.ProvinceModel;
import com.normetix.business.user.view.SuccessSetActivity;
import com.normetix.business.user.model.RegisterViewModel;
import com.normetix.business.user.model.SuccessSetExtraModel;
import com.normetix.business.user.model.VerifyViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

/** The normetix base: the router, the login check and gateway services through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NormetixBaseTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void routerOpensTheRoutesActivityWithItsExtrasBound() {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra_type", "我的");
        // The route is started from the application context, so its Intent is read from the
        // application's shadow.
        LPRouter.go(app, "pro_apply_statement", extra);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ProApplyStatementActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<ProApplyStatementActivity> controller =
                Robolectric.buildActivity(ProApplyStatementActivity.class, next).setup();
        ProApplyStatementActivity page = controller.get();
        // fromPage must carry the "extra_type" value, showing that the router bound the extras
        // into the activity.
        assertEquals("我的", page.fromPage);
        page.findViewById(com.normetix.business.R.id.btn_confirm).performClick();
        // The next screen is compared by class name string.
        assertEquals("com.normetix.business.profarmer.view.ProApplyTypeListActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The controller takes the page through pause, stop and destroy.
        controller.pause().stop().destroy();
    }

    @Test
    public void phoneListShowsTheRegionsContactsFromTheGateway() throws Exception {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra_province", "湖南省");
        extra.put("extra_city", "长沙市");
        extra.put("extra_region", "芙蓉区");
        LPRouter.go(app, "pro_apply_phone_list", extra);
        ProApplyPhoneListActivity page = Robolectric.buildActivity(ProApplyPhoneListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView number = page.findViewById(com.normetix.business.R.id.txt_phone_number);
        // The number stays empty until the gateway reply is bound. After 10 seconds the loop gives
        // up, and assertEquals reports whatever text is there.
        long end = System.currentTimeMillis() + 10_000;
        while (number.getText().length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals("0731-84000001", number.getText().toString());
    }

    @Test
    public void userInfoQueryFillsTheUsersNameFromTheGateway() throws Exception {
        ((NormetixApp) app).getNormetixBiz().userLogin(1, "13800000001", false);
        UserInfoTool.getDefault().userInfoQuery(1);
        long end = System.currentTimeMillis() + 10_000;
        // "张农".equals(...) keeps a nickname that is still null from throwing while the loop polls.
        while (!"张农".equals(NormetixApp.getAppComponent().getUserInfo().getNickName())
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals("张农", NormetixApp.getAppComponent().getUserInfo().getNickName());
    }

    @Test
    public void locationDbKeepsTheSavedRegions() {
        ProvinceModel hunan = new ProvinceModel();
        hunan.setProvinceId(43);
        hunan.setProvinceName("湖南省");
        hunan.setProvinceCode("430000");
        LocationDBFactory.saveProvinceModel(java.util.Collections.singletonList(hunan));
        // Saving the same province a second time must not add a row; getAllProvinces stays at one.
        LocationDBFactory.saveProvinceModel(java.util.Collections.singletonList(hunan));
        assertEquals(1, LocationDBFactory.getAllProvinces().size());
        assertEquals("430000", LocationDBFactory.getProvinceByName("湖南省").realmGet$provinceCode());
        // A name never saved gives null rather than throwing.
        assertEquals(null, LocationDBFactory.getProvinceByName("湖北省"));
    }

    @Test
    public void checkLoginSendsAGuestToLogin() {
        NormetixApp normetixApp = (NormetixApp) app;
        // Logging out first means the check runs for a guest.
        normetixApp.getNormetixBiz().userLogout();
        // a page in front asks for a question to be published (a web page's order)
        ProApplyStatementActivity host = Robolectric.buildActivity(ProApplyStatementActivity.class).setup().get();
        WebViewOperationModel ask = new WebViewOperationModel();
        ask.operationType = "ask";
        ask.paramsMap = new HashMap<>();
        // An "ask" order with empty params, as a web page would send it.
        WebViewTool.getDefault().analysisJSOrder(host, ask);
        Intent login = shadowOf(host).getNextStartedActivity();
        // The login screen is matched by class name string.
        assertEquals("com.ralnora.farmcourses.activity.LoginActivity", login.getComponent().getClassName());

        normetixApp.getNormetixBiz().userLogin(1, "13800000001", false);
        WebViewTool.getDefault().analysisJSOrder(host, ask);
        Intent next = shadowOf(host).getNextStartedActivity();
        // Once logged in, either nothing is started or something other than a login screen is;
        // both count as passing.
        assertTrue(next == null || !next.getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void registerRoundTripsThroughTheGateway() throws Exception {
        UserModule module = new UserModule();
        UserInteractor users = module.provideUserInteractor(
                module.provideUserService(NormetixApp.getAppComponent().getRetrofit()));
        String phone = "13900000002";

        // The phone starts out unverified, so the verify call must report false.
        assertFalse(await(users.userPhoneVerify(phone)).isVerify());
        assertNotNull(await(users.userSendCode(phone)));
        // "000000x" is a code the gateway must reject; registration fails and carries a message.
        RegisterViewModel wrongCode = await(users.userRegister(phone, "secret1", "000000x"));
        assertFalse(wrongCode.getRegisterSuccess());
        assertNotEquals(null, wrongCode.getMessage());
        // server.get().smsCode(phone) supplies the code for this phone, and registering with it
        // must succeed.
        assertTrue(await(users.userRegister(phone, "secret1", server.get().smsCode(phone))).getRegisterSuccess());
        VerifyViewModel verify = await(users.userPhoneVerify(phone));
        assertTrue(verify.isVerify());

        // the success page signs the new account in with what was registered
        ((NormetixApp) app).getNormetixBiz().userLogout();
        SuccessSetExtraModel registered = new SuccessSetExtraModel();
        registered.setFlag("register");
        registered.setPhoneNumber(phone);
        registered.setPassword("secret1");
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra_data", registered);
        LPRouter.go(app, "success_set_user", extra);
        SuccessSetActivity page = Robolectric.buildActivity(SuccessSetActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        page.findViewById(com.normetix.business.R.id.btn_login).performClick();
        long end = System.currentTimeMillis() + 10_000;
        // The page finishes once its login completes, so the loop waits on isFinishing with the
        // same 10-second deadline.
        while (!page.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(page.isFinishing());
        assertFalse(NormetixApp.getAppComponent().getUserInfo().isGuest());
        // The login phone must be the one just registered.
        assertEquals(phone, NormetixApp.getAppComponent().getUserInfo().getLoginPhone());
    }

    /** Subscribes and runs the main looper until the reply (delivered on it) is there. */
    private static <T> T await(Observable<T> call) throws InterruptedException {
        // The reference takes either the emitted value or the Throwable, both through result::set;
        // null means no reply has arrived yet.
        AtomicReference<Object> result = new AtomicReference<>();
        call.subscribe(result::set, result::set);
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // An error reply is rethrown as an AssertionError wrapping the Throwable.
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        // No reply within 10 seconds fails the test with "no reply".
        if (result.get() == null) {
            fail("no reply");
        }
        // The unchecked cast is sound only because any Throwable was already rethrown above.
        @SuppressWarnings("unchecked") T t = (T) result.get();
        return t;
    }
}
