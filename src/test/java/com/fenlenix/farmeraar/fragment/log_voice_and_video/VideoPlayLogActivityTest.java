/*
 * Starts VideoPlayLogActivity with a "path" extra and an int "flag" extra of 11. It then checks
 * that the videoview is a JCVideoPlayerStandard whose url field holds that same path. No rule or
 * StandIn.await() is used; only the intent extras and the layout matter.
 */
package com.fenlenix.farmeraar.fragment.log_voice_and_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fenlenix.farmeraar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayLogActivityTest {

    @Test
    public void showsThePlayerWithTheGivenAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayLogActivity.class)
                .putExtra("path", "http://127.0.0.1/v.mp4").putExtra("flag", 11);
        VideoPlayLogActivity activity = Robolectric.buildActivity(VideoPlayLogActivity.class, intent).setup().get();
        View player = activity.findViewById(R.id.videoview);
        assertTrue(player instanceof JCVideoPlayerStandard);
        // url is read from the player's public field, so the path must reach the player unchanged.
        assertEquals("http://127.0.0.1/v.mp4", ((JCVideoPlayerStandard) player).url);
    }
}
