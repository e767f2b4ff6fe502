/*
 * Sets up the five-tab main screen on top of MainTabBaseActivity. It supplies the tab fragments
 * and loads the bottom bar items from an XML resource. On each tab selection it hides the toolbar,
 * title layout and FAB, recolours the status and bottom bars, and moves the pager to the matching
 * fragment. The course tab comes from FlutterFragmentTool and is created in onPreparedCreateView;
 * the other tabs are created when initTabs runs. The indexes that selectTabItem passes to
 * transToTab are positions in the list initTabs returns, so the two must change together.
 */
package com.ralnora.farmcourses.maintab;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.custom.view.FarmerServiceContainerFragment;
import com.ralnora.farmcourses.custom.view.UserInfoExtendFragment;
import com.normetix.api.ServerUrlUtil;
import com.normetix.business.cloudservice.tool.flutter.FlutterFragmentTool;
import com.normetix.business.community.view.farmermoment.FarmerMomentFragment;
import com.normetix.business.databinding.ActivityMainTabBaseBinding;
import com.normetix.business.maintab.BaseHomeFragment;
import com.normetix.business.maintab.MainTabBaseActivity;
import com.normetix.business.maintab.NgOnlineHomeFragment;
import com.normetix.common.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class MainTabActivity extends MainTabBaseActivity {
    /**
     * Holds the course tab, which initTabs places at index 1 as is. If initTabs ran before
     * onPreparedCreateView assigned it, that slot would hold null.
     */
    private Fragment flutterCourseMainFragment;

    @Override
    protected void onPreparedCreateView(@Nullable Bundle savedInstanceState) {
        super.onPreparedCreateView(savedInstanceState);
        flutterCourseMainFragment = FlutterFragmentTool.getDefault().getCourseMainTab(this);
    }

    @Override
    protected void onCreateSubView(@Nullable Bundle savedInstanceState) {
        super.onCreateSubView(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Position 0 is the home fragment. Returning to the activity on that tab hides the toolbar
        // again, while the toolbar background is reset on every resume whichever tab is current.
        if (((ActivityMainTabBaseBinding) viewBinding).bottomBar.getCurrentTabPosition() == 0) {
            getToolbar().setVisibility(View.GONE);
        }
        getToolbar().setBackgroundColor(getResources().getColor(R.color.normetix_bg_content));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected List<Fragment> initTabs() {
        // Order fixes the pager indexes: 0 home, 1 course, 2 farmer moments, 3 farmer service
        // container, 4 user page. The capacity of 5 matches the five adds.
        List<Fragment> fragments = new ArrayList<>(5);
        fragments.add(initHomeFragment());
        fragments.add(flutterCourseMainFragment);
        fragments.add(FarmerMomentFragment.newInstance());
        fragments.add(new FarmerServiceContainerFragment());
        fragments.add(new UserInfoExtendFragment());
        return fragments;
    }

    @Override
    protected void setTabItems() {
        getBottomBar().setItems(R.xml.bottombar_tabs_ngonline);
        getBottomBar().setActiveTabColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Shared chrome is reset first, then the tab-specific part follows. An id matching no case
     * still hides the bars and recolours them, but the pager stays put.
     */
    @Override
    protected void selectTabItem(int tabIdRes) {
        getToolbar().setVisibility(View.GONE);
        getTitleBehaviorLayout().setVisibility(View.GONE);
        getFAB().setVisibility(View.GONE);
        setScrollingBehaviorEnabled(false);


        setStatusbarColor(tabIdRes);
        // Only the sns tab gets the normetix_bg_warning bottom bar. Every other tab uses
        // normetix_bg_toolbar.
        toggleBottomBarTheme(tabIdRes != R.id.tab_bar_item_sns);

        switch (tabIdRes) {
            case R.id.tab_bottom_bar_home:
                setScrollingBehaviorEnabled(false);
                transToTab(0, false);
                updateViewPagerMarginTop(false);
                break;
            // The question tab opens index 3, the farmer service container, and not index 1.
            case R.id.tab_bar_item_question:
                transToTab(3, false);
                setScrollingBehaviorEnabled(false);
                updateViewPagerMarginTop(false);
                break;
            case R.id.tab_bar_item_sns:
                transToTab(2, false);
                updateViewPagerMarginTop(false);
                break;
            // Only the study and user tabs pass true to updateViewPagerMarginTop; every other case
            // passes false.
            case R.id.tab_bar_item_study:
                transToTab(1, false);
                updateViewPagerMarginTop(true);
                break;
            case R.id.tab_bar_item_user:
                transToTab(4, false);
                updateViewPagerMarginTop(true);
                // Opening the user tab also clears the message box tips.
                clearMessageBoxTips();
                break;
            default:
                break;
        }
    }

    private void toggleBottomBarTheme(boolean isLightTheme) {
        getBottomBar().setBackgroundColor(getResources().getColor(isLightTheme ? R.color.normetix_bg_toolbar : R.color.normetix_bg_warning));
    }

    /**
     * Picks the status bar colour per tab: question uses colorPrimary, user is fully transparent,
     * and sns is black. These three calls pass an extra false argument. Any other tab falls back
     * by platform level: below API 23 (M) it uses the placeholder text colour, otherwise
     * bg_content. For example, the home tab on API 21 gets the placeholder colour.
     */
    private void setStatusbarColor(int tabId) {
        if (tabId == R.id.tab_bar_item_question) {
            UIUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), false);
        } else if (tabId == R.id.tab_bar_item_user) {
            UIUtil.setStatusBarColor(this, getResources().getColor(R.color.normetix_full_transparent), false);
        } else if (tabId == R.id.tab_bar_item_sns) {
            UIUtil.setStatusBarColor(this, getResources().getColor(R.color.normetix_black), false);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            UIUtil.setStatusBarColor(this, getResources().getColor(R.color.normetix_text_color_placeholder));
        } else {
            UIUtil.setStatusBarColor(this, getResources().getColor(R.color.normetix_bg_content));
        }
    }

    /**
     * Builds an NgOnlineHomeFragment with section type 1 and the home image title. It then casts
     * the result to BaseHomeFragment to call locationDefaultSelect(0, defaultLocation), so the
     * default location is set before the fragment enters the tab list.
     */
    private Fragment initHomeFragment() {
        Fragment baseHomeFragment = new BaseHomeFragment.Builder()
                .setSectionType(1)
                .setImageTitle(getResources().getDrawable(R.drawable.ic_home_image)).build(NgOnlineHomeFragment.class);
        ((BaseHomeFragment) baseHomeFragment).locationDefaultSelect(0, ServerUrlUtil.defaultLocation);
        return baseHomeFragment;
    }
}
