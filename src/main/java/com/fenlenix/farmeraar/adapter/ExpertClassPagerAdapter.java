/*
 * Pages followed forums through a ViewPager. The list holds one inner list of forums per page, and
 * instantiateItem inflates a grid layout for that page and hands the inner list to a new
 * ExpertClassGridAdapter. Pages are plain views added to and removed from the container, so the
 * view itself is the page key that isViewFromObject compares.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.PlateBean;
import com.fenlenix.farmeraar.view.MyGridView;

import java.util.List;

/**
 * <pre>
 *     desc  : 关注板块的ViewPager适配器，每页是一个板块GridView
 * </pre>
 */

public class ExpertClassPagerAdapter extends PagerAdapter {
    private Context context;
    private List<List<PlateBean.ResultBean>> list;

    public ExpertClassPagerAdapter(Context context, List<List<PlateBean.ResultBean>> list) {
        this.context = context;
        this.list = list;
    }

    public List<List<PlateBean.ResultBean>> getList() {
        return list;
    }

    /**
     * Replaces the outer list by reference and notifies the pager. getItemPosition is not
     * overridden, so the default reports existing pages as unchanged and they keep their current
     * grids.
     */
    public void setList(List<List<PlateBean.ResultBean>> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_expert_guanzhu, null, false);
        MyGridView gv = view.findViewById(R.id.gv);
        // Each page gets its own grid adapter over list.get(position). A null inner list yields an
        // empty grid with no add-more cell.
        gv.setAdapter(new ExpertClassGridAdapter(context,list.get(position)));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
