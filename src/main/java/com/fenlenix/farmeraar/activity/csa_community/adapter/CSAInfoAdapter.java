/*
 * Shows community information items in a plain list adapter. setData replaces the whole list and
 * refreshes. getView recycles row views and binds each row's title and picture. The tap listener
 * is set again on every bind, so a recycled row opens the item now shown in it. The subclasses in
 * this package add nothing, so every community list behaves the same.
 */
package com.fenlenix.farmeraar.activity.csa_community.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.EMainContentActivity;
import com.fenlenix.farmeraar.bean.CSAInfoBean;
import com.fenlenix.farmeraar.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the community's information items (picture and title); a tap opens the item's page as
 * the banner does.
 */
public class CSAInfoAdapter extends BaseAdapter {
    protected final Context context;
    /**
     * Never null: setData replaces null with an empty list, so getCount and getView need no check.
     */
    private List<CSAInfoBean.ResultBean> data = new ArrayList<>();

    public CSAInfoAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CSAInfoBean.ResultBean> data) {
        this.data = data == null ? new ArrayList<CSAInfoBean.ResultBean>() : data;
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
        // The row position doubles as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_csa_info, parent, false);
        }
        final CSAInfoBean.ResultBean bean = data.get(position);
        ((TextView) convertView.findViewById(R.id.txt_csa_title)).setText(bean.getTitle());
        ImageView pic = convertView.findViewById(R.id.img_csa_pic);
        // A recycled row would otherwise keep the previous item's picture, so an empty or null
        // picture URL sets the placeholder.
        if (!TextUtils.isEmpty(bean.getPic())) {
            ImageUtil.load(context, pic, bean.getPic());
        } else {
            pic.setImageResource(R.drawable.zanwutupian_gb_bg);
        }
        // Captures this bind's bean; the listener is replaced on every bind so recycled rows never
        // open a stale item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EMainContentActivity.class);
                intent.putExtra("href", bean.getHref());
                intent.putExtra("id", bean.getId());
                // Every item opens with the same id type "1".
                intent.putExtra("idtype", "1");
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("pic", bean.getPic());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
