/*
 * Pager adapter that supplies three ExpertQuestionListFragment pages, one for each tab title. Each
 * page gets a Bundle with its index as "type" and a status string: position 0 gets "noreply", 1
 * gets "morereply" and 2 gets "complete".
 */
package com.fenlenix.farmeraar.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenlenix.farmeraar.fragment.shequ.ExpertQuestionListFragment;

public class ExpertQuestionListVpAdapter extends FragmentPagerAdapter {
    /**
     * The array length sets the page count, and its order must match the status cases in getItem.
     */
    private String[] title = new String[]{"待回复", "已回复", "已完成"};

    public ExpertQuestionListVpAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        // The page index itself, 0 to 2, is passed as the type.
        bundle.putInt("type", i);
        switch (i) {
            case 0:
                bundle.putString("status", "noreply");
                break;
            case 1:
                bundle.putString("status", "morereply");
                break;
            case 2:
                bundle.putString("status", "complete");
                break;
        }
        // A new fragment is created on each call; FragmentPagerAdapter calls getItem only when it
        // holds no fragment for that position.
        Fragment fragment = new ExpertQuestionListFragment();
        fragment.setArguments(bundle);
        return fragment;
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
