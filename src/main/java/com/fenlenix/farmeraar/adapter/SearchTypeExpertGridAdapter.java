/*
 * Shows SearchTypeBean names as text cells inflated from item_text_choice. setList replaces the
 * list, turning null into empty, and refreshes the grid.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.SearchTypeBean;

import java.util.ArrayList;
import java.util.List;

/** The second-level types of the chosen first-level type, by name. */
public class SearchTypeExpertGridAdapter extends BaseAdapter {
    private final Context context;
    private List<SearchTypeBean> list = new ArrayList<>();

    public SearchTypeExpertGridAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<SearchTypeBean> list) {
        // Kept by reference: if the given list changes later without another setList, the grid
        // shows the old rows until some other refresh.
        this.list = list == null ? new ArrayList<SearchTypeBean>() : list;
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
        if (convertView == null) {
            // Inflates only when there is no recycled cell; otherwise only the text is replaced.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_choice, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_choice)).setText(list.get(position).getName());
        return convertView;
    }
}
