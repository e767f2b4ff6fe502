/*
 * Hosts a three-tab question screen whose pages are two question lists and an expert page, built
 * lazily the first time the fragment becomes visible. setUserVisibleHint runs initData once. Then,
 * on every visible call, it adjusts the add-question button and the third tab's title for expert
 * users and posts an update event. The fragment listens on EventBus between onCreateView and
 * onDestroyView for phone numbers to put into the publish dialog, and reports each selected tab to
 * analytics.
 */
package com.ralnora.farmcourses.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.AskExpertUpdateEventBusEntity;
import com.ralnora.farmcourses.entity.event.QuestionPhoneEventBus;
import com.ralnora.farmcourses.entity.event.QuestionTabEventBus;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.QuestionPublishDialog;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ypy.eventbus.EventBus;

public class QuestionFragment extends BaseFragment {

    private QuestionFragmentAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Button addQuestion;
    /**
     * Tab titles, indexed by the adapter position used in getPageTitle.
     */
    private final String[] title = {"推荐", "最新", "专家"};
    /**
     * Ensures initData runs only on the first visible call of setUserVisibleHint.
     */
    private Boolean isFirst = true;
    private QuestionPublishDialog dialog;

    public static QuestionFragment newInstance() {
        return new QuestionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_question, container, false);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void findView() {
        tabLayout = (TabLayout) findViewById(R.id.question_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.question_view_pager);
        addQuestion = (Button) findViewById(R.id.add_question);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
    }

    private void initData() {
        // A limit of 6 is more than the 3 pages, so the fragment of every tab is kept alive once
        // created.
        viewPager.setOffscreenPageLimit(6);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageStart();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapter = new QuestionFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Tab views exist only after setupWithViewPager, so setTabIndicator must run after it.
        tabLayout.setupWithViewPager(viewPager);
        setTabIndicator(0, 20);
        setTabIndicator(1, 20);
        setTabIndicator(2, 20);
    }

    private void setTabIndicator(int position, int margin) {
        // Each tab gets a quarter of the display width minus both margins; with a 1080px display
        // and 20dp equal to 60px, that is 270 - 120 = 150px plus 60px on each side, so the three
        // tabs fill 810px. Child 0 of the TabLayout is the strip that holds the tab views.
        LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(MyApplication.displayWidth / 4 - ValueUtil.dp2px(margin * 2, mContext), LinearLayout.LayoutParams.WRAP_CONTENT);
        tabLayoutParams.gravity = Gravity.CENTER;
        tabLayoutParams.leftMargin = ValueUtil.dp2px(margin, mContext);
        tabLayoutParams.rightMargin = ValueUtil.dp2px(margin, mContext);
        ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(position).setLayoutParams(tabLayoutParams);
        ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(position).setPadding(0, 0, 0, 0);
    }

    public void onEventMainThread(QuestionTabEventBus event) {
    }

    /**
     * Without a dialog the event is ignored.
     */
    public void onEventMainThread(QuestionPhoneEventBus event) {
        if (dialog == null) {
            return;
        }
        String phone = event.getmMsg();
        // Splits the number into groups of 3, 4 and 4 digits, so 13812345678 becomes 138 1234
        // 5678. A string shorter than 11 characters throws from substring, and characters after
        // the eleventh are dropped.
        dialog.modifyPhone(phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7, 11));
    }

    /**
     * Logs the analytics page name for the current tab; positions outside 0 to 2 log nothing.
     */
    public void onPageStart() {
        switch (viewPager.getCurrentItem()) {
            case 0:
                AnalyticsUtil.onPageStart("问答：热门");
                break;
            case 1:
                AnalyticsUtil.onPageStart("问答：最新");
                break;
            case 2:
                AnalyticsUtil.onPageStart("问答：问专家");
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirst) {
                initData();
                isFirst = false;
            }

            // A signed-in expert (user id above 0) gets no add button and a different third tab
            // title; other users see the add button and the original title. Both branches post
            // AskExpertUpdateEventBusEntity.
            if (MyApplication.getInstance().getNGUserId() > 0 && MyApplication.getInstance().isExpert()) {
                addQuestion.setVisibility(View.GONE);
                // The tab at index 2 exists only once initData has set up the tabs, hence the
                // count check.
                if (tabLayout.getTabCount() > 2) {
                    tabLayout.getTabAt(2).setText("问我的");
                    EventBus.getDefault().post(new AskExpertUpdateEventBusEntity());
                }
            } else {
                addQuestion.setVisibility(View.VISIBLE);// 添加问题
                if (tabLayout.getTabCount() > 2) {
                    tabLayout.getTabAt(2).setText("专家");
                    EventBus.getDefault().post(new AskExpertUpdateEventBusEntity());
                }
            }
        }
    }

    private class QuestionFragmentAdapter extends FragmentPagerAdapter {
        public QuestionFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 2 is the expert page; positions 0 and 1 are question lists created with
            // their position.
            if (position == 2) {
                return new AskExpertFragment();
            } else {
                return QuestionListFragment.newInstance(position);
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
