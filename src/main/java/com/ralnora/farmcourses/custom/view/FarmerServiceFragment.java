/*
 * Extends the library knowledge-online screen so that it only works for logged-in users, logging
 * the user into that library with ids read from the user's extended info. A full-size transparent
 * mask is laid over the library view. While the user is a guest the mask stays visible, catches
 * taps to open LoginActivity, and the pager is reset to its first tab. lazyLoad runs after view
 * creation, from the container fragment, and whenever the library broadcasts that its user data
 * finished loading. It skips a repeat login when the parsed user id equals the one last logged in.
 */
package com.ralnora.farmcourses.custom.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.LoginActivity;
import com.normetix.base.application.NormetixApp;
import com.fenlenix.farmeraar.activity.Farmer_Login;
import com.fenlenix.farmeraar.fragment.Farmer_KnowledgeOnlineFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.reflect.Field;

import timber.log.Timber;

public class FarmerServiceFragment extends Farmer_KnowledgeOnlineFragment {
    protected Boolean isStarted = false;
    protected Boolean isVisible = false;
    private Boolean isInited = false;
    /**
     * The last user id passed to the library login. It is 0 until the first login and is compared
     * in lazyLoad to avoid logging in again.
     */
    private int ngUserID = 0;
    private View maskView;
    private FarmerServiceFragment.NGUserQueryRecerver ngUserQueryRecerver = new FarmerServiceFragment.NGUserQueryRecerver();

    public FarmerServiceFragment() {
    }

    public static FarmerServiceFragment newInstance() {
        FarmerServiceFragment fragment = new FarmerServiceFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The cast expects the library's root view to be a CoordinatorLayout. Because the mask is
        // added last, it sits above the library's own children.
        CoordinatorLayout layout = (CoordinatorLayout) view;

        maskView = new View(getContext());
        maskView.setBackgroundColor(getResources().getColor(R.color.normetix_full_transparent));
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        maskView.setLayoutParams(params);
        layout.addView(maskView);
        maskView.setOnClickListener(v -> {
            userLogin();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        IntentFilter intentFilter = new IntentFilter();
        //农技贷加载完用户数据回调
        intentFilter.addAction("ng_load_fenlenix_user_success");
        // Registered each time a view is created and unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(ngUserQueryRecerver, intentFilter);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(ngUserQueryRecerver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(ngUserQueryRecerver);
    }

    private void userLogin() {
        Intent intent = new Intent(NormetixApp.getAppComponent().getApplication(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    /**
     * Public because the container fragment calls it whenever it becomes visible again.
     */
    public void lazyLoad() {
        if (!NormetixApp.getAppComponent().getUserInfo().isGuest()) {
            maskView.setVisibility(View.GONE);

            String userName = NormetixApp.getAppComponent().getUserInfo().getExtendInfo().get("njtgUserAccount");
            String chatName = NormetixApp.getAppComponent().getUserInfo().getExtendInfo().get("njtgHuanxinAccount");

            // Missing account values fall back to fixed defaults, so a logged-in user always
            // yields an id and a chat name.
            if (TextUtils.isEmpty(userName)) {
                userName = "333";
            }
            if (TextUtils.isEmpty(chatName)) {
                chatName = "0";
            }

            int newUserID = Integer.parseInt(userName);
            // Example: if the last login used id 42 and this call reads 42 again, it returns
            // before loadUserData. If loading user data leads to the success broadcast, the
            // receiver's call back into lazyLoad stops here instead of loading again.
            if (ngUserID == newUserID) {
                return;
            }

            ngUserID = newUserID;
            Farmer_Login.logIn(getContext(), newUserID, chatName);
            Farmer_Login.loadUserData();
        } else {

            maskView.setVisibility(View.VISIBLE);
            // Guests are sent back to tab 0, behind the mask.
            scrollToFirstTab();
        }
    }

    private void scrollToFirstTab() {
        //fenlenix library 无法设置滑动到tab0
        try {
            // Reads the library's private pager field by reflection. If the field is absent or
            // inaccessible, the exception is only logged and the current tab is left as is.
            Field vp_tecQuestion = Farmer_KnowledgeOnlineFragment.class.getDeclaredField("vp_tecQuestion");
            vp_tecQuestion.setAccessible(true);

            ((ViewPager) vp_tecQuestion.get(this)).setCurrentItem(0);

        } catch (NoSuchFieldException |
                IllegalAccessException e) {
            Timber.e(e);
        }
    }

    private class NGUserQueryRecerver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reports the receive to analytics before any filtering on the action.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent.getAction() == null) {
                return;
            }
            //如果是农技贷加载完用户数据回调
            if (intent.getAction().equals("ng_load_fenlenix_user_success")) {
                // Deferred to the view's message queue, so lazyLoad runs after this callback
                // returns rather than inside it.
                getView().post(FarmerServiceFragment.this::lazyLoad);
            }
        }
    }
}
