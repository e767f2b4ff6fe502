/*
 * Drives a live lesson against the StandIn server with user 7 signed in. The teacher screen opens
 * on picture 1 of courseware 3001. Its next-slide button starts a picker screen, whose confirmed
 * result is handed back to the teacher, who then shows picture 2. A student screen opened only
 * afterwards for the same room must also load picture 2, so the change has to reach it through the
 * server and not through the teacher screen.
 */
package com.ralnora.farmcourses.trainingclass.view;

import static com.ralnora.farmcourses.Screens.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.fenlenix.farmeraar.StandIn;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.app.MyApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A live lesson's slides: the teacher changes the slide, the student's screen shows the one the server holds. */
@RunWith(RobolectricTestRunner.class)
public class InteractionActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Before
    public void setUp() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(7, "13800000007", false);
    }

    /** The picture the image loader was asked to show in the view. */
    private static String slide(Activity page) {
        // The loader's address for the slide view can be null before any load starts, which is why
        // each wait checks for null before calling contains.
        return ImageLoader.getInstance().getLoadingUriForView((ImageView) page.findViewById(R.id.img_ppt));
    }

    @Test
    public void theStudentFollowsTheSlideTheTeacherChangesTo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TeacherInteractionActivity teacher = Robolectric.buildActivity(TeacherInteractionActivity.class,
                TeacherInteractionActivity.actionView(app, "101", "3001", "", 0, "chatroom-201", "")).setup().get();
        // The first picture is loaded asynchronously after setup, so the test waits for it rather
        // than reading at once.
        await(() -> slide(teacher) != null && slide(teacher).contains("/ppt/3001-1.png"));

        teacher.findViewById(R.id.btn_filmslide_next).performClick();
        // Robolectric runs no result flow by itself. The picker is built from the recorded intent,
        // its confirm button sets a result, and receiveResult hands that code and data back to the
        // teacher screen as onActivityResult would.
        ShadowActivity.IntentForResult pick = shadowOf(teacher).getNextStartedActivityForResult();
        ActivityController<ChangeCourseImageActivity> change = Robolectric.buildActivity(ChangeCourseImageActivity.class, pick.intent).setup();
        change.get().findViewById(R.id.btn_confirm).performClick();
        shadowOf(teacher).receiveResult(pick.intent, shadowOf(change.get()).getResultCode(), shadowOf(change.get()).getResultIntent());
        // The success toast marks the point at which the change request has answered; only after
        // it is the teacher's picture checked.
        await(() -> app.getString(R.string.tips_change_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(slide(teacher).contains("/ppt/3001-2.png"));

        // The student intent leaves the first argument empty and passes 101 last, the value the
        // teacher intent took first, while the room and courseware match the teacher's.
        Intent join = StudentInteractionActivity.actionView(app, "", "3001", "", 0, "chatroom-201", "101");
        StudentInteractionActivity student = Robolectric.buildActivity(StudentInteractionActivity.class, join).setup().get();
        await(() -> slide(student) != null && slide(student).contains("/ppt/3001-2.png"));
    }
}
