/*
 * Binds quotation rows showing product name, price with a unit suffix, market, city and date,
 * marks favorites with a star, and opens price details for the tapped row's product and market.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmnews.activity.PriceDetailActivity;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.entity.response.QuotationListResponseEntity;

public class QuotationIndexAdapter extends QuickAdapter<QuotationListResponseEntity.ContentEntity> {

    /**
     * Number of leading rows treated as favorites; at 0, the default, no star shows.
     */
    private int favoriteNum;

    public QuotationIndexAdapter(Context context) {
        super(context, R.layout.item_quotation_index);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final QuotationListResponseEntity.ContentEntity entity) {
        helper.setText(R.id.product_name, entity.getProductName());
        // With favoriteNum 2, rows 0 and 1 show the star, and from row 2 on the star is hidden but
        // keeps its space.
        if (position < favoriteNum) {
            helper.getView(R.id.star).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.star).setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.price, entity.getNewestPrice() + "元/斤");
        helper.setText(R.id.market, entity.getMarketName());
        helper.setText(R.id.city_name, entity.getCityName());
        helper.setText(R.id.time, entity.getDate());
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PriceDetailActivity.startActivity(context, entity.getProductId(), entity.getMarketId());
            }
        });
    }

    /**
     * Does not refresh; the new count applies when rows are next bound.
     */
    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

}
