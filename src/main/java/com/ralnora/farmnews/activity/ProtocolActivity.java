/*
 * Shows the protocol layout with no data loading or listeners; its one action, BtnBackClick,
 * returns to the previous screen through onBackPressed.
 */
package com.ralnora.farmnews.activity;

import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;

public class ProtocolActivity extends BaseActivity {
    @Override
    protected void findView() {
        setContentView(R.layout.acivity_protocol);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {

    }

    public void BtnBackClick(View view) {
        onBackPressed();
    }
}
