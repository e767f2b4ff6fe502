/*
 * Reuses StartActivity's startup behaviour unchanged; onCreate only delegates to the superclass.
 */
package com.weldemex.kuozhi;

import android.os.Bundle;

import com.weldemex.kuozhi.ui.StartActivity;

public class KuozhiActivity extends StartActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
