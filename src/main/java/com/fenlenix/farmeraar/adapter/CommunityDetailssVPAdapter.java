/*
 * Supplies the fragment pages of a ViewPager. Position 0, 2 or 3 creates a fragment that is given
 * the industry type, position 1 creates one that is given the forum id, and each is handed the
 * shared AppBarLayout. setTitles sets both the page count and the tab titles. getItemPosition
 * returns POSITION_NONE, so on each notifyDataSetChanged the pager treats every current page as
 * removed.
 */
package com.fenlenix.farmeraar.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.fenlenix.farmeraar.fragment.BaseaFragment;
import com.fenlenix.farmeraar.fragment.shequ.ExpertListLibraryFragment;
import com.fenlenix.farmeraar.fragment.shequ.HotArticleFragment;
import com.fenlenix.farmeraar.fragment.shequ.TeamChengguoFragment;
import com.fenlenix.farmeraar.fragment.shequ.TeanQuestionFragment;

import java.util.List;

public class CommunityDetailssVPAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    /**
     * Returns the stored list itself.
     */
    public List<String> getTitles() {
        return titles;
    }
    public void setTitles(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }


    public CommunityDetailssVPAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * These fields are set only by the four-argument constructor. With the two-argument
     * constructor they stay at 0 or null and are passed to the pages as such.
     */
    int industryType;
    //  论坛编号
    int forumid;
    AppBarLayout appBarLayout;

    public CommunityDetailssVPAdapter(FragmentManager fm, int forumid, int industryType, AppBarLayout appBarLayout) {
        super(fm);
        this.industryType = industryType;
        this.forumid = forumid;
        this.appBarLayout = appBarLayout;
    }

    //    按位置创建对应的子页面
    @Override
    public Fragment getItem(int position) {
        BaseaFragment fragment;
        Bundle bundle;
        // getCount follows the size of titles, so a fifth title would reach the default case and
        // return a null fragment. The list should therefore hold at most four entries.
        switch (position) {
            case 0:
                fragment = new TeanQuestionFragment();
                fragment.setAppBar(appBarLayout);
                bundle = new Bundle();
                bundle.putInt("industryType", industryType);
                fragment.setArguments(bundle);
                break;
            case 1:
                fragment = new HotArticleFragment();
                fragment.setAppBar(appBarLayout);
                bundle = new Bundle();
                bundle.putInt("forumid", forumid);
                fragment.setArguments(bundle);
                break;
            case 2:
                fragment = new TeamChengguoFragment();
                fragment.setAppBar(appBarLayout);
                bundle = new Bundle();
                bundle.putInt("industryType", industryType);
                fragment.setArguments(bundle);
                break;
            case 3:
                fragment = new ExpertListLibraryFragment();
                fragment.setAppBar(appBarLayout);
                bundle = new Bundle();
                bundle.putInt("industryType", industryType);
                fragment.setArguments(bundle);
                break;

            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // getCount returns 0 while titles is null, so this is reached only after setTitles has
        // given a list.
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
