/*
 * Lists provinces and shows a marker icon on at most one row, the position last passed to
 * setChooseItem.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralnora.farmnews.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmnews.entity.entity.provinceList;

public class ProvinceListAdapter extends QuickAdapter<provinceList> {
    /**
     * Chosen position; -1, the starting value, matches no row, so no marker shows.
     */
    private int i = -1;

    public ProvinceListAdapter(Context context) {
        super(context, R.layout.item_province);

    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final provinceList item) {
        helper.setText(R.id.item_text, item.getProvinceName());
        ImageView bt = (ImageView) helper.getView().findViewById(R.id.iv_province);
        if (i == position) {
            bt.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row text does not shift
            // when the choice moves.
            bt.setVisibility(View.INVISIBLE);
        }
    }

    public void setChooseItem(int i) {
        this.i = i;
        this.notifyDataSetChanged();
    }
}
