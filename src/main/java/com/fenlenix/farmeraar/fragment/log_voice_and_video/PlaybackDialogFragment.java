/*
 * Shows a dialog for one RecordingItem: the item travels in the arguments, playback starts when
 * the dialog is built, and the dialog closes itself when playback ends or fails.
 */
package com.fenlenix.farmeraar.fragment.log_voice_and_video;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Plays a recorded voice clip while it is shown; closing it stops the clip. */
public class PlaybackDialogFragment extends DialogFragment {
    private static final String ARG_ITEM = "recording_item";

    public static PlaybackDialogFragment newInstance(RecordingItem item) {
        PlaybackDialogFragment fragment = new PlaybackDialogFragment();
        Bundle b = new Bundle();
        // Kept in the arguments rather than a field so it survives the fragment being recreated.
        b.putSerializable(ARG_ITEM, item);
        fragment.setArguments(b);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RecordingItem item = (RecordingItem) requireArguments().getSerializable(ARG_ITEM);
        // dismissAllowingStateLoss lets the callback close the dialog even after state has been
        // saved.
        MediaManager.playSound(item.getFilePath(), mp -> dismissAllowingStateLoss());
        // Length is in milliseconds and integer-divided, so 4500 shows as 4" and anything under
        // 1000 as 0".
        return new AlertDialog.Builder(requireContext())
                .setTitle("播放录音")
                .setMessage((item.getLength() / 1000) + "\"")
                .setNegativeButton("关闭", null)
                .create();
    }

    @Override
    public void onDestroyView() {
        MediaManager.release();
        super.onDestroyView();
    }
}
