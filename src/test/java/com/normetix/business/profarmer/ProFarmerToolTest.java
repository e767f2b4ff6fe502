/*
 * Drives two tools against the server that the StandIn.Running rule runs for each test, waiting on
 * the main looper for its answers. The picker test opens ProFarmerTool's service type dialog on a
 * bare activity and finds the dialog's ListView. It clicks a type, waits for the same list to
 * refill with that type's jobs, clicks a job, and then checks what the callback received and that
 * the dialog closed. The evaluation test judges class 1 from two device ids as user 7. Each
 * TrainClassTool callback writes its outcome into its own slot of a shared array, and the test
 * waits until both slots are filled.
 */
package com.normetix.business.profarmer;

import static com.ralnora.farmcourses.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenlenix.farmeraar.StandIn;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.profarmer.model.JobInfoRespModel;
import com.normetix.business.profarmer.model.JobTypeRespModel;
import com.normetix.business.profarmer.tool.ProFarmerTool;
import com.normetix.business.profarmer.tool.ProFarmerToolCallBack;
import com.normetix.business.trainclass.tool.TrainClassTool;
import com.normetix.business.trainclass.tool.TrainClassToolCallBack;
import com.normetix.common.view.jdselector.ISelectAble;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The declaration form's job picker and the class evaluation check, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NormetixApp.class)
public class ProFarmerToolTest {
    /**
     * Every test gets a running server for the tools' requests to reach; without it each await
     * would end in "timed out".
     */
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void jobPickerHandsOverTypeThenJob() throws Exception {
        // A plain Activity is enough here because the picker only needs a host window for its
        // dialog.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<ISelectAble> picked = new ArrayList<>();
        ProFarmerTool.getDefault().showServiceTypeList(page, new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> options) {
                picked.addAll(options);
            }

            @Override
            public void failure(String message) {
                throw new AssertionError(message);
            }
        });
        // The picker appears as a dialog, so its list is searched for in the dialog's decor view
        // and not in the page.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView());
        // The adapter fills only after the server answers with the types, so the wait idles the
        // looper until both rows are there.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("农业技术服务", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        // Both levels have two rows, so a count check alone would pass at once; the wait also
        // requires the first row to have changed to a job name.
        await(() -> list.getAdapter().getCount() == 2 && "植保员".equals(list.getAdapter().getItem(0)));
        // Clicking the second job ends the selection: onSelect gets the type first and then the
        // job, which the casts on indexes 0 and 1 rely on.
        list.performItemClick(null, 1, 1);
        assertEquals(2, picked.size());
        assertEquals(3, ((JobTypeRespModel.JobTypeViewModel) picked.get(0)).typeId);
        assertEquals(32, ((JobInfoRespModel.JobInfoViewModel) picked.get(1)).jobId);
        // The picker dismisses its dialog once the job is chosen, so the dialog must no longer be
        // showing.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void evaluationFromAnotherStudentsDeviceIsRefused() throws Exception {
        // The user id is set on the app component, and the evaluation request is made for this
        // user.
        NormetixApp.getAppComponent().getUserInfo().setUserId(7);
        // Slot 0 holds the first call's outcome and slot 1 the second's; each is "ok" on success
        // or the failure message.
        String[] outcome = new String[2];
        TrainClassTool.getDefault().judgeClassEvaluation(1, "00000000-0000-0000-0000-000000000001", callBack(outcome, 0));
        TrainClassTool.getDefault().judgeClassEvaluation(1, "device-of-user-7", callBack(outcome, 1));
        // The two requests run side by side, so the wait ends only after both callbacks have
        // written.
        await(() -> outcome[0] != null && outcome[1] != null);
        // The first device id is refused with a message that begins with the already-evaluated
        // notice, while the second one succeeds.
        assertTrue(outcome[0].startsWith("该设备已为其他学员评价过"));
        assertEquals("ok", outcome[1]);
    }

    /**
     * Builds a callback bound to one array slot, so the outcomes of the two requests can be
     * checked separately whatever order they finish in.
     */
    private static TrainClassToolCallBack callBack(String[] outcome, int i) {
        return new TrainClassToolCallBack() {
            @Override
            public void success() {
                outcome[i] = "ok";
            }

            @Override
            public void failure(String msg) {
                outcome[i] = msg;
            }
        };
    }

    /**
     * Depth-first search in child order that returns the first ListView found, or null when the
     * tree holds none.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
