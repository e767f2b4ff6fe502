/*
 * Inflates item_favorite_quotation for each string in the list; convert binds nothing, so every
 * row shows the layout as inflated.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;

import com.ralnora.farmnews.R;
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
