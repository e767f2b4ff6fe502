/*
 * Collects a phone number and passes it to any subscriber of QuestionPhoneEventBus, then closes
 * without a transition animation. initUI only sizes and colours the status-bar placeholder.
 */
package com.ralnora.farmcourses.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.entity.event.QuestionPhoneEventBus;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ypy.eventbus.EventBus;

public class ModifyPhoneActivity extends BaseActivity {
    private EditText et_phone_number;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_modify_phone);
        et_phone_number = (EditText) findViewById(R.id.et_phone_number);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        View statusView = findViewById(R.id.status);
        int statusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ValueUtil.getStatusBarHeight(ModifyPhoneActivity.this);
        }
        // If the height stays 0, the placeholder keeps its layout height.
        if (statusBarHeight > 0) {
            statusView.getLayoutParams().height = statusBarHeight;
        }
        statusView.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));
    }

    /**
     * Posts the field text exactly as typed, empty included, on EventBus's default instance, then
     * leaves through onBackPressed. overridePendingTransition(0, 0) turns off the exit animation.
     */
    public void BtnConfirmClick(View view) {

        EventBus.getDefault().post(new QuestionPhoneEventBus(et_phone_number.getText().toString()));
        onBackPressed();
        overridePendingTransition(0, 0);
    }
}
