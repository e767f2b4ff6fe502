/*
 * Opens KnowledgeMoreActivity with two parallel extras arrays, waits for loading, and checks both
 * the grid and the list in the first fragment. It then clicks the first grid cell and builds
 * KnowledgeDesActivity from the intent that the click recorded. On that page it counts the
 * recommended books and videos. Last, it fetches the WebView's last loaded URL over HTTP to prove
 * the page is really served there.
 */
package com.fenlenix.farmeraar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The knowledge library lists a type's books in its grid and tab; a book opens its page, served at its full address, with the type's recommended books and videos. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class KnowledgeMoreActivityTest {
    @Rule
    public final StandIn.Running server = new StandIn.Running();

    @Test
    public void listsBooksAndOpensOne() throws Exception {
        // titles and typeid are index-matched arrays of two entries each, so the grid and the tab
        // are each expected to show 2 items.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgeMoreActivity.class)
                .putExtra("titles", new String[]{"种植技术", "养殖技术"}).putExtra("typeid", new int[]{1, 2})
                .putExtra("parentId", 1).putExtra("parentname", "农业技术");
        KnowledgeMoreActivity activity = Robolectric.buildActivity(KnowledgeMoreActivity.class, intent).setup().get();
        StandIn.await();

        GridView grid = activity.findViewById(R.id.nsgv);
        assertEquals(2, grid.getAdapter().getCount());
        // The fragment at index 0 is taken as the tab, and its root view is cast directly to
        // ListView; any other root view type throws ClassCastException here.
        ListView tab = (ListView) activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(2, tab.getAdapter().getCount());

        // getView with a null convertView inflates a fresh cell whose click starts the next
        // activity; Robolectric records that intent instead of launching it.
        grid.getAdapter().getView(0, null, grid).performClick();
        // Building the activity from the recorded intent hands the book page the same extras the
        // click put on it.
        KnowledgeDesActivity book = Robolectric.buildActivity(KnowledgeDesActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        StandIn.await();
        // Each list is awaited and counted separately, so a page that loads books but not videos
        // fails on the second assertion.
        assertEquals(2, ((RecyclerView) book.findViewById(R.id.recycler_view_book)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) book.findViewById(R.id.recycler_view_video)).getAdapter().getItemCount());
        // the book's page: its full address on the server setting, served there
        String page = shadowOf((WebView) book.findViewById(R.id.wv)).getLastLoadedUrl();
        // The URL must begin with the server's address, so a relative address or one on another
        // host fails here.
        assertTrue(page.startsWith(server.get().address()));
        // Opens a real connection to the loaded URL; try-with-resources closes the stream even
        // when the assertion fails.
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>苹果栽培技术手册</title>"));
        }
    }
}
