/*
 * Fills a list of plain city name strings, setting each one as the text of a single row in the
 * city search layout.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;

import com.ralnora.farmnews.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;

public class SearchCityAdapter extends QuickAdapter<String> {

    public SearchCityAdapter(Context context){
        super(context,R.layout.item_search_city);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, String item) {
        helper.setText(R.id.city_name,item);
    }
}
