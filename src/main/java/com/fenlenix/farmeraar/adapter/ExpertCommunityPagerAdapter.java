/*
 * Pages a ViewPager over groups of PlateBean results. Each page inflates a layout holding a
 * MyGridView and gives that page's inner list to a new ExpertCommunityGridAdapter. The inflated
 * view is also the page key, so instantiateItem, destroyItem and isViewFromObject all work on the
 * same View object. setList swaps the whole outer list and notifies the pager.
 */
package com.fenlenix.farmeraar.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.PlateBean;
import com.fenlenix.farmeraar.view.MyGridView;

import java.util.List;

public class ExpertCommunityPagerAdapter extends PagerAdapter {


    private Activity context;
    private List<List<PlateBean.ResultBean>> list;

    public ExpertCommunityPagerAdapter(Activity context, List<List<PlateBean.ResultBean>> list) {
        this.context = context;
        this.list = list;
    }

    public List<List<PlateBean.ResultBean>> getList() {
        return list;
    }

    public void setList(List<List<PlateBean.ResultBean>> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null outer list yields zero pages, so the pager can be attached before data arrives.
        return list==null?0:list.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final View view = LayoutInflater.from(context).inflate(
                R.layout.item_expert_guanzhu, null, false);
        MyGridView gv = view.findViewById(R.id.gv);
        ExpertCommunityGridAdapter expertCommunityGridAdapter = new ExpertCommunityGridAdapter(context, list.get(position));
        gv.setAdapter(expertCommunityGridAdapter);
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the added view itself as the
        // key object.
        return view == object;
    }
}
