/*
 * Grid of hot cities in which one cell can show as selected, with taps passed on to a
 * SelectCityListener.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.entity.entity.HotcityItem;

/**
 * 选择地区的gridView
 */
public class CityGridViewAdapter extends QuickAdapter<HotcityItem> {


    private SelectCityListener listener;

    /**
     * -1 means no cell is selected.
     */
    private int chooseIndex = -1;

    public CityGridViewAdapter(Context context) {
        super(context, R.layout.city_item);
    }

    @Override
    protected void convert(final int position, BaseAdapterHelper helper, final HotcityItem item) {
        TextView item_city = (TextView) helper.getView().findViewById(R.id.item_city);
        helper.setText(R.id.item_city, item.getCityName());
        // Set on every bind, so a recycled cell loses any old selection.
        item_city.setSelected(position == chooseIndex);

        item_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The name gets the "市" suffix appended. A tap does not change chooseIndex, so
                    // the listener must call setChooseItem to move the highlight. With no listener
                    // set, taps do nothing.
                    listener.selectCity(item.getCityName() + "市", item.getCityCode(), position);
                }
            }
        });
    }

    public void setListener(SelectCityListener listener) {
        this.listener = listener;
    }

    public interface SelectCityListener {
        void selectCity(String cityName, String cityCode, int position);
    }

    /**
     * 设置选中 item 的index
     *
     * @param index 下标
     */
    public void setChooseItem(int index) {
        chooseIndex = index;
        // Rebinds all cells so both the old and the new selection redraw.
        notifyDataSetChanged();
    }
}
