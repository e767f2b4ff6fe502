/*
 * Resolves an incoming intent to whichever activity the manifest declares for it, launches that
 * activity, and checks the chain it starts. The chain is CommonRouterTransitActivity and
 * MainTabActivity, then, from the router, the target page, which must show text loaded from the
 * server. Two links using the app's scheme and one push-action intent all go through
 * opensTheMainScreenAnd.
 */
package com.ralnora.farmcourses.custom.view;

import static com.ralnora.farmcourses.Screens.await;
import static com.ralnora.farmcourses.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.fenlenix.farmeraar.StandIn;
import com.normetix.business.cloudservice.view.CommonRouterTransitActivity;
import com.normetix.business.community.view.ArticleDetailActivity;
import com.ralnora.farmcourses.course.view.CourseDetailActivity;
import com.ralnora.farmcourses.maintab.MainTabActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The handlers that open the newer main screen and a page over it: an outside link, a tapped notification. */
@RunWith(RobolectricTestRunner.class)
public class OpenAppHandlersTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void anOutsideLinkOpensTheMainScreenAndThePost() throws Exception {
        // The query's target picks the page and id the item, here article 2.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("com.ralnora.farmcourses://open?target=community_article_detail&id=2"));
        opensTheMainScreenAnd(link, ArticleDetailActivity.class, "冬季果树修剪要点");
    }

    @Test
    public void anOutsideLinkToACourseOpensThatCourse() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("com.ralnora.farmcourses://open?target=course_detail&id=101"));
        opensTheMainScreenAnd(link, CourseDetailActivity.class, "设施蔬菜栽培技术");
    }

    @Test
    public void aTappedNotificationOpensTheMainScreenAndThePost() throws Exception {
        // The notification form carries target and id as string extras under a custom action
        // instead of a URI query.
        Intent tap = new Intent("com.ralnora.farmcourses.push")
                .putExtra("target", "community_article_detail").putExtra("id", "2");
        opensTheMainScreenAnd(tap, ArticleDetailActivity.class, "冬季果树修剪要点");
    }

    private void opensTheMainScreenAnd(Intent intent, Class<? extends Activity> pageClass, String shown) throws Exception {
        // The handler is found through the package manager, so the manifest's intent filters
        // decide it; if none matches, handler is null and the test stops here.
        ResolveInfo handler = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, handler.activityInfo.name);
        // The resolved class name is loaded and built with the same intent, which now names that
        // class explicitly.
        Activity opened = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(handler.activityInfo.name).asSubclass(Activity.class), intent).setup().get();

        // the page's router goes over the main screen (the last started is taken first)
        Intent transit = shadowOf(opened).getNextStartedActivity();
        assertEquals(CommonRouterTransitActivity.class.getName(), transit.getComponent().getClassName());
        assertEquals(MainTabActivity.class.getName(), shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
        // The router is built from its own intent to learn which page it starts, and that page is
        // then built and awaited until the server's text shows.
        Activity router = Robolectric.buildActivity(CommonRouterTransitActivity.class, transit).setup().get();
        Intent page = shadowOf(router).getNextStartedActivity();
        assertEquals(pageClass.getName(), page.getComponent().getClassName());
        Activity shows = Robolectric.buildActivity(pageClass, page).setup().get();
        await(() -> texts(shows.getWindow().getDecorView()).contains(shown));
    }
}
