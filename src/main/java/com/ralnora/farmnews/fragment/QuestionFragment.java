/*
 * Hosts the question-and-answer home screen: a three-page ViewPager whose tabs come from the title
 * array, with pages 0 and 1 backed by QuestionListFragment and page 2 by AskExpertFragment.
 * findView must run before initUI, which wires the add button, builds the pager through initData
 * and then adjusts the third tab and the add button for expert users. Each page selection calls
 * onPageStart, which maps the current page index to an analytics label. A phone-number message is
 * reformatted into the publish dialog when dialog is set.
 */
package com.ralnora.farmnews.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.LoginActivity;
import com.ralnora.farmnews.activity.QuestionPublishActivity;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.AskExpertUpdateEventBusEntity;
import com.ralnora.farmnews.entity.entity.QuestionPhoneEventBus;
import com.ralnora.farmnews.entity.entity.QuestionTabEventBus;
import com.ralnora.farmnews.fragment.base.BaseFragment;
import com.ralnora.farmnews.util.AnalyticsUtil;
import com.ralnora.farmnews.util.QuestionPublishDialog;
import com.ralnora.farmnews.util.ValueUtil;
import com.ypy.eventbus.c;

/**
 * 问答首页
 */
public class QuestionFragment extends BaseFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FloatingActionButton addQuestion;
    private FloatingActionButton btn;
    /**
     * Order and length define the pages: getCount returns this length and index 2 is the expert
     * page, whose label initUI may replace.
     */
    private final String[] title = {"推荐", "最新", "专家"};
    private QuestionFragmentAdapter adapter;
    private QuestionPublishDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        c.a().a(this);
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        return view;
    }

    @Override
    protected void findView() {
        tabLayout = (TabLayout) findViewById(R.id.question_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.question_view_pager);
        addQuestion = (FloatingActionButton) findViewById(R.id.add_question);
        btn = (FloatingActionButton) findViewById(R.id.add_question);
    }

    @Override
    public void onClick(View v) {
        // Publishing requires a login; otherwise LoginActivity is started through
        // startActivityForresult with 1001 as the request code.
        if (v.getId() == R.id.add_question) {
            if (MyApplication.getInstance().isLogin()) {
                startActivity(QuestionPublishActivity.class);
            } else {
                startActivityForresult(LoginActivity.class, 1001);
            }
        }
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initUI() {
        btn.setOnClickListener(this);
        initData();
        // 当用户是专家时显示问我的tab，隐藏发问按钮
        if (MyApplication.getInstance().getUserId() > 0 && MyApplication.getInstance().isExpert()) {
            addQuestion.setVisibility(View.GONE);
            // Guards getTabAt(2), which would return null if fewer than three tabs existed.
            if (tabLayout.getTabCount() > 2) {
                tabLayout.getTabAt(2).setText("问我的");
                c.a().e(new AskExpertUpdateEventBusEntity());
            }
        } else {
            addQuestion.setVisibility(View.VISIBLE);
            if (tabLayout.getTabCount() > 2) {
                tabLayout.getTabAt(2).setText("专家");
                c.a().e(new AskExpertUpdateEventBusEntity());
            }
        }
    }

    private void initData() {
        // A limit of 6 is above the three pages, so no page is torn down and rebuilt when
        // switching tabs.
        viewPager.setOffscreenPageLimit(6);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // onPageStart reads getCurrentItem rather than position, which already equals the
                // selected page here.
                onPageStart();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapter = new QuestionFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from getPageTitle, so the setTabIndicator calls must
        // come after it or the tab views would not exist yet.
        tabLayout.setupWithViewPager(viewPager);
        setTabIndicator(0, 20);
        setTabIndicator(1, 20);
        setTabIndicator(2, 20);
    }

    private class QuestionFragmentAdapter extends FragmentPagerAdapter {

        public QuestionFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 pass the position as the list type (0 hottest, 1 latest); only
            // position 2 gets the expert page.
            if (position == 2) {
                return new AskExpertFragment();
            } else {
                return QuestionListFragment.newInstance(position);
            }
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }

    /**
     * 设置tab的指示器的宽度
     *
     * @param position 要设置的tab的位置
     * @param margin   tab距左右各自的距离
     */
    private void setTabIndicator(int position, int margin) {
        // Width is a quarter of the screen minus both margins; with displayWidth 1080 and
        // dp2px(40) returning 120, the tab view is 270 - 120 = 150 px wide with 60 px on each
        // side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MyApplication.displayWidth / 4 - ValueUtil.dp2px(margin * 2, mContext), LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.leftMargin = ValueUtil.dp2px(margin, mContext);
        layoutParams.rightMargin = ValueUtil.dp2px(margin, mContext);
        ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(position).setLayoutParams(layoutParams);
        ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(position).setPadding(0, 0, 0, 0);
    }

    public void onEventMainThread(QuestionTabEventBus eventBus) {
    }

    /**
     * 更新电话号码
     */
    public void onEventMainThread(QuestionPhoneEventBus eventBus) {
        String mMsg = eventBus.getmMsg();
        if (dialog != null) {
            // Expects at least 11 characters and splits them 3-4-4, e.g. "12345678901" becomes
            // "123 4567 8901"; a shorter string throws StringIndexOutOfBoundsException.
            dialog.modifyPhone(mMsg.substring(0, 3) + " " + mMsg.substring(3, 7) + " " + mMsg.substring(7, 11));
        }
    }

    public void onPageStart() {
        // Labels follow the page order of title; any other index records nothing.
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
            default:
                break;
        }
    }
}
