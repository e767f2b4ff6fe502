/*
 * List of lower-level areas in which the item at chooseIndex is drawn in red and all others in
 * black_82.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.entity.entity.cityList;

/**
 * 下级地区的listView
 */
public class CityListAdapter extends QuickAdapter<cityList> {

    /**
     * -1 leaves every item unhighlighted.
     */
    private int chooseIndex = -1;

    public CityListAdapter(Context context) {
        super(context, R.layout.item_city);
    }


    @Override
    protected void convert(int position, BaseAdapterHelper helper, cityList item) {
        helper.setText(R.id.item_text, item.getCityName());

        // Both branches set the color, so a recycled row never keeps the red of an earlier
        // selection.
        if(chooseIndex == position) {
            helper.setTextColor(R.id.item_text, context.getResources()
                    .getColor(R.color.red));
        } else {
            helper.setTextColor(R.id.item_text, context.getResources()
                    .getColor(R.color.black_82));
        }

    }

    /**
     * 设置选中 item 的index
     *
     * @param index 下标
     */
    public void setChooseItem(int index) {
        chooseIndex = index;
        notifyDataSetChanged();
    }
}
