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
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.farmeraar.StandIn;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.UserInfoModel;
import com.normetix.business.R;
import com.normetix.business.profarmer.model.ProApplyInfoItemModel;
import com.normetix.business.profarmer.view.ProApplyEntryActivity;
import com.normetix.business.profarmer.view.TrainExperienceActivity;
import com.normetix.business.profarmer.view.YoungFarmerApplyDetailNewActivity;
import com.normetix.business.profarmer.view.adapter.ProApplyAdapter;
import com.yancy.gallerypick.config.GalleryPickActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

/** The newer declaration's detail form: a nationality, a training experience and a picture saved, and shown on reopening. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NormetixApp.class)
public class YoungFarmerApplyDetailNewTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void theSavedDetailWithAPictureShowsOnReopening() throws Exception {
        UserInfoModel user = NormetixApp.getAppComponent().getUserInfo();
        user.setUserId(1);
        user.setAuthType(1);
        YoungFarmerApplyDetailNewActivity form = openForm();
        assertEquals("张农,13800000001,370102198805120041,现代青年农场主", content(form, "detail_top"));
        assertEquals("汉族", content(form, "nation"));

        tapRow(form, "nation");
        ListView options = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        await(() -> options.getAdapter() != null && options.getAdapter().getCount() > 3);
        options.performItemClick(null, 3, 3);
        tapRow(form, "train_experience");
        TrainExperienceActivity training = open(TrainExperienceActivity.class);
        training.<android.widget.EditText>findViewById(R.id.edit_train_experience).setText("2024年 蔬菜种植培训");
        training.findViewById(R.id.btn_confirm).performClick();
        await(() -> "已填写".equals(content(form, "train_experience")));

        File picture = File.createTempFile("portrait", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        tapRow(form, "avatar_select");
        GalleryPickActivity gallery = open(GalleryPickActivity.class);
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(() -> content(form, "avatar_select").startsWith(server.get().address() + "/appfiles/"));
        String address = content(form, "avatar_select");
        try (InputStream in = new URL(address).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }

        ((android.view.ViewGroup) row(form, "detail_confirm")).getChildAt(0).performClick();
        await(form::isFinishing);

        YoungFarmerApplyDetailNewActivity reopened = openForm();
        assertEquals("苗族", content(reopened, "nation"));
        assertEquals(address, content(reopened, "avatar_select"));
        assertEquals("已填写", content(reopened, "train_experience"));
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
        await(() -> {
            entry.findViewById(R.id.card_detail_info).performClick();
            next[0] = shadowOf(entry).getNextStartedActivity();
            return next[0] != null && next[0].getSerializableExtra("extra_apply_detail_info") != null;
        });
        return Robolectric.buildActivity(YoungFarmerApplyDetailNewActivity.class, next[0]).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static List<ProApplyInfoItemModel> rows(YoungFarmerApplyDetailNewActivity form) {
        RecyclerView list = form.findViewById(R.id.recycler_apply_detail);
        return ((ProApplyAdapter) list.getAdapter()).getData();
    }

    private static String content(YoungFarmerApplyDetailNewActivity form, String tag) {
        for (ProApplyInfoItemModel item : rows(form)) {
            if (item.getTag().equals(tag)) {
                return item.getContent();
            }
        }
        return null;
    }

    private static void tapRow(YoungFarmerApplyDetailNewActivity form, String tag) {
        assertTrue(row(form, tag).performClick());
    }

    private static android.view.View row(YoungFarmerApplyDetailNewActivity form, String tag) {
        RecyclerView list = form.findViewById(R.id.recycler_apply_detail);
        int position = 0;
        while (!rows(form).get(position).getTag().equals(tag)) {
            position++;
        }
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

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
