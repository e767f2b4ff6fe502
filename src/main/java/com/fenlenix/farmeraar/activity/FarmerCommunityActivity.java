/*
 * Shows community content as tabs over a ViewPager, with the pages supplied by
 * CommunityTypeAdapter. The layout id is handed to BaseActivity through getLayoutId, and init does
 * the view setup and hooks the back button to finish.
 */
package com.fenlenix.farmeraar.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.CommunityTypeAdapter;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FarmerCommunityActivity extends BaseActivity {

    private TabLayout tlCommunityType;
    private ViewPager vpCommunityPage;
    private TitleBar title;

    private CommunityTypeAdapter communityAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_farmer;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tlCommunityType = (TabLayout) findViewById(R.id.tl_community_type);
        vpCommunityPage = (ViewPager) findViewById(R.id.vp_community_page);
        title = (TitleBar) findViewById(R.id.title);
        // The adapter is built and linked to the tabs only on the first init call; if init runs
        // again with the adapter already set, the existing adapter is just told to refresh.
        if (communityAdapter == null) {
            communityAdapter = new CommunityTypeAdapter(this, getSupportFragmentManager());
            vpCommunityPage.setAdapter(communityAdapter);
            // setupWithViewPager takes tab titles from the adapter's page titles and keeps tab
            // selection and page swipes in sync.
            tlCommunityType.setupWithViewPager(vpCommunityPage);
        } else {
            communityAdapter.notifyDataSetChanged();
        }
        //标题栏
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
