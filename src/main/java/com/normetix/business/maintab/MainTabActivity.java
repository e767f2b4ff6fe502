/*
 * Hosts a five-page pager driven by a bottom tab bar, and listens on RxBus for login outcomes.
 * Each tab pick goes through selectTabItem: news, study and question switch the pager at once,
 * while class and user go through the login-checked transToUserTab. If that check does not
 * proceed, the wanted index waits in targetTabIndex with isJumpingToCheckUserTab set. A later
 * login state event then opens it, or a cancel event moves the bar back to lastSelectedTabIndex.
 * The back key needs two presses within two seconds to finish.
 */
package com.normetix.business.maintab;

import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import android.view.KeyEvent;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.normetix.annotation.aspect.CheckLogin;
import com.normetix.annotation.aspect.CheckLoginAspect;
import com.normetix.base.model.LoginEvent;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.databinding.ActivityMainTabBinding;
import com.normetix.business.news.view.NewsSectionFragment;
import com.normetix.business.trainclass.view.TrainClassIndexFragment;
import com.normetix.business.user.view.UserInfoFragment;
import com.normetix.common.RxBus;
import com.normetix.common.adapter.FragmentPagerAdapter;

import java.util.ArrayList;

public class MainTabActivity extends BaseActivity<ActivityMainTabBinding> {
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * show it.
     */
    private long exitTime = 0;
    /**
     * Pager index last actually shown; on login cancel the bar is reset to this as a position, so
     * bar positions must match pager indices.
     */
    private int lastSelectedTabIndex = 0;
    /**
     * Index a pending login-gated switch should open once a state-0 login event arrives.
     */
    private int targetTabIndex = 0;
    /**
     * True while a class or user tab switch waits on the login outcome.
     */
    private boolean isJumpingToCheckUserTab = false;

    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        if(getSupportActionBar() != null) {
            getSupportActionBar().hide();}

        viewBinding.bottomBar.setBackgroundResource(R.color.text_color_gray_ee);
        viewBinding.bottomBar.setOnTabSelectListener(tabId -> selectTabItem(tabId));
        // Registered here and unregistered in onDestroy, so the @Subscribe methods only get events
        // during this activity's life.
        RxBus.getDefault().register(this);

        // Page order fixes the indices used in selectTabItem: 0 news, 1 study, 2 class, 3
        // question, 4 user; indices 0, 1 and 3 each get their own NewsSectionFragment.
        ArrayList<Fragment> fragmentList = new ArrayList<>(5);

        fragmentList.add(new NewsSectionFragment());
        fragmentList.add(new NewsSectionFragment());
        fragmentList.add(new TrainClassIndexFragment());
        fragmentList.add(new NewsSectionFragment());
        fragmentList.add(UserInfoFragment.newInstance());

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewBinding.pagerMainTab.setAdapter(adapter);
        // A limit of 4 with 5 pages keeps every other page loaded beside the current one.
        viewBinding.pagerMainTab.setOffscreenPageLimit(4);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewBinding.bottomBar.onSaveInstanceState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateSubView.
        RxBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_tab;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Example: hint shown at t=10000; a press at 11500 differs by 1500, not over 2000, so
            // the activity finishes; a press at 12500 shows the hint again and restarts the
            // window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast(getString(R.string.toast_hint_exit_app));
                exitTime = System.currentTimeMillis();
            } else {
                viewFinish();
            }
            // Returning true consumes the back key, so the superclass never handles it.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    final void selectTabItem(@IdRes int tabId) {
        // Class and user pages are login-gated, so the target and pending flag are recorded before
        // trying the switch.
        if(tabId == R.id.tab_bar_item_user) {
            targetTabIndex = 4;
            isJumpingToCheckUserTab = true;
            transToUserTab(targetTabIndex);
        } else if(tabId == R.id.tab_bar_item_class) {
            targetTabIndex = 2;
            isJumpingToCheckUserTab = true;
            transToUserTab(targetTabIndex);
        } else {
            // An unmatched tab id falls back to index 0.
            int selectIndex = 0;
            if(tabId == R.id.tab_bar_item_news) {
                selectIndex = 0;
            } else if(tabId == R.id.tab_bar_item_study) {
                selectIndex = 1;
            } else if(tabId == R.id.tab_bar_item_question) {
                selectIndex = 3;
            }

            // Updating targetTabIndex here means a later state-0 event, if the pending flag is
            // still set, reopens this page rather than an earlier gated one.
            targetTabIndex = selectIndex;
            viewBinding.pagerMainTab.setCurrentItem(selectIndex, false);
            lastSelectedTabIndex = selectIndex;
        }
    }

    // 需登录后才切换，未登录时由登录切面拦截
    @CheckLogin
    private void transToUserTab(int selectIndex){
        // When the check returns false the pager and lastSelectedTabIndex stay as they were,
        // leaving targetTabIndex and the pending flag for the login events to settle.
        if (!CheckLoginAspect.proceed(this)) return;
        viewBinding.pagerMainTab.setCurrentItem(selectIndex, false);
        lastSelectedTabIndex = selectIndex;
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("rx_login_cancel")
            }
    )
    public void cancelBottomTabSelect(LoginEvent event) {
        // The pager never left the old page, so only the bar highlight needs moving back to it.
        isJumpingToCheckUserTab = false;
        viewBinding.bottomBar.selectTabAtPosition(lastSelectedTabIndex, false);
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("rx_login_state_change")
            }
    )
    public void loginStateChange(LoginEvent event) {
        // State 0 completes a pending gated switch; without the flag check every state-0 event
        // would move the pager.
        if(event.getState() == 0) {
            if(isJumpingToCheckUserTab) {
                viewBinding.pagerMainTab.setCurrentItem(targetTabIndex, false);
                lastSelectedTabIndex = targetTabIndex;
                isJumpingToCheckUserTab = false;
            }
        } else if (event.getState() == 1) {
            // State 1 moves the bar to position 0; other states do nothing.
            viewBinding.bottomBar.selectTabAtPosition(0);
        }
    }
}
