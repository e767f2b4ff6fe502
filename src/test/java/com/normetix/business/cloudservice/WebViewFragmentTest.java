/*
 * Sets the farmcourses.server property, hosts a WebViewFragment built from WebViewParams with a
 * page under that server, and checks that the web view has loaded that page with a deviceId query
 * added.
 */
package com.normetix.business.cloudservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.normetix.base.application.NormetixApp;
import com.normetix.business.R;
import com.normetix.business.cloudservice.model.viewmodel.WebViewParams;
import com.normetix.business.cloudservice.view.WebViewFragment;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The platform's web page fragment opens its page (with the device id) on the server setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NormetixApp.class)
public class WebViewFragmentTest {
    @Test
    public void webViewFragmentLoadsItsPage() {
        System.setProperty("farmcourses.server", "http://127.0.0.1:8090");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String page = "http://127.0.0.1:8090/h5/invite_friends.html";
        WebViewFragment fragment = WebViewFragment.newInstance(new WebViewParams.Maker().setUrl(page).make());
        // commitNow makes the view exist before web_view is looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        WebView webView = fragment.getView().findViewById(R.id.web_view);
        String loaded = webView.getUrl();
        assertTrue(loaded, loaded.startsWith(page + "?deviceId="));
        // Comparing with the fragment's own addDeviceIdParameter ties the check to whatever device
        // id the fragment appends, not to a fixed value.
        assertEquals(fragment.addDeviceIdParameter(page), loaded);
    }
}
