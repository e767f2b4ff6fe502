package com.normetix.business.community.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseFragment;
import com.normetix.business.R;
import com.normetix.business.community.presenter.HotInfomationMainPresenter;
import com.normetix.business.databinding.FragmentHotInfomationMainBinding;

import javax.inject.Inject;

/**
 * The hot information page: the title, the user's region (county) and two pages of posts, "热门"
 * (hot posts) and "产销信息" (posts of type 41).
 */
public class HotInfomationMainFragment extends BaseFragment<FragmentHotInfomationMainBinding> implements HotInfomationMainView {
    private static final String[] PAGE_TITLES = {"热门", "产销信息"};

    @Inject
    UserInfoModel userInfoModel;
    @Inject
    HotInfomationMainPresenter presenter;
    private int defaultPage;
    private String defaultLocationName;

    /** For the system, which restores the fragment with its arguments. */
    public HotInfomationMainFragment() {
    }

    public HotInfomationMainFragment(String title) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        setArguments(arguments);
    }

    /**
     * The page shown first, and the label's text while the user has no region (null: the
     * layout's own).
     */
    public void locationDefaultSelect(int pageIndex, String locationName) {
        defaultPage = pageIndex;
        defaultLocationName = locationName;
        if (viewBinding != null) {
            viewBinding.viewPager.setCurrentItem(pageIndex, false);
            showLocation();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_infomation_main;
    }

    @Override
    @InjectComponent("CommunityComponent")
    protected void onCreateViewInner(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding.txtTitle.setText(getArguments().getString("title"));
        showLocation();
        showPages(viewBinding, getChildFragmentManager(), defaultPage);
    }

    /** The two pages of posts, "热门" and "产销信息" (type 41), under their tabs, the given one first. */
    public static void showPages(FragmentHotInfomationMainBinding binding, FragmentManager fragmentManager, int firstPage) {
        binding.viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new HotInfomationFragment() : CommunityArticleListFragment.newInstance(41);
            }

            @Override
            public int getCount() {
                return PAGE_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return PAGE_TITLES[position];
            }
        });
        binding.viewPager.setOffscreenPageLimit(1);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setCurrentItem(firstPage, false);
    }

    private void showLocation() {
        String countyName = userInfoModel.getLocation().getCounty().areaName;
        if (!TextUtils.isEmpty(countyName)) {
            viewBinding.txtLocation.setText(countyName);
        } else if (defaultLocationName != null) {
            viewBinding.txtLocation.setText(defaultLocationName);
        }
    }

    /** The network is back: the pages that have nothing to show load again. */
    public void networkReConnect() {
        if (!isAdded()) {
            return;
        }
        for (Fragment page : getChildFragmentManager().getFragments()) {
            if (page instanceof CommunityArticleListFragment) {
                ((CommunityArticleListFragment) page).reloadIfEmpty();
            }
        }
    }

    /**
     * The device was located ("location_gps_change", names of the place) or not
     * ("location_gps_fail"): a located place becomes the user's region while the user has none.
     */
    public void deviceLocationChange(String msg, String provinceName, String cityName, String countyName) {
        if ("location_gps_change".equals(msg) && presenter != null
                && TextUtils.isEmpty(userInfoModel.getLocation().getCounty().areaCode)) {
            presenter.changeUserLocation(provinceName, cityName, countyName);
        }
    }

    @Override
    public void userLocationChanged(String countyName) {
        if (viewBinding != null) {
            viewBinding.txtLocation.setText(countyName);
        }
    }
}
