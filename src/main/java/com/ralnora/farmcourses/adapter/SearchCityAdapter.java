/*
 * Shows each city name string in one row of the item_search_city layout, putting it into the
 * city_name text view. QuickAdapter calls convert once for each visible row.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;

public class SearchCityAdapter extends QuickAdapter<String> {

    public SearchCityAdapter(Context context) {
        super(context, R.layout.item_search_city);
    }

    protected void convert(int position, final BaseAdapterHelper helper, final String item) {

        helper.setText(R.id.city_name, item);
    }
}
