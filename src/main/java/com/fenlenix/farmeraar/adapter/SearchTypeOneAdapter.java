/*
 * Backs a list of search-type options that runs in one of two modes chosen by the parentid passed
 * to the constructor. In mode 1 it highlights the single row whose name matches the current
 * selection. In mode 2 it marks rows as checked, seeding them from the companion list given to
 * setData. Call setData to load rows, and setOnSelectItemListener before any row can be clicked.
 * Clicks are reported through the listener, which is expected to call setSelectedPosition or
 * change the beans and then refresh the adapter.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.SearchTypeBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchTypeOneAdapter extends BaseAdapter {
    private List<SearchTypeBean> list = new ArrayList<>();
    private Context context;
    /**
     * Rows are matched on this name rather than on their position, so in mode 1 every row whose
     * name equals it is highlighted.
     */
    private String selectedText; // 当前选中的文本

    /**
     * Kept only to derive selectedText; -1 means nothing is selected.
     */
    private int selectedPos = -1; // 当前选中的项
    /**
     * In mode 2, any row whose id appears in this list is forced to checked when it is drawn.
     */
    private List<SearchTypeBean> chonglist = new ArrayList<>();
    /**
     * Only 1 and 2 have any effect; with any other value, rows are drawn with plain text and
     * clicks report nothing.
     */
    private int parentid;
    public SelectItemListener selectItemListener;

    // 定义选项选择监听器
    public interface SelectItemListener {
        void setSelectItem(int position, int parentid);
    }

    public SearchTypeOneAdapter(Context context, int parentid) {
        this.parentid = parentid;
        this.context = context;
    }

    // 设置选中的位置
    public void setSelectedPosition(int selectedposition) {
        // Positions at or past the end are ignored. For example, with 3 rows a call with 3 leaves
        // the selection unchanged. Passing -1 clears the selection.
        if (list != null && selectedposition < list.size()) {
            selectedPos = selectedposition;
            selectedText = selectedPos == -1 ? null : list.get(selectedPos).getName();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // The layout is inflated with no parent, so its layout parameters are not taken from
            // the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type1, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String itemName = list.get(position).getName();
        if (parentid == 1) {
            if (selectedText != null && selectedText.equals(itemName)) {
                holder.type1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.type1.setBackgroundColor(Color.parseColor("#EEEEEE"));
            }
        } else if (parentid == 2) {
            // Checking only ever sets the flag here, so a row seeded from chonglist stays checked
            // until its bean is changed elsewhere.
            for (int i = 0; i < chonglist.size(); i++) {
                if (chonglist.get(i).getId() == list.get(position).getId()) {
                    list.get(position).setChecked(true);
                }
            }
            holder.type1.setPadding(3, 10, 3, 10);
            // Names longer than four characters use the smaller size. For example, a
            // five-character name gets 12 and a four-character name gets 15.
            if (itemName.length() > 4) {
                holder.type1.setTextSize(12);
            } else {
                holder.type1.setTextSize(15);
            }
        }

        if (parentid == 2) {
            if (list.get(position).isChecked()) {
                holder.type1.setBackgroundResource(R.color.title_green);
            } else {
                holder.type1.setBackgroundResource(R.drawable.shape_line);
            }
        }

        holder.type1.setText(list.get(position).getName());
        // The listener is dereferenced without a check, so it must be set before the user can
        // click. In mode 2 the row is marked checked before the listener runs.
        holder.type1.setOnClickListener(view -> {
            if (parentid == 2) {
                list.get(position).setChecked(true);
                selectItemListener.setSelectItem(position, parentid);
                notifyDataSetChanged();
            }
            if (parentid == 1) {
                selectItemListener.setSelectItem(position, parentid);
                notifyDataSetChanged();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        return convertView;
    }

    // 设置数据并通知适配器刷新
    public void setData(List<SearchTypeBean> typeBeanList, ArrayList<SearchTypeBean> chonglist) {
        // A null list is ignored and the previous rows remain. The list reference itself is
        // stored, so later changes the caller makes show up on the next refresh.
        if (typeBeanList != null) {
            list = typeBeanList;
            this.chonglist = chonglist;
            notifyDataSetChanged();
        }
    }

    // 设置选择项监听器
    public void setOnSelectItemListener(SelectItemListener selectItemListener) {
        this.selectItemListener = selectItemListener;
    }

    // ViewHolder模式
    static class ViewHolder {
        TextView type1;

        ViewHolder(View view) {
            type1 = view.findViewById(R.id.type1);
        }
    }

}
