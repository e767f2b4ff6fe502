/*
 * Checks that the protocol screen's first view reads 返回 and finishes the activity when clicked.
 */
package com.ralnora.farmnews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {

    @Test
    public void backButtonLeavesThePage() {
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        // The back view is found by position, as the first child of the root layout. Moving it in
        // the layout breaks the cast or the text check.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        TextView back = (TextView) page.getChildAt(0);
        assertEquals("返回", back.getText().toString());
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
