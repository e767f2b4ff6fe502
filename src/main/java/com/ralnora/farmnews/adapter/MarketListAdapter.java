/*
 * Shows each market as a single text row in R.layout.item_market, filled from the market name,
 * with no click handling of its own.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;

import com.ralnora.farmnews.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmnews.entity.entity.MarketList;

public class MarketListAdapter extends QuickAdapter<MarketList> {
    public MarketListAdapter(Context context) {
        super(context, R.layout.item_market);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final MarketList item) {
        helper.setText(R.id.item_text,item.getMarket_name());
    }
}
