package com.ralnora.farmcourses.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ralnora.farmcourses.constant.Constant;

/**
 * Plays the video (a file or a live/HLS stream) at the "videoPath" extra full screen, with the
 * usual play/pause/seek controls; the address goes to the server setting. "mediaCodec" (0: software
 * decoding) is taken as given: the platform player chooses its decoder.
 */
public class PLVideoTextureActivity extends Activity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setContentView(root);

        String videoPath = getIntent().getStringExtra("videoPath");
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        if (videoPath != null) {
            videoView.setVideoURI(Uri.parse(Constant.toServer(videoPath)));
            videoView.setOnPreparedListener(mp -> videoView.start());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
