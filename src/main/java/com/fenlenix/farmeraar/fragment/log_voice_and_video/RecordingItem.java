/*
 * Holds a clip's name, file path and length, and is Serializable so PlaybackDialogFragment can
 * carry it in its arguments.
 */
package com.fenlenix.farmeraar.fragment.log_voice_and_video;

import java.io.Serializable;
import java.util.List;

/**
 * A recorded voice clip: its file and its length in milliseconds.
 */
public class RecordingItem implements Serializable {
    private String name;
    private String filePath;
    /**
     * Milliseconds as an int; PlaybackDialogFragment divides it by 1000 for whole seconds.
     */
    private int length;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
