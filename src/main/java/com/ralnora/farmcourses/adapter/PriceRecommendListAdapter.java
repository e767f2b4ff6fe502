/*
 * Fills each row of a price list from an OriValue, showing its product, province, market, price
 * and date in the item_price_list layout. QuickAdapter supplies the helper and calls convert once
 * for each visible row.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.entity.entity.OriValue;

public class PriceRecommendListAdapter extends QuickAdapter<OriValue> {

    public PriceRecommendListAdapter(Context context) {
        super(context, R.layout.item_price_list);
    }

    protected void convert(int position, final BaseAdapterHelper helper, final OriValue item) {

        helper.setText(R.id.tv_group_name,item.getProduct_name() );

        helper.setText(R.id.tv_province,item.getProvince_name());

        helper.setText(R.id.tv_market,item.getMarket_name());

        // The price is passed through String.valueOf because setText here takes text, not a
        // number.
        helper.setText(R.id.tv_price,String.valueOf(item.getPrice()));

        helper.setText(R.id.tv_time,item.getDate());

        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
}
