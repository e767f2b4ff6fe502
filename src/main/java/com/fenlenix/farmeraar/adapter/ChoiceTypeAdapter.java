/*
 * Feeds a list of strings into rows inflated from item_text_choice, writing each string into
 * txt_choice. setData swaps the list and refreshes the attached view.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;

import java.util.ArrayList;
import java.util.List;

/** The choices of a drop-down filter, by text. */
public class ChoiceTypeAdapter extends BaseAdapter {
    private final Context context;
    private List<String> data = new ArrayList<>();

    public ChoiceTypeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> data) {
        // A null list becomes empty, so getCount returns 0 instead of throwing. A non-null list is
        // kept by reference, not copied.
        this.data = data == null ? new ArrayList<String>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given; a reused row just gets the new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_choice, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_choice)).setText(data.get(position));
        return convertView;
    }
}
