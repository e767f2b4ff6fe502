/*
 * Turns a flat list of product models into list rows that each show two products side by side, so
 * the row count is half the item count rounded up. getView hands off to getMyView, which reuses a
 * recycled row through the holder stored in its tag, fills the left slot from index 2×row and the
 * right slot from 2×row+1. When the last row has only one product, the right slot is hidden.
 * addAll and clear change the backing list and then notify the list so it redraws.
 */
package com.ralnora.farmcourses.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.shop.model.WDProductListResponseBo;
import com.ralnora.farmcourses.widget.WDProductItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器，每行显示两个商品
 */
public class WDProductListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Backing list kept in display order; row r reads elements 2r and 2r+1 from it.
     */
    private List<WDProductListResponseBo.WDProductItemModel> mList = new ArrayList<WDProductListResponseBo.WDProductItemModel>();

    /**
     * Swaps the list reference without calling notifyDataSetChanged, so the caller must trigger a
     * redraw; getCount treats a null list as empty.
     */
    public void setmList(List<WDProductListResponseBo.WDProductItemModel> mList) {
        this.mList = mList;
    }


    public WDProductListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void addAll(List<WDProductListResponseBo.WDProductItemModel> elem) {
        mList.addAll(elem);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public View getMyView(final int position, final View convertView, final ViewGroup parent) {
        View view;
        ItemViewHolder holder;

        // A new row is inflated only when there is no recycled view; the holder caches both
        // product widgets so later binds skip findViewById.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.item_shop_list, parent, false);
            holder = new ItemViewHolder();
            holder.leftProduct = (WDProductItem) view.findViewById(R.id.left_product);
            holder.rightProduct = (WDProductItem) view.findViewById(R.id.right_product);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemViewHolder) view.getTag();
        }
        // Example with 5 items, row 2: 2×2+1 = 5 ≥ 5, so only index 4 is shown. INVISIBLE keeps
        // the slot's space, so the left product keeps its width.
        if (position * 2 + 1 >= mList.size()) {
            holder.rightProduct.setVisibility(View.INVISIBLE);
            holder.leftProduct.setData(mList.get(position * 2));

        } else {
            // Visibility is set again here because a recycled row may still have its right slot
            // hidden from an earlier odd-ended bind.
            holder.rightProduct.setVisibility(View.VISIBLE);
            holder.leftProduct.setData(mList.get(position * 2));
            holder.rightProduct.setData(mList.get(position * 2 + 1));
        }
        return view;
    }

    @Override
    public Object getItem(int position) {
        // Returns only the left product of the row.
        return mList.get(position * 2);
    }

    @Override
    public long getItemId(int position) {
        return position % 6;
    }

    @Override
    public int getCount() {
        // Rounds up: 5 items give 3 rows, 4 items give 2.
        return mList == null ? 0 : ((mList.size() % 2 != 0) ? (mList.size() / 2 + 1) : (mList.size() / 2));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return getMyView(position, convertView, parent);
    }


    /**
     * Cached in the row view's tag, so each inflated row keeps one holder for its whole life.
     */
    public class ItemViewHolder {
        WDProductItem leftProduct;
        WDProductItem rightProduct;
    }
}
