/*
 * Supplies a ViewPager with two pages. Each fragment comes from the CommunityFactory instance by
 * its position, and each title comes from the community_array string resource. The count is fixed
 * at 2, so that array needs at least two entries or getPageTitle goes out of bounds.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.util.CommunityFactory;

public class CommunityTypeAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "CommunityTypeAdapter";
    private String[] communityArray;


    public CommunityTypeAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        // Loaded once when the adapter is created, so later resource changes are not picked up.
        communityArray=context.getResources().getStringArray(R.array.community_array);
    }


    @Override
    public Fragment getItem(int position) {
        return CommunityFactory.getFactoryInstance().getCommnuityFragment(position);
    }

    @Override
    public int getCount() {
        // Fixed at 2 whatever the length of the title array, so the factory is only ever asked for
        // positions 0 and 1.
        return 2;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return communityArray[position];
    }
}
