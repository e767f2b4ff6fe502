// Stand-in for com.yancy.gallerypick (not served): how the picker's caller shows a picture.
package com.yancy.gallerypick.inter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
