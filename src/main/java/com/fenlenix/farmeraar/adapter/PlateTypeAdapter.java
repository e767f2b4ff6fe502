/*
 * Shows plate entries by their forum name in recycled rows, caching the two child views in a
 * ViewHolder stored as the row tag. Each entry's checked flag drives the row's highlight colours,
 * but only while the second-level flag set by setIsSecond is false.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.ChoicePlateBean;

import java.util.ArrayList;
import java.util.List;

public class PlateTypeAdapter extends BaseAdapter {
    private List<ChoicePlateBean.ResultBean> list = new ArrayList<>();
    private Context context;
    private boolean state;

    public PlateTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoicePlateBean.ResultBean plateTypeBeanDatas = list.get(position);
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_platetype, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        boolean checked = plateTypeBeanDatas.isChecked();
        // When state is true, neither branch runs, so backgrounds and text colour stay as the
        // layout defines them or as a recycled row was last painted. Only the text is updated.
        if (!state) {
            // A checked entry gets a white row, a selected-colour marker view and selected-colour
            // text. An unchecked entry gets the background colour on both the row and the marker,
            // and black text.
            if (checked) {
                convertView.setBackgroundResource(R.color.white);

                holder.views.setBackgroundResource(R.color.base__selecte_true);
                holder.type.setTextColor(context.getResources().getColor(R.color.base__selecte_true));
            } else {
                convertView.setBackgroundResource(R.color.farmerbackground);
                holder.views.setBackgroundResource(R.color.farmerbackground);
                holder.type.setTextColor(context.getResources().getColor(R.color.textColor_black));
            }
        }
        holder.type.setText(plateTypeBeanDatas.getForumName());
        return convertView;
    }

    static class ViewHolder {
        private View views;
        private TextView type;

        ViewHolder(View view) {
            views = view.findViewById(R.id.view);
            type = (TextView) view.findViewById(R.id.type);
        }
    }

    /**
     * A null argument is ignored. The given list itself is kept without a copy, and a redraw
     * follows.
     */
    public void setData(List<ChoicePlateBean.ResultBean> list1) {
        if (list1 == null) {
            return;
        }
        list = list1;
        notifyDataSetChanged();
    }

    /**
     * This setter does not call notifyDataSetChanged, so the new value applies only at the next
     * bind. Calling it before setData makes it part of the first draw.
     */
    public void setIsSecond(boolean isSecond) {
        state = isSecond;
    }

}
