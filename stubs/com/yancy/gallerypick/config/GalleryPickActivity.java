// Stand-in for com.yancy.gallerypick (not served): asks the system's content picker for images,
// copies each chosen one into the app's cache and hands their paths to the configured callback
// (onSuccess, or onCancel when nothing is chosen; then onFinish).
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * This stub opens the system's content picker instead of the library's own image grid.
 */
public class GalleryPickActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            GalleryConfig config = GalleryPick.getInstance().getGalleryConfig();
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config != null && config.isMultiSelect());
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    copy(clip.getItemAt(i).getUri(), paths);
                }
            } else if (data.getData() != null) {
                copy(data.getData(), paths);
            }
        }
        GalleryConfig config = GalleryPick.getInstance().getGalleryConfig();
        IHandlerCallBack callBack = config == null ? null : config.getIHandlerCallBack();
        if (callBack != null) {
            if (paths.isEmpty()) {
                callBack.onCancel();
            } else {
                callBack.onSuccess(paths);
            }
            callBack.onFinish();
        }
        finish();
    }

    /**
     * The paths handed on point to copies in the cache directory, each named .jpg whatever its
     * type, not to the picked files themselves.
     */
    private void copy(Uri uri, ArrayList<String> paths) {
        File file = new File(getCacheDir(), "gallery_" + System.currentTimeMillis() + "_" + paths.size() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while (in != null && (n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            paths.add(file.getAbsolutePath());
        } catch (Exception e) {
            // A picture that cannot be read is left out.
        }
    }
}
