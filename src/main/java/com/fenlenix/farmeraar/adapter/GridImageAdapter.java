/*
 * Shows a list of image addresses as grid cells from item_ko_grid, each loaded into img_ko_pic by
 * ImageUtil.loadGridPic. The list is set once in the constructor and kept by reference.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.util.ImageUtil;

import java.util.List;

/** The pictures of a question row, by address. */
public class GridImageAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> images;

    public GridImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ko_grid, parent, false);
        }
        // The loader is called on every bind, reused cells included, so each cell asks for its own
        // address.
        ImageUtil.loadGridPic(context, (ImageView) convertView.findViewById(R.id.img_ko_pic), images.get(position));
        return convertView;
    }
}
