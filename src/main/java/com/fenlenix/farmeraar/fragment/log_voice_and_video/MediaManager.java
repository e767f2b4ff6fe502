/*
 * Plays audio through one shared static MediaPlayer, so starting a clip first stops and frees the
 * previous one. playSound builds the player, prepares it asynchronously and starts it once ready;
 * the listener is called when the clip ends, fails to play or fails to load.
 */
package com.fenlenix.farmeraar.fragment.log_voice_and_video;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.ralnora.farmcourses.constant.Constant;

/** Plays one voice message at a time; its placeholder host is the server setting. */
public class MediaManager {
    private static MediaPlayer player;
    /**
     * True only between the start in the prepared callback and completion, pause or release; it
     * stays false while preparing.
     */
    private static boolean playing;

    public static void playSound(String url, final MediaPlayer.OnCompletionListener listener) {
        release();
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        player.setOnCompletionListener(mp -> {
            playing = false;
            if (listener != null) listener.onCompletion(mp);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            release();
            if (listener != null) listener.onCompletion(mp);
            // Returning true marks the error handled, so MediaPlayer does not also fire the
            // completion listener and the caller hears once.
            return true;
        });
        try {
            // A null url throws here, inside the try, and ends in the catch below.
            player.setDataSource(url.startsWith("http") ? Constant.toServer(url) : url);
            player.setOnPreparedListener(mp -> {
                mp.start();
                playing = true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            // Kept because release() nulls the field before the listener runs.
            MediaPlayer failed = player;
            release();
            if (listener != null) listener.onCompletion(failed);
        }
    }

    public static boolean isPlay() {
        return player != null && playing;
    }

    public static void pause() {
        if (player != null && playing) {
            player.pause();
            playing = false;
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        playing = false;
    }
}
