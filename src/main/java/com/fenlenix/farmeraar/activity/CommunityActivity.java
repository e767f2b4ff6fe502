/*
 * Hosts a single CommunityFragment inside the R.id.fl container and wires the title bar's back
 * control to close the screen. The fragment is swapped in with a plain commit during onCreate,
 * before the title bar listener is attached.
 */
package com.fenlenix.farmeraar.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.fragment.CommunityFragment;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommunityActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);

        // replace rather than add: after a configuration change, the restored fragment in R.id.fl
        // is swapped for a fresh one instead of being stacked beneath it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl, new CommunityFragment());
        transaction.commit();

        //标题栏
        TitleBar title = (TitleBar)findViewById(R.id.title);
        title.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
