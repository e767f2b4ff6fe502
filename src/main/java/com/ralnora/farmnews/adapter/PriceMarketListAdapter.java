/*
 * Binds market price records to rows showing product, province, market, price and date, and opens
 * the price detail screen for a row when it is tapped.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmnews.activity.PriceDetailActivity;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.entity.entity.OriValue;

public class PriceMarketListAdapter extends QuickAdapter<OriValue> {

    public PriceMarketListAdapter(Context context) {
        super(context, R.layout.item_price_list);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final OriValue value) {
        helper.setText(R.id.tv_group_name, value.getProduct_name());
        helper.setText(R.id.tv_province, value.getProvince_name());
        helper.setText(R.id.tv_market, value.getMarket_name());
        // The numeric price is turned into a string because setText takes text.
        helper.setText(R.id.tv_price, String.valueOf(value.getPrice()));
        helper.setText(R.id.tv_time, value.getDate());
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the tapped record's product id and market id are passed to the detail
                // screen.
                PriceDetailActivity.startActivity(context, value.getProduct_id(), value.getMarket_id());
            }
        });
    }
}
