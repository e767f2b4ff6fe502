/*
 * Shows one detail screen whose fragment is chosen from an int extra in the launching Intent.
 * onCreate inflates the layout, then initView looks up the container and title bar, picks and
 * commits the fragment, and finally hooks the back button to onBackPressed. Only the group display
 * type produces a fragment here; for any other value no fragment is committed.
 */
package com.fenlenix.farmeraar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.fragment.BaseFragment;
import com.fenlenix.farmeraar.fragment.GroupInfoFragment;
import com.fenlenix.farmeraar.util.UIHelper;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DetailActivity extends FragmentActivity {
    /**
     * Intent extra key read in selectCorrectFragment; its value is compared against the DISPLAY_
     * constants below.
     */
    public final static String DETAIL_DISPLAY_KEY = "EXTRAS_KEY_DIS_TYPE";
    /**
     * 群消息显示
     */
    public final static int DISPLAY_GROUP = 0;

    public final static int DISPLAY_STUDY_ONLINE = 1;
    public final static int DISPLAY_SERVICE_SECTION = 2;
    public final static int DISPLAY_NEW_GROUP = 3;

    FrameLayout mDetailContent;
    TitleBar mTitle;
    /**
     * Stays null unless the display type matches a handled case, which makes selectCorrectFragment
     * return before any transaction.
     */
    BaseFragment fragment= null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        initView();
    }

    private void initView() {
        mDetailContent=(FrameLayout) findViewById(R.id.fl_detail_content);
        // The title bar must be found before selectCorrectFragment runs, because that method
        // configures it for the group view.
        mTitle = (TitleBar) findViewById(R.id.tb_title_search);
        selectCorrectFragment();
        setOnClickListener();
    }

    private void setOnClickListener() {

        mTitle.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 实例化对应的Fragment
     */
    private void selectCorrectFragment() {
        // A missing extra yields -1, which matches no DISPLAY_ constant, so fragment stays null.
        int displayType = getIntent().getIntExtra(DETAIL_DISPLAY_KEY, -1);
        if (displayType == DISPLAY_GROUP) {
            fragment = new GroupInfoFragment();
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setTitle("微交流");
            mTitle.setAddButtonState(true);
           mTitle.setTitleAddClickListener(new View.OnClickListener() {
               @Override
               @SensorsDataInstrumented
               public void onClick(View v) {
                   UIHelper.startActivity(DetailActivity.this,SearchGroupActivity.class);
                   SensorsDataAutoTrackHelper.trackViewOnClick(v);
               }
           });
         }
        if (fragment == null) {
            return;
        }
        FragmentTransaction trans = getSupportFragmentManager()
                .beginTransaction();
        trans.replace(R.id.fl_detail_content, fragment);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of the transaction not being kept in that saved state.
        trans.commitAllowingStateLoss();
    }
}
