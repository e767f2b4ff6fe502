/*
 * Checks, under Robolectric, that a QuickAdapter subclass binds each row through its convert
 * callback with the row's position and item. It also checks that a view passed back as the
 * recycled view is returned again and rebound after an item is added.
 */
package com.ralnora.farmcourses.adapter.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuickAdapterTest {

    @Test
    public void eachRowIsBoundFromItsItemAndReused() {
        Context context = RuntimeEnvironment.getApplication();
        // The anonymous subclass writes position and item into the one TextView, so each asserted
        // text shows which position and item convert received.
        QuickAdapter<String> adapter = new QuickAdapter<String>(context, android.R.layout.simple_list_item_1,
                Arrays.asList("wheat", "rice")) {
            @Override
            protected void convert(int position, BaseAdapterHelper helper, String item) {
                helper.setText(android.R.id.text1, position + ":" + item);
            }
        };
        FrameLayout parent = new FrameLayout(context);
        View first = adapter.getView(0, null, parent);
        assertEquals("0:wheat", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());

        adapter.add("corn");
        assertEquals(3, adapter.getCount());
        // The first row is handed back as convertView for position 2, which now exists after the
        // add, and the same view object must come back.
        View reused = adapter.getView(2, first, parent);
        assertEquals(first, reused);
        assertEquals("2:corn", ((TextView) reused.findViewById(android.R.id.text1)).getText().toString());
    }
}
