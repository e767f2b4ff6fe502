/*
 * Shows one row per string using the item_favorite_quotation layout; convert sets no views, so
 * each row displays the layout exactly as inflated.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;

public class FavoriteQuotationAdapter extends QuickAdapter<String> {

    public FavoriteQuotationAdapter(Context context) {
        super(context, R.layout.item_favorite_quotation);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, String item) {

    }
}
