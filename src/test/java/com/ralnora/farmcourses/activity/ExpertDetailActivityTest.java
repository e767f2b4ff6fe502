package com.ralnora.farmcourses.activity;

import static com.ralnora.farmcourses.Screens.await;
import static com.ralnora.farmcourses.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.fenlenix.farmeraar.StandIn;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.Expert;
import com.ralnora.farmcourses.fragment.WebPageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** An expert's page from a web page's order: praised twice, the praises listed on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ExpertDetailActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void praisesAnExpertTwice() throws Exception {
        MyApplication.getInstance().getNormetixBiz().userLogin(1, "13800000001", false);
        ExpertDetailActivity expert = openExpert();
        ListView list = expert.findViewById(R.id.refresh_view);
        // The existing praise marks the list as loaded; the name, title and rating are checked
        // only after it appears.
        await(() -> texts(list).contains("讲得很清楚，照着处理后新叶转绿了。"));
        assertTrue(texts(list).containsAll(List.of("李专家", "果树专家", "4.8星")));

        for (String praise : List.of("半夜提问也回复了，谢谢！", "方法管用，今年苹果没再黄叶。")) {
            expert.findViewById(R.id.tv_to_praise).performClick();
            ExpertToPraiseActivity form = Robolectric.buildActivity(ExpertToPraiseActivity.class,
                    shadowOf(expert).getNextStartedActivity()).setup().get();
            // The praise form's views are reached by position: child 1 of the layout root is the
            // text field and child 2 the submit control, so reordering that layout breaks this
            // test.
            ViewGroup root = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
            ((EditText) root.getChildAt(1)).setText(praise);
            root.getChildAt(2).performClick();
            // The form finishes once the praise is saved, after which its toast is the latest one.
            await(form::isFinishing);
            assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        }

        // A new page loads its list again, so the two praises must have been stored and not only
        // shown.
        ListView again = openExpert().findViewById(R.id.refresh_view);
        await(() -> texts(again).containsAll(List.of("半夜提问也回复了，谢谢！", "方法管用，今年苹果没再黄叶。",
                "讲得很清楚，照着处理后新叶转绿了。")));
    }

    @Test
    public void opensThroughItsOwnHelper() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity starts the page with an Expert that has nothing set; the test passes
        // when setup of the started page does not throw.
        ExpertDetailActivity.startActivity(from, new Expert());
        Robolectric.buildActivity(ExpertDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    private ExpertDetailActivity openExpert() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ViewWebPage web = Robolectric.buildActivity(ViewWebPage.class,
                ViewWebPage.actionView(app, "发现", server.get().address() + "/h5/find.html")).setup().get();
        WebPageFragment fragment = (WebPageFragment) web.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        android.webkit.WebView page = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) fragment.getView()
                .findViewById(R.id.web_view)).getView();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "normetix://yunketang/wenda/expert/1");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The Intent is popped from the application's shadow, where the link handling started it.
        Intent open = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ExpertDetailActivity.class, open).setup().get();
    }
}
