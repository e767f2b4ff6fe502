/*
 * Hosts AskExpertSearchTypeFragment inside the framg container and closes when the title bar's
 * back control is tapped. The layout must be set and the views bound before the fragment
 * transaction and the back listener use them.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.fragment.shequ.AskExpertSearchTypeFragment;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AskExpertSearchTypeActivity extends AppCompatActivity {

    private  TitleBar titleBar;
    private FrameLayout framg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_expert_search_type);

        //初始化控件
        initview();
        //添加fragment
        AskExpertSearchTypeFragment askExpertSearchTypeFragment = new AskExpertSearchTypeFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        //开启事物
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace rather than add means any fragment already in the container, such as one
        // restored after recreation, is swapped for this new instance instead of being stacked
        // under it.
        fragmentTransaction.replace(R.id.framg,askExpertSearchTypeFragment);
        fragmentTransaction.commit();

        //返回键功能
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                // Records the click with the analytics SDK after the activity is asked to finish.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void initview() {
        titleBar = findViewById(R.id.title_bar);
        framg = findViewById(R.id.framg);
    }
}
