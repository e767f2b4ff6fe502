/*
 * Shows province names in a list and marks one chosen row with an icon. setChooseItem records the
 * position and redraws all rows, so the mark moves from the old row to the new one.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.entity.entity.provinceList;

public class ProvinceListAdapter extends QuickAdapter<provinceList> {
    /**
     * Holds the chosen row position. The starting value of -1 matches no row, so no icon shows
     * until setChooseItem is called.
     */
    private int chooseItem=-1;

    public ProvinceListAdapter(Context context) {
        super(context,R.layout.item_province);
    }

    @Override
    protected void convert(int position, final BaseAdapterHelper helper, provinceList item) {
        helper.setText(R.id.item_text,item.getProvinceName());
        ImageView iv_province= (ImageView) helper.getView().findViewById(R.id.iv_province);
        if(chooseItem==position){
            iv_province.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the icon's space in the layout. The visibility is set on every bind
            // because a reused row may still show the icon from its earlier position.
            iv_province.setVisibility(View.INVISIBLE);
        }
    }

    public void setChooseItem(int position){
        chooseItem=position;
        notifyDataSetChanged();
    }
}
