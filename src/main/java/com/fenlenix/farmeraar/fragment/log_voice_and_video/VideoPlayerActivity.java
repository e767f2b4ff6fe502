/*
 * Builds its only view in code, a VideoView with a MediaController for playback controls, and
 * starts it on the path extra.
 */
package com.fenlenix.farmeraar.fragment.log_voice_and_video;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/** Plays the video just recorded for a question, from the "path" extra. */
public class VideoPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        setContentView(video);
        video.setMediaController(new MediaController(this));
        String path = getIntent().getStringExtra("path");
        // Without the extra the activity shows an empty video view and plays nothing.
        if (path != null) {
            video.setVideoURI(Uri.parse(path));
            video.start();
        }
    }
}
