package com.normetix.business.profarmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.UserInfoModel;
import com.normetix.business.R;
import com.normetix.business.profarmer.model.ProApplyInfoItemModel;
import com.normetix.business.profarmer.view.ProApplyEntryActivity;
import com.normetix.business.profarmer.view.YoungFarmerApplyDetailNewActivity;
import com.normetix.business.profarmer.view.adapter.ProApplyAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import server.StandInServer;

/** The detail form opened from the entry screen shows the seeded declaration's fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NormetixApp.class)
public class YoungFarmerApplyDetailNewTest {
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
    public void formShowsTheSeededDeclaration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoModel user = NormetixApp.getAppComponent().getUserInfo();
        user.setUserId(7);
        user.setAuthType(1);
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra_type", "我的");
        LPRouter.go(app, "pro_apply_entry", extra);
        ProApplyEntryActivity entry = Robolectric.buildActivity(ProApplyEntryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        // The entry screen passes the detail once the server has answered.
        Intent next = null;
        long end = System.currentTimeMillis() + 10_000;
        while (next == null || next.getSerializableExtra("extra_apply_detail_info") == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
            entry.findViewById(R.id.card_detail_info).performClick();
            next = shadowOf(entry).getNextStartedActivity();
        }
        YoungFarmerApplyDetailNewActivity form = Robolectric.buildActivity(YoungFarmerApplyDetailNewActivity.class, next).setup().get();

        RecyclerView list = form.findViewById(R.id.recycler_apply_detail);
        Map<String, String> rows = new HashMap<>();
        for (ProApplyInfoItemModel item : ((ProApplyAdapter) list.getAdapter()).getData()) {
            rows.put(item.getTag(), item.getContent());
        }
        assertEquals("张农,13800000007,430102199001011234,现代青年农场主", rows.get("detail_top"));
        assertEquals("1990-01-01", rows.get("birthday"));
        assertEquals("汉族", rows.get("nation"));
        assertEquals("长沙县", rows.get("household"));
    }
}
