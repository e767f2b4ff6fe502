/*
 * Shows the about screen. onCreate sets its own layout, writes the app's version name and version
 * code into a text view, and sets up the title bar: the left button goes back, and the right
 * button is shown with an empty title and does nothing when tapped. onResume and onPause mark the
 * start and end of the page for analytics. The three setup hooks are left empty here.
 */
package com.ralnora.farmnews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.base.BaseActivity;
import com.ralnora.farmnews.util.AnalyticsUtil;
import com.ralnora.farmnews.util.VersionInoUtil;
import com.ralnora.farmnews.widget.TitleBar;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    /**
     * 顶部标题栏
     */
    private TitleBar ModifyPotraitTitleBar;

    /**
     * 版本
     */
    private TextView version;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ModifyPotraitTitleBar = (TitleBar) findViewById(R.id.about_us_title);
        version = (TextView) findViewById(R.id.version);

        // With versionName 2.1 and versionCode 15 this reads 农业头条 V2.1_15_868. Package info is
        // fetched once for each of the two fields.
        String versionStr = "农业头条" + " V"+VersionInoUtil.getPackageInfo(mContext).versionName+"_"+VersionInoUtil.getPackageInfo(mContext).versionCode+"_868";
        version.setText(versionStr);





        ModifyPotraitTitleBar.setTitle("关于我们");
        ModifyPotraitTitleBar.setRightButtonVisibility(View.VISIBLE); ModifyPotraitTitleBar.setRightButtonTitle("");

        ModifyPotraitTitleBar.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ModifyPotraitTitleBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }



    @Override
    protected void initUI() {
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initListener() {
    }


    /**
     * 页面统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.onPageStart("关于我们");
    }

    @Override
    protected void onPause() {
        AnalyticsUtil.onPageEnd();
        super.onPause();
    }
}
