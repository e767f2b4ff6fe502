// Stand-in for the image selector library (com.yancy.imageselector, not served): how the
// selector shows a picture; the app gives its own loader.
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
