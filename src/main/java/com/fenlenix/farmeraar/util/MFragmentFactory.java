/*
 * Maps a page index to a newly created home fragment: 0 gives NationwideFragment, 1 gives
 * EssenceFragment and 2 gives MineFragment.
 */
package com.fenlenix.farmeraar.util;

import androidx.fragment.app.Fragment;

import com.fenlenix.farmeraar.fragment.EssenceFragment;
import com.fenlenix.farmeraar.fragment.MineFragment;
import com.fenlenix.farmeraar.fragment.NationwideFragment;

/**
 * 子页面的工厂
 *
 */
public class MFragmentFactory {
    // 国内
    public static final int OBVERSE_POPULAR_FEELINGS = 0;
    // 精华
    public static final int REVERSE_POPULAR_FEELINGS = 1;


    /**
     * 返回需要展示的正确的子页面
     *
     */
    public static Fragment createNJHomeFragment(int fragmentMode, int clickCount) {
        // Stays null for any other mode, so the caller gets null back and must check it before
        // adding the fragment.
        Fragment fragment = null;
        // Each call builds a new instance, so a caller that wants to reuse a page must keep it
        // itself.
        switch (fragmentMode) {
            case OBVERSE_POPULAR_FEELINGS:
                //国内
                fragment = new NationwideFragment();
                break;
            case REVERSE_POPULAR_FEELINGS:
                //精华
                fragment = new EssenceFragment();
                break;
            case 2:
                //我
                fragment = new MineFragment();
                break;
        }
        return fragment;
    }
}
