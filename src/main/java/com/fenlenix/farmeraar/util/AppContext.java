/*
 * Keeps video and audio paths under the app's external files directory; the video path stays empty
 * until initSmallVideo runs, the audio one is recomputed per call.
 */
package com.fenlenix.farmeraar.util;

import android.content.Context;

public class AppContext {
    private static String VIDEO_PATH = "";
    public static String getLogVideoPath() {
        return VIDEO_PATH;
    }

    public static void initSmallVideo(Context context){
        VIDEO_PATH = context.getExternalFilesDir(null) + "/";
    }

    private static String AUDIO_PATH = "";
    public static String getLogAudioPath(Context context){
        return AUDIO_PATH= context.getExternalFilesDir(null) + "/";
    }
}
