/*
 * Opens ViewWebPage on the server's root address and checks the file-chooser path. The web chrome
 * client's onShowFileChooser must start an activity for result, and the URI returned to that
 * activity must reach the page's callback exactly once, as a one-element array.
 */
package com.ralnora.farmcourses.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fenlenix.farmeraar.StandIn;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.ViewWebPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebPageFragmentTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void aFilePickedForThePageGoesBackToIt() {
        // The intent comes from ViewWebPage's own actionView helper, pointed at the server's root.
        Intent intent = ViewWebPage.actionView(RuntimeEnvironment.getApplication(), "", server.get().address() + "/");
        ViewWebPage web = Robolectric.buildActivity(ViewWebPage.class, intent).setup().get();
        // The web_view widget is a com.tencent.smtt.sdk.WebView; its getView result is cast to the
        // platform WebView so Robolectric's shadow can give back the chrome client the page set.
        android.webkit.WebView view = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.web_view)).getView();
        List<Uri[]> picked = new ArrayList<>();
        // The page's file field asks for a file, as the web view does when it is tapped.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, picked::add, null);
        // picked::add serves as the ValueCallback, and the started-for-result record supplies the
        // exact intent the result must answer.
        ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // The callback must run once, with only the URI carried as the result's data.
        assertEquals(1, picked.size());
        assertArrayEquals(new Uri[]{photo}, picked.get(0));
    }
}
