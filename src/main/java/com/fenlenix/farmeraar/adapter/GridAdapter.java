/*
 * Backs a grid of forums; two instances are linked through setParams so a removal in one adds to
 * the other. The list given to the constructor is changed in place by exchange and by a successful
 * removal. A drag controller calls moveNotifyDataSetChanged and then exchange while a cell moves,
 * so hidePosition tracks the dragged cell. getView hides that cell, and shows remove marks only on
 * the mineAdapter instance while editable is set.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.MyFollowbean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.SPUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * A grid of forums by name. The followed grid has an edit mode: each cell shows a remove mark, a
 * tap on it ends following the forum and moves it to the recommended grid; cells can be moved
 * (see ChannelGridView), the moved cell hidden while it is dragged.
 */
public class GridAdapter extends BaseAdapter {
    private final Context context;
    private final List<MyFollowbean.ResultBean> list;
    private boolean editable;
    private boolean moving;
    /**
     * -1 matches no position, so no cell is hidden.
     */
    private int hidePosition = -1;
    private GridAdapter mineAdapter;
    private GridAdapter recommendAdapter;

    public GridAdapter(Context context, List<MyFollowbean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Both linked instances should get the same pair. getView compares this to mineAdapter to
     * decide whether remove marks show, and a removal adds to recommendAdapter's list.
     */
    public void setParams(GridAdapter mineAdapter, GridAdapter recommendAdapter) {
        this.mineAdapter = mineAdapter;
        this.recommendAdapter = recommendAdapter;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** While a cell is moved, the cell at position stays hidden; false shows all cells again. */
    public void moveNotifyDataSetChanged(boolean moving, int position) {
        this.moving = moving;
        this.hidePosition = moving ? position : -1;
        notifyDataSetChanged();
    }

    /** Moves the cell at from to to, the cells between shifting by one. */
    public void exchange(int from, int to) {
        // Out-of-range positions, or a move to the same place, leave the list and the view
        // untouched.
        if (from < 0 || to < 0 || from >= list.size() || to >= list.size() || from == to) {
            return;
        }
        // Rotating the sublist moves one element and shifts the rest by one. On [A,B,C,D], from 1
        // to 3 rotates [B,C,D] by -1, giving [A,C,D,B]. From 3 to 1 rotates [B,C,D] by 1, giving
        // [A,D,B,C].
        if (from < to) {
            Collections.rotate(list.subList(from, to + 1), -1);
        } else {
            Collections.rotate(list.subList(to, from + 1), 1);
        }
        // The dragged cell now sits at to, so that position stays hidden while the move lasts.
        hidePosition = moving ? to : -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list from the constructor counts as an empty grid here.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_channel_grid, parent, false);
        }
        TextView name = convertView.findViewById(R.id.txt_channel_name);
        ImageView remove = convertView.findViewById(R.id.img_channel_remove);
        final MyFollowbean.ResultBean bean = list.get(position);
        name.setText(bean.getForumName());
        // Visibility is set on every bind, because a recycled view may have been the hidden cell.
        convertView.setVisibility(position == hidePosition ? View.INVISIBLE : View.VISIBLE);
        // Remove marks need both edit mode and this instance being mineAdapter. GONE also drops
        // the space the mark takes.
        remove.setVisibility(editable && this == mineAdapter ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind, so the click acts on this row's bean rather than on
        // the row the recycled view first showed.
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAttention(bean);
            }
        });
        return convertView;
    }

    private void removeAttention(final MyFollowbean.ResultBean bean) {
        // The account id is read from SPUtil, with -1 when it is absent, and sent as a string.
        ATFenlenixApi.removeAttention(context, SPUtil.getInt(context, "accountId", -1) + "", bean.getForumid(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "取消关注失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // Any server reply counts as success and the response text is not read. The forum
                // is removed from this list and flagged as not added.
                list.remove(bean);
                bean.setIsAdd(false);
                notifyDataSetChanged();
                if (recommendAdapter != null) {
                    // The forum goes to the front of the linked recommended list, which is
                    // refreshed too. Without setParams, the forum is only removed.
                    recommendAdapter.list.add(0, bean);
                    recommendAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
