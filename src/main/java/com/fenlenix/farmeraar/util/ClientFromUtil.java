/*
 * Sets a client-source label: for a null or empty value nothing changes, otherwise the image view,
 * when given, is hidden while keeping its layout space, and every branch sets the text to an empty
 * string.
 */
package com.fenlenix.farmeraar.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ClientFromUtil {
    public static void setClient(ImageView imgClient, String data, TextView tvClient){
        if (!TextUtils.isEmpty(data)) {
            if (imgClient != null) {
                imgClient.setVisibility(View.INVISIBLE);
            }
            if (data.equals("Web") || data.equals("电脑")) {
                tvClient.setText("");

            } else if (data.equals("Mobile") || TextUtils.isEmpty(data) || data.equals("手机")) {
                tvClient.setText("");
            } else {
                tvClient.setText("");
            }
        }
    }
}
