package com.fenlenix.farmeraar.util.ImageGallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.fenlenix.farmeraar.util.ImageUtil;

/** A picture on its own, filling the screen; a tap closes it. */
public class ImageGalleryActivity extends Activity {
    private static final String KEY_IMAGE = "image";

    public static void show(Context context, String image) {
        Intent intent = new Intent(context, ImageGalleryActivity.class).putExtra(KEY_IMAGE, image);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView view = new ImageView(this);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setOnClickListener(v -> finish());
        setContentView(view);
        ImageUtil.load(this, view, getIntent().getStringExtra(KEY_IMAGE));
    }
}
