// Stand-in for com.yancy.gallerypick (not served): opens the picker (GalleryPickActivity, on the
// system's own content picker) and tells the configured callback what was picked.
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.content.Intent;

public class GalleryPick {
    private static final GalleryPick INSTANCE = new GalleryPick();
    private GalleryConfig config;

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig config) {
        this.config = config;
        return this;
    }

    public GalleryConfig getGalleryConfig() {
        return config;
    }

    public void open(Activity activity) {
        if (config == null || config.iHandlerCallBack == null) {
            return;
        }
        config.iHandlerCallBack.onStart();
        activity.startActivity(new Intent(activity, GalleryPickActivity.class));
    }
}
