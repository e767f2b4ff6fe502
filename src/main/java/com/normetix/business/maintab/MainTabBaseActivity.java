package com.normetix.business.maintab;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.databinding.ActivityMainTabBaseBinding;
import com.roughike.bottombar.BottomBar;

import java.util.List;

/**
 * A main screen of tabs: the pages of {@link #initTabs} in a pager, the bottom bar's items from
 * {@link #setTabItems}; a selected tab is handed to {@link #selectTabItem}, which shows its page
 * with {@link #transToTab}. Above the pages sit a toolbar and a title layout, over them a FAB.
 */
public abstract class MainTabBaseActivity extends BaseActivity<ViewDataBinding> {

    /** The pages, in the order the tab ids are mapped to in {@link #selectTabItem}. */
    protected abstract List<Fragment> initTabs();

    /** Puts the items on the bottom bar. */
    protected abstract void setTabItems();

    /** The bottom bar's tab of this id was selected. */
    protected abstract void selectTabItem(int tabIdRes);

    /** Runs once the layout is bound, before the pages are made. */
    protected void onPreparedCreateView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_tab_base;
    }

    @Override
    protected void onCreateSubView(@Nullable Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        onPreparedCreateView(savedInstanceState);

        List<Fragment> fragments = initTabs();
        // the pages are told when they become visible (setUserVisibleHint), which the lazy ones wait for
        binding().pagerMainTab.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        binding().pagerMainTab.setOffscreenPageLimit(fragments.size() - 1);

        setTabItems();
        getBottomBar().setOnTabSelectListener(this::selectTabItem);
    }

    /** Shows the page at this index. */
    protected void transToTab(int index, boolean smoothScroll) {
        binding().pagerMainTab.setCurrentItem(index, smoothScroll);
    }

    /** Whether the pages start below the status bar (for a page drawn under a transparent one). */
    protected void updateViewPagerMarginTop(boolean marginTop) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding().pagerMainTab.getLayoutParams();
        int statusBarHeight = getResources().getIdentifier("status_bar_height", "dimen", "android");
        params.topMargin = marginTop && statusBarHeight != 0 ? getResources().getDimensionPixelSize(statusBarHeight) : 0;
        binding().pagerMainTab.setLayoutParams(params);
    }

    /** Whether the toolbar scrolls away with the page and comes back on a scroll up. */
    protected void setScrollingBehaviorEnabled(boolean enabled) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) getToolbar().getLayoutParams();
        params.setScrollFlags(enabled
                ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS : 0);
        getToolbar().setLayoutParams(params);
    }

    /** Removes the tip of new messages from the selected tab. */
    protected void clearMessageBoxTips() {
        getBottomBar().getCurrentTab().removeBadge();
    }

    protected BottomBar getBottomBar() {
        return binding().bottomBar;
    }

    protected Toolbar getToolbar() {
        return binding().toolbar;
    }

    protected View getTitleBehaviorLayout() {
        return binding().layoutTitleBehavior;
    }

    protected FloatingActionButton getFAB() {
        return binding().fab;
    }

    private ActivityMainTabBaseBinding binding() {
        return (ActivityMainTabBaseBinding) viewBinding;
    }
}
