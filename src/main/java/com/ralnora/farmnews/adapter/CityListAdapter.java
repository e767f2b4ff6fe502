/*
 * Lists cities by name and colors the one chosen through setChooseItem red, the rest black_82.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;

import com.ralnora.farmnews.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmnews.entity.entity.cityList;

public class CityListAdapter extends QuickAdapter<cityList> {


    /**
     * Starts at -1, so no row is red until setChooseItem is called.
     */
    private int chosenPosition = -1;

    public CityListAdapter(Context context) {
        super(context, R.layout.item_city);
    }


    @Override
    protected void convert(final int position, BaseAdapterHelper helper, final cityList item) {

        helper.setText(R.id.item_text, item.getCityName());
        // Both branches set a color so that a recycled row that was red is reset.
        if (chosenPosition == position) {
            helper.setTextColor(R.id.item_text, context.getResources().getColor(R.color.red));
        } else {
            helper.setTextColor(R.id.item_text, context.getResources().getColor(R.color.black_82));
        }

    }

    /*记录选中Item的索引位置，并刷新视图*/
    public void setChooseItem(int position) {
        chosenPosition = position;
        notifyDataSetChanged();
    }
}
