/*
 * Supplies the home screen pager with fragments from MFragmentFactory, one page per title. The
 * page count comes from titles, so pages appear only after setTitles is called. Each time
 * positions 0, 1 or 2 are instantiated, the fragment is cast to NationwideFragment,
 * EssenceFragment or MineFragment and getMineData(true) is called on it. Because getItemPosition
 * returns POSITION_NONE, every notifyDataSetChanged makes the pager instantiate its pages again,
 * and that reloads their data.
 */
package com.fenlenix.farmeraar.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenlenix.farmeraar.fragment.EssenceFragment;
import com.fenlenix.farmeraar.fragment.MineFragment;
import com.fenlenix.farmeraar.fragment.NationwideFragment;
import com.fenlenix.farmeraar.util.MFragmentFactory;

import java.util.List;

public class NJHomeVPAdapter extends FragmentPagerAdapter {
    private List<CharSequence> titles;

    public void setTitles(List<CharSequence> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    public NJHomeVPAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The factory receives both the position and the total page count taken from titles.
        return MFragmentFactory.createNJHomeFragment(position, titles.size());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super.instantiateItem returns the fragment already attached under this position's tag,
        // or one created through getItem. The casts require that positions 0 to 2 hold these
        // fragment types.
        switch (position) {
            case 0:
                NationwideFragment mFragment = (NationwideFragment)
                        super.instantiateItem(container, position);
                mFragment.getMineData(true);
                return mFragment;
            case 1:
//                精华
                EssenceFragment mEssenceFragment = (EssenceFragment)
                        super.instantiateItem(container, position);
                mEssenceFragment.getMineData(true);
                return mEssenceFragment;
            case 2:
//                我的
                MineFragment myFragment = (MineFragment)
                        super.instantiateItem(container, position);
                myFragment.getMineData(true);
                return myFragment;
        }
        // Positions past 2 are returned without a data load.
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
