/*
 * Shows a list of names as plain TextViews built in code, with at most one marked as chosen
 * through a name-to-flag map. setDataListAndNotify replaces the names and resets every flag to
 * false. The caller then sets the chosen name's flag to true and refreshes, and getView reads that
 * flag to colour and select the row.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A single-choice list of region names, each row a TextView; map holds, by name, whether the row
 * is the chosen one (the caller marks it), and a chosen row shows selected.
 */
public class ATProvincesAdapter extends BaseAdapter {
    protected final Context context;
    private List<String> list = new ArrayList<>();
    /**
     * Keyed by row name, so two rows with the same name share one flag. The LinkedHashMap keeps
     * the keys in list order.
     */
    public Map<String, Boolean> map = new LinkedHashMap<>();

    public ATProvincesAdapter(Context context) {
        this.context = context;
    }

    public void setDataListAndNotify(List<String> list) {
        this.list = list == null ? new ArrayList<String>() : list;
        map.clear();
        for (String name : this.list) {
            map.put(name, false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView. The padding values are in pixels.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        String name = list.get(position);
        text.setText(name);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setPadding(24, 24, 24, 24);
        // A name missing from the map gives null from get, which counts as not chosen because only
        // Boolean.TRUE matches.
        boolean chosen = Boolean.TRUE.equals(map.get(name));
        text.setSelected(chosen);
        text.setTextColor(chosen ? Color.RED : Color.DKGRAY);
        return text;
    }
}
