/*
 * Shows the activity_expert_channel layout; onCreate sets it as the content view and then calls
 * initView, whose body holds no statements.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.view.TitleBar;

/**
 * @类的功能描述 专家页面频道
 */
public class Expert_channel extends AppCompatActivity {
    private TitleBar expert_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_channel);
        initView();
    }

    private void initView(){

    }
}
