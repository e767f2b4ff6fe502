/*
 * Checks that logging in through Farmer_Login writes the account into the settings that SPUtil
 * reads back, and sends exactly one local broadcast. The test registers a receiver first. It then
 * calls logIn followed by loadUserData and waits with StandIn.await for the request to finish.
 * Only after that does it read each stored value.
 */
package com.fenlenix.farmeraar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenlenix.farmeraar.StandIn;
import com.fenlenix.farmeraar.util.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class Farmer_LoginTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void logInLeavesTheModuleSettingsAndTellsTheHost() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        final List<String> received = new ArrayList<>();
        // The receiver is registered before logIn so that a broadcast sent during loading is
        // counted. The list is final so the anonymous receiver can capture it.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter("ng_load_fenlenix_user_success"));

        Farmer_Login.logIn(app, 334, "hx334");
        // loadUserData is called after logIn, and StandIn.await blocks until its request is
        // answered; reading the settings any earlier would see only the defaults.
        Farmer_Login.loadUserData();
        StandIn.await();

        assertEquals(334, SPUtil.getInt(app, "accountId", -1));
        assertEquals("hx334", SPUtil.getString(app, "imusername", ""));
        // Only the replacement of the empty default is checked, not the token's value.
        assertFalse(SPUtil.getString(app, "access_token", "").isEmpty());
        // Each read passes -1 as its default, so a key that was never written fails here instead
        // of passing by chance.
        assertEquals(30002, SPUtil.getInt(app, "farmer_roleid", -1));
        assertEquals(2, SPUtil.getInt(app, "industyId", -1));
        // Exactly one action is expected; a repeated broadcast would fail as surely as a missing
        // one.
        assertEquals(1, received.size());
    }
}
