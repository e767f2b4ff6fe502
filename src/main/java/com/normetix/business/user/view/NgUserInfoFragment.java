/*
 * Base for the user page: subclasses supply three item lists, which are inflated once in
 * onCreateViewInner into the main grid, the always-used grid and the settings list, while onResume
 * refreshes the name line from the app component's user on every return. Tapping an item goes
 * through openItem, which sends a guest to the login route when the item needs a signed-in user
 * and otherwise opens the item's route with its extras.
 */
package com.normetix.business.user.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseFragment;
import com.normetix.business.R;
import com.normetix.business.databinding.FragmentNgUserInfoBinding;
import com.normetix.business.databinding.ItemMyInfoBinding;
import com.normetix.business.expertgroup.model.ExpertDetailInfoModel;
import com.normetix.common.adapter.item.CommonGridItem;

import java.util.HashMap;
import java.util.List;

/**
 * The user page: the user's name (a guest's opens the login), the grid of the main section, the
 * grid of the always-used items and the list of settings, each built by a subclass. An item opens
 * its route through LPRouter; one that needs a signed-in user opens the login for a guest.
 */
public abstract class NgUserInfoFragment extends BaseFragment<FragmentNgUserInfoBinding> {

    protected abstract List<CommonGridItem> buildMainSection();

    protected abstract List<CommonGridItem> buildSettingItem();

    protected abstract List<CommonGridItem> buildAlwaysUseItem();

    /** The user's expert details arrived. */
    public void loadMyHunanExpertSuccess(ExpertDetailInfoModel myHunanExpertInfo) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ng_user_info;
    }

    @Override
    protected void onCreateViewInner(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The name line opens the login only for a guest; for a signed-in user the tap does
        // nothing.
        viewBinding.txtUserName.setOnClickListener(v -> {
            if (userInfo().isGuest()) {
                LPRouter.go(getActivity(), "login");
            }
        });
        addItems(inflater, viewBinding.gridMainSection, buildMainSection());
        addItems(inflater, viewBinding.gridAlwaysUse, buildAlwaysUseItem());
        addItems(inflater, viewBinding.llayoutSetting, buildSettingItem());
    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfoModel user = userInfo();
        if (!user.isGuest()) {
            // Falls back from nick name to user name to login phone, skipping empty or null ones.
            viewBinding.txtUserName.setText(!TextUtils.isEmpty(user.getNickName()) ? user.getNickName()
                    : !TextUtils.isEmpty(user.getUserName()) ? user.getUserName() : user.getLoginPhone());
        } else {
            viewBinding.txtUserName.setText("登录/注册");
        }
    }

    private void addItems(LayoutInflater inflater, ViewGroup parent, List<CommonGridItem> items) {
        for (CommonGridItem item : items) {
            // Invisible items are skipped entirely, so they take no cell and add no divider.
            if (!item.isVisible()) {
                continue;
            }
            ItemMyInfoBinding itemBinding = ItemMyInfoBinding.inflate(inflater, parent, false);
            itemBinding.setMyItem(item);
            itemBinding.executePendingBindings();
            itemBinding.getRoot().setOnClickListener(v -> openItem(item));
            if (parent instanceof GridLayout) {
                // Each grid cell takes column weight 1 with width 0, so the columns share the row
                // width evenly instead of sizing to their content.
                GridLayout.LayoutParams cell = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                        GridLayout.spec(GridLayout.UNDEFINED, 1f));
                cell.width = 0;
                parent.addView(itemBinding.getRoot(), cell);
            } else {
                parent.addView(itemBinding.getRoot());
            }
            // Dividers go only into a LinearLayout parent, as a full-width 1-pixel line after the
            // item; the grids ignore isShowDivider.
            if (item.isShowDivider() && parent instanceof LinearLayout) {
                View divider = new View(getActivity());
                divider.setBackgroundColor(0xFFEEEEEE);
                parent.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    private void openItem(CommonGridItem item) {
        if (item.isNeedLogin() && userInfo().isGuest()) {
            LPRouter.go(getActivity(), "login");
            return;
        }
        // Extra parameters are copied first and the item parameter is put under extra_data
        // afterwards, so it wins over an extra parameter of that name.
        HashMap<String, Object> extra = new HashMap<>();
        if (item.getExtraParameter() != null) {
            extra.putAll(item.getExtraParameter());
        }
        if (item.getParameter() != null) {
            extra.put("extra_data", item.getParameter());
        }
        LPRouter.go(getActivity(), item.getRouterConfig(), extra);
    }

    private static UserInfoModel userInfo() {
        return NormetixApp.getAppComponent().getUserInfo();
    }
}
