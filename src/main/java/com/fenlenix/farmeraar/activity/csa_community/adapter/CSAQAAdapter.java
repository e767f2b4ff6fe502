/*
 * Builds the two question tabs from two parallel arrays of the same length. Titles and states
 * share an index, so tab 0 shows the questions with state "1". Each tab gets a new CSAQAFragment
 * whose state is passed in its arguments bundle.
 */
package com.fenlenix.farmeraar.activity.csa_community.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenlenix.farmeraar.activity.csa_community.fragment.CSAQAFragment;

/** The community's questions in two tabs by status: answered ("1") and waiting for an answer ("0"). */
public class CSAQAAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"已解答", "待解答"};
    private static final String[] STATES = {"1", "0"};

    public CSAQAAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The state goes in the arguments rather than a constructor or setter, so the fragment can
        // read it back through getArguments.
        CSAQAFragment fragment = new CSAQAFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", STATES[position]);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
