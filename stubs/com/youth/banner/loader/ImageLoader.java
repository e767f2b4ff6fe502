// Stand-in for the banner library 1.4 (com.youth.banner), not served: how a banner shows one image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
