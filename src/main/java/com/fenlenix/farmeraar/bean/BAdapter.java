/*
 * Turns a list into rows: getView inflates a row only when none is recycled, then passes every row
 * to onInitView, so a subclass must reset each view it changes.
 */
package com.fenlenix.farmeraar.bean;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list and one row layout: a subclass names the layout (getContentView) and
 * fills a row (onInitView), finding its views through get(), which keeps them in the row's tag.
 */
public abstract class BAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;

    public BAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getContentView();

    public abstract void onInitView(View convertView, int position);

    @Override
    public int getCount() {
        // A null list shows as zero rows instead of failing.
        return list == null ? 0 : list.size();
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
        if (convertView == null) {
            // With attachToRoot false, the parent supplies the layout params while the list view
            // itself adds the row.
            convertView = LayoutInflater.from(context).inflate(getContentView(), parent, false);
        }
        onInitView(convertView, position);
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V get(View convertView, int id) {
        // Throws ClassCastException if the row's tag already holds anything other than a
        // SparseArray, so the tag must be left to this method.
        SparseArray<View> views = (SparseArray<View>) convertView.getTag();
        if (views == null) {
            views = new SparseArray<>();
            convertView.setTag(views);
        }
        View v = views.get(id);
        if (v == null) {
            // An id that is not found leaves null in the cache, so the lookup is repeated on every
            // later call.
            v = convertView.findViewById(id);
            views.put(id, v);
        }
        return (V) v;
    }
}
