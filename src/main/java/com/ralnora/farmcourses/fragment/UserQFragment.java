/*
 * Hosts three tabs of the user's own questions and answers in a ViewPager, under a toolbar whose
 * back icon finishes the activity. initListener sets up the toolbar and then calls initData.
 * initData attaches the pager adapter, links the TabLayout to it and resizes each tab view. The
 * adapter builds the first two pages as UserQuestionListFragment with 1 and 2 and the third as
 * MyAnswerFragment, and the page count follows the title array.
 */
package com.ralnora.farmcourses.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.util.ValueUtil;

public class UserQFragment extends BaseFragment {
    /**
     * Its length is the page count, and each entry is the tab label at that position.
     */
    private final String[] title = {"我关注的", "我问的", "我答的"};

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentAdapter adapter;
    private Toolbar mToolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_q, container, false);
    }

    @Override
    protected void findView() {
        tabLayout = (TabLayout) findViewById(R.id.question_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    protected void initListener() {
        mToolbar.setTitle("我的问答");
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setNavigationIcon(R.drawable.icon_back_24);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // A limit of 4 is more than the two neighbours any of three pages can have, so no page is
        // destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initData();
    }

    @Override
    protected void initUI() {

    }

    /**
     * Each tab gets a third of the screen width minus both margins, centred, with a margin on
     * either side, so the three tabs fill the width. For example, a 1080 px screen with 10 dp at
     * 3x density gives 360 - 60 = 300 px plus 30 px on each side. The tab views are reached
     * through the TabLayout's first child, so this must run after setupWithViewPager has created
     * them.
     */
    private void setTabIndicator( int i, int margin) {
        ViewGroup.LayoutParams vg = new LinearLayout.LayoutParams(MyApplication.displayWidth / 3 - ValueUtil.dp2px(margin * 2, mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) vg).gravity = Gravity.CENTER;
        ((LinearLayout.LayoutParams) vg).leftMargin = ValueUtil.dp2px(margin, mContext);
        ((LinearLayout.LayoutParams) vg).rightMargin = ValueUtil.dp2px(margin, mContext);

        ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i).setLayoutParams(vg);
        ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i).setPadding(0, 0, 0, 0);
    }

    private void initData() {
        // The child fragment manager ties the pages to this fragment's lifecycle.
        adapter = new FragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // margin in dp
        setTabIndicator(0, 10);
        setTabIndicator(1, 10);
        setTabIndicator(2, 10);
    }

    private class FragmentAdapter extends FragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 map to list arguments 1 and 2; position 2 and any higher position
            // give the answers page.
            return position <= 1 ? UserQuestionListFragment.newInstance(position + 1) : MyAnswerFragment.newInstance();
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
}
