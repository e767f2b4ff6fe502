/*
 * Supplies a tabbed pager whose page count and titles come from titles, and whose pages are all
 * one fragment type chosen by fragmentTyep. On type 1 each page receives the typeid at its
 * position as a string argument; on type 0 pages get an empty bundle.
 */
package com.fenlenix.farmeraar.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenlenix.farmeraar.fragment.KnowledgeOnlineFragment;
import com.fenlenix.farmeraar.fragment.SingleListViewFragment;

public class KnowledgeOnlinePagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private int[] typeid;
    /**
     * fragmentTyep = 0 ： KnowledgeOnlineFragment;fragmentTyep = 1 : SingleListViewFragment
     */
    private int fragmentTyep = 0;

    public KnowledgeOnlinePagerAdapter(FragmentManager fm, String[] titles, int[] typeid, int fragmentTyep) {
        super(fm);
        this.titles = titles;
        this.typeid = typeid;
        this.fragmentTyep = fragmentTyep;
    }

    @Override
    public Fragment getItem(int position) {
        // Any fragmentTyep other than 0 or 1 makes this method return null.
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        //关联fragment
        switch (fragmentTyep) {
            case 0:
                fragment = new KnowledgeOnlineFragment();
                fragment.setArguments(bundle);
                break;
            case 1:
                fragment = new SingleListViewFragment();
                // typeid needs at least titles.length entries, since positions run up to
                // titles.length - 1.
                bundle.putString("typeid", "" + typeid[position]);
                fragment.setArguments(bundle);
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public String getPageTitle(int position) {
        // Positions stay below titles.length, so the modulo leaves them unchanged.
        return titles[position % titles.length];
    }
}
