/*
 * Platform alert dialog that also implements IAlertDialog; setRecommendButton accepts any button
 * index and changes nothing.
 */
package com.ralnora.farmcourses.widget;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog implements IAlertDialog {

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    public void setRecommendButton(int which) {

    }
}
