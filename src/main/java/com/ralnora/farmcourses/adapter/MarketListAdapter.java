/*
 * Fills each market row's text view with the market name; this adapter sets no click handling on
 * the row.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.entity.entity.MarketList;

/**
 * 版块列表Adapter
 */
public class MarketListAdapter extends QuickAdapter<MarketList> {

    public MarketListAdapter(Context context) {
        super(context, R.layout.item_market);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, MarketList item) {
        helper.setText(R.id.item_text, item.getMarket_name());
    }
}
