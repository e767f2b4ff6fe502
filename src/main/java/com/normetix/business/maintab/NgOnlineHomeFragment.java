/*
 * Builds the home page of the newer main screen on the hot information layout. The component is
 * injected first, because the title and location steps read the injected user info. The title's
 * top drawable is then set to imageTitle, the location label is filled, and the pages are handed
 * to HotInfomationMainFragment.showPages, which opens at defaultPage. Later region changes reach
 * the label through userLocationChanged.
 */
package com.normetix.business.maintab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.normetix.base.application.NormetixApp;
import com.normetix.base.injection.BaseModule;
import com.normetix.base.model.UserInfoModel;
import com.normetix.business.R;
import com.normetix.business.community.injection.DaggerCommunityComponent;
import com.normetix.business.community.presenter.HotInfomationMainPresenter;
import com.normetix.business.community.view.HotInfomationMainFragment;
import com.normetix.business.community.view.HotInfomationMainView;
import com.normetix.business.databinding.FragmentHotInfomationMainBinding;

import javax.inject.Inject;

/**
 * The home page of the newer main screen: the image title, the user's region (county) and the two
 * pages of posts the hot information page has, "热门" (hot posts) and "产销信息" (posts of type 41).
 */
public class NgOnlineHomeFragment extends BaseHomeFragment<FragmentHotInfomationMainBinding> implements HotInfomationMainView {
    @Inject
    UserInfoModel userInfoModel;
    @Inject
    HotInfomationMainPresenter hotInfomationMainPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_infomation_main;
    }

    @Override
    protected void onCreateViewInner(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before showLocation, which reads the injected userInfoModel.
        DaggerCommunityComponent.builder()
                .appComponent(NormetixApp.getAppComponent())
                .baseModule(new BaseModule(getActivity(), this))
                .build().inject(this);

        // The image goes in the top slot, so it is drawn above the title text.
        viewBinding.txtTitle.setCompoundDrawablesWithIntrinsicBounds(null, imageTitle, null, null);
        showLocation();
        HotInfomationMainFragment.showPages(viewBinding, getChildFragmentManager(), defaultPage);
    }

    private void showLocation() {
        String countyName = userInfoModel.getLocation().getCounty().areaName;
        // The user's county is used first and the default name only when the county is empty. If
        // both are empty, the label keeps the layout's text.
        if (!TextUtils.isEmpty(countyName)) {
            viewBinding.txtLocation.setText(countyName);
        } else if (!TextUtils.isEmpty(defaultLocationName)) {
            viewBinding.txtLocation.setText(defaultLocationName);
        }
    }

    @Override
    public void userLocationChanged(String countyName) {
        // While there is no binding, the new county is dropped.
        if (viewBinding != null) {
            viewBinding.txtLocation.setText(countyName);
        }
    }
}
