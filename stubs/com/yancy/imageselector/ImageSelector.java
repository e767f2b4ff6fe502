// Stand-in for the image selector library (com.yancy.imageselector, not served): opens the
// picker (ImageSelectorActivity, on the system's own content picker) for request code 1002; the
// chosen pictures come back as file paths under "select_result".
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class ImageSelector {
    public static final int IMAGE_REQUEST_CODE = 1002;
    public static final String EXTRA_RESULT = "select_result";

    public static void open(Activity activity, ImageConfig config) {
        activity.startActivityForResult(intent(activity, config), IMAGE_REQUEST_CODE);
    }

    public static void open(Fragment fragment, ImageConfig config) {
        fragment.startActivityForResult(intent(fragment.getActivity(), config), IMAGE_REQUEST_CODE);
    }

    private static Intent intent(Activity activity, ImageConfig config) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_MULTI, config.multiSelect);
        intent.putExtra(ImageSelectorActivity.EXTRA_MAX, config.maxSize);
        return intent;
    }
}
