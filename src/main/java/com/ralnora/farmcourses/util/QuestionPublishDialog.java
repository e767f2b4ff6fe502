package com.ralnora.farmcourses.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** The dialog shown while a question is published: it tells the phone number answers go to. */
public class QuestionPublishDialog extends Dialog {
    private final TextView phoneText;

    public QuestionPublishDialog(Context context) {
        super(context);
        phoneText = new TextView(context);
        setContentView(phoneText);
    }

    /** Shows the (formatted) phone number. */
    public void modifyPhone(String phone) {
        phoneText.setText(phone);
    }
}
