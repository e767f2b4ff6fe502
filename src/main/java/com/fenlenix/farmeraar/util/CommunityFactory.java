/*
 * Supplies the community tab fragments through one lazily created factory instance.
 */
package com.fenlenix.farmeraar.util;

import androidx.fragment.app.Fragment;

import com.fenlenix.farmeraar.fragment.FContactListFragment;
import com.fenlenix.farmeraar.fragment.GroupInfoFragment;

/**
 * 社区相关的fragment工厂
 */

public class CommunityFactory {
    private  static CommunityFactory factory = null;

    public static CommunityFactory getFactoryInstance(){
        if (factory == null){
            factory = new CommunityFactory();
        }
        return factory;
    }

    /**
     * Builds a new fragment on every call: position 0 gives a GroupInfoFragment, 1 gives an
     * FContactListFragment, and any other position returns null.
     */
    public Fragment getCommnuityFragment(int position){
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new GroupInfoFragment();
                break;
            case 1:
                fragment = new FContactListFragment();
                break;
        }
        return fragment;
    }
}
