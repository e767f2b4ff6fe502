/*
 * Customizes the shared about-app screen for this app by supplying the version name, introduction
 * text and logo to the base activity. It also appends two install rows to the base layout's custom
 * container, with a thin separator between them. Tapping a row asks AppInstallUtil to open the
 * matching class app and then records the click for analytics.
 */
package com.ralnora.farmcourses.custom.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.ralnora.farmcourses.R;
import com.normetix.business.databinding.ActivityAboutAppBinding;
import com.normetix.business.user.view.AboutAppActivity;
import com.normetix.common.utils.AppInstallUtil;
import com.normetix.common.utils.UIUtil;
import com.normetix.common.utils.VersionInfoUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class AboutUsActivity extends AboutAppActivity {

    @Override
    protected String versionName() {
        return VersionInfoUtil.getVersionName(this);
    }

    @Override
    protected String appIntroduction() {
        return getResources().getString(R.string.text_about_us);
    }

    @Override
    protected Drawable appNameImage() {
        return getResources().getDrawable(R.drawable.logo_about_us);
    }

    @Override
    protected void addCustomView() {
        // Inflated with a null parent, so the layout's own root size is not applied. Explicit
        // params giving full width and 86dp height are set before the view is added.
        View viewJNY = getLayoutInflater().inflate(R.layout.item_jny_install, null);
        viewJNY.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2pixel(this, 86)));
        ((ActivityAboutAppBinding) viewBinding).llayoutCustom.addView(viewJNY);
        // The app launch is requested first and the click is reported to the analytics helper
        // afterwards. Both rows pass false as the second argument.
        viewJNY.setOnClickListener(v -> {
            AppInstallUtil.startJNClassApp(AboutUsActivity.this,false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // A bare View, 1dp high and with no background set here, separates the two rows. It shows
        // whatever the container draws behind it.
        View divider = new View(this);
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2pixel(this, 1)));
        ((ActivityAboutAppBinding) viewBinding).llayoutCustom.addView(divider);

        View viewXNY = getLayoutInflater().inflate(R.layout.item_xny_install, null);
        viewXNY.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2pixel(this, 86)));
        ((ActivityAboutAppBinding) viewBinding).llayoutCustom.addView(viewXNY);
        viewXNY.setOnClickListener(v -> {
            AppInstallUtil.startXNClassApp(AboutUsActivity.this,false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
