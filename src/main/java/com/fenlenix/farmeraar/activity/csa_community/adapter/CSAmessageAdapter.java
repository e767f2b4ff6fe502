/*
 * Supplies three pager pages, each a new CSAMessageFragment created without arguments, so all
 * three start out alike.
 */
package com.fenlenix.farmeraar.activity.csa_community.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenlenix.farmeraar.activity.csa_community.fragment.CSAMessageFragment;

public class CSAmessageAdapter extends FragmentPagerAdapter {

    public CSAmessageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Only positions 0 to 2 create a fragment, matching getCount of 3; any other position
        // returns null.
        switch (position) {
            case 0:
                fragment = new CSAMessageFragment();
                break;
            case 1:
                fragment = new CSAMessageFragment();
                break;
            case 2:
                fragment = new CSAMessageFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
