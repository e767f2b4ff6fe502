/*
 * Binds price records into the same row layout that the market price list uses, filling in
 * product, province, market, price and date text.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;
import android.view.View;

import com.ralnora.farmnews.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmnews.entity.entity.OriValue;

public class PriceRecommendListAdapter extends QuickAdapter<OriValue> {

    public PriceRecommendListAdapter(Context context) {
        super(context, R.layout.item_price_list);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final OriValue value) {
        helper.setText(R.id.tv_group_name, value.getProduct_name());
        helper.setText(R.id.tv_province, value.getProvince_name());
        helper.setText(R.id.tv_market, value.getMarket_name());
        helper.setText(R.id.tv_price, String.valueOf(value.getPrice()));
        helper.setText(R.id.tv_time, value.getDate());
        // A listener is still set on every row, which replaces any listener a recycled row view
        // still carries.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
