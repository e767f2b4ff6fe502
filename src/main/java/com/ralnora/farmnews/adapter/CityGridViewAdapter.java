/*
 * Shows hot cities as a grid with one highlighted entry and reports taps to a SelectCityListener.
 * A tap does not move the highlight by itself; the caller picks it by passing the reported
 * position to setChooseItem.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralnora.farmnews.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmnews.entity.entity.HotcityItem;

public class CityGridViewAdapter extends QuickAdapter<HotcityItem> {

    SelectCityListener listener;
    /**
     * -1 means no city is highlighted, since no position matches it.
     */
    private int chosenPosition = -1;

    public CityGridViewAdapter(Context context) {
        super(context, R.layout.city_item);
    }

    @Override
    protected void convert(final int position, BaseAdapterHelper helper, final HotcityItem item) {
        TextView cityTxt = (TextView) helper.getView().findViewById(R.id.item_city);
        helper.setText(R.id.item_city, item.getCityName());
        // Set on every bind, true or false, so a recycled view never keeps an old highlight.
        cityTxt.setSelected(position == chosenPosition);
        cityTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The suffix "市" is appended to the name passed on; with no listener set, taps
                    // are ignored.
                    listener.selectCity(item.getCityName() + "市", item.getCityCode(), position);
                }
            }
        });
    }

    public void setListener(SelectCityListener listener) {
        this.listener = listener;
    }

    /*记录选中Item的索引位置，并刷新视图*/
    public void setChooseItem(int position) {
        chosenPosition = position;
        notifyDataSetChanged();
    }

    public interface SelectCityListener {
        public void selectCity(String cityName, String cityCode, int position);
    }
}
