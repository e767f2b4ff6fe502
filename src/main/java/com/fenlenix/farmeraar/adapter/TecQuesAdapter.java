/*
 * Feeds a ViewPager with question-list tabs, creating one TecQuestionFragment per title. Each
 * fragment gets a "statue" argument chosen from the tab's title. The adapter keeps a reference to
 * the last fragment it built for each of the four recognised titles. isShow uses those references
 * to reload whichever tab is visible.
 */
package com.fenlenix.farmeraar.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenlenix.farmeraar.fragment.TecQuestionFragment;

public class TecQuesAdapter extends FragmentPagerAdapter {
    private String[] titles;
    /**
     * These are set only when getItem builds a fragment. A fragment that the FragmentManager
     * restores without calling getItem leaves its field null.
     */
    private TecQuestionFragment myfragment;
    private TecQuestionFragment locationfragment;
    private TecQuestionFragment locationnow;
    private TecQuestionFragment allcountry;
    public TecQuesAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Each title must be one of the four handled labels, because setArguments is called on the
        // result without a null check.
        String title=titles[position];
        Fragment fragment=null;
        Bundle bundle=new Bundle();
        if(title.equals("我的")){
            bundle.putString("statue","myquestion");
            fragment= new TecQuestionFragment();
            myfragment=(TecQuestionFragment)fragment;
        }
        else if(title.equals("相关")){
            bundle.putString("statue","related");
            fragment=new TecQuestionFragment();
            locationfragment=(TecQuestionFragment)fragment;
        }else if(title.equals("周边")){
            bundle.putString("statue","locationnow");
            fragment=new TecQuestionFragment();
            locationnow= (TecQuestionFragment) fragment;
        }else if(title.equals("全国")){
            bundle.putString("statue","allcountry");
            fragment=new TecQuestionFragment();
            allcountry= (TecQuestionFragment) fragment;
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }
    @Override
    public String getPageTitle(int position) {
        // The modulo wraps the position. For example, with 4 titles, position 5 maps to title 1;
        // in-range positions are unchanged.
        String title = titles[position % titles.length];
        return title;
    }
    @Override
    public int getItemPosition(Object object) {
        // Delegates to the default, which reports every page as unchanged, so notifyDataSetChanged
        // does not rebuild existing pages.
        return super.getItemPosition(object);
    }

    /**
     * Refreshes only the first visible tab, checked in this order. Tabs not yet instantiated
     * are skipped.
     */
    public void isShow() {
        if(myfragment!=null&&myfragment.isVisible()){
            myfragment.getData(true);
        }else if(locationfragment!=null&&locationfragment.isVisible()){
            locationfragment.getData(true);
        }else if(locationnow!=null&&locationnow.isVisible()){
            locationnow.getData(true);
        }else if(allcountry!=null&&allcountry.isVisible()){
            allcountry.getData(true);
        }
    }
}
