/*
 * Shows SelectorQuTypeBean names as text cells from item_text_choice. setData replaces the list,
 * turning null into empty, and refreshes.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.SelectorQuTypeBean;

import java.util.ArrayList;
import java.util.List;

/** The tags or product types of the question filter, by name. */
public class TagGvAdapter extends BaseAdapter {
    private final Context context;
    private List<SelectorQuTypeBean> data = new ArrayList<>();

    public TagGvAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SelectorQuTypeBean> data) {
        this.data = data == null ? new ArrayList<SelectorQuTypeBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * The return type is narrowed from Object, so callers get a SelectorQuTypeBean without a cast.
     */
    @Override
    public SelectorQuTypeBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled cell; a reused cell just gets new text.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_choice, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_choice)).setText(data.get(position).getName());
        return convertView;
    }
}
