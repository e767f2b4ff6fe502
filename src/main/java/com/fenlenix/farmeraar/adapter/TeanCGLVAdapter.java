/*
 * Shows a list of result entries, each with a title, contact, phone, type and address text.
 * Tapping a row opens WebViewActivity on a detail page chosen by that row's id. The rows live in
 * beanList, which setBeanList replaces and then redraws.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.WebViewActivity;
import com.fenlenix.farmeraar.bean.TeamChengguoBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TeanCGLVAdapter extends BaseAdapter {

    /**
     * The list is stored by reference in both directions: getBeanList hands back the live list,
     * and setBeanList adopts the caller's list without copying it.
     */
    private List<TeamChengguoBean.ListBean> beanList = new ArrayList<>();

    public List<TeamChengguoBean.ListBean> getBeanList() {
        return beanList;
    }

    /**
     * Accepts null; getCount then reports 0 rows, so nothing is drawn.
     */
    public void setBeanList(List<TeamChengguoBean.ListBean> beanList) {
        this.beanList = beanList;
        this.notifyDataSetChanged();
    }

    private Context context;

    public TeanCGLVAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return beanList == null ? 0 : beanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null and a zero id for every row, so callers must read rows through getBeanList
        // rather than through these methods.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            // The five TextViews are looked up only when a row is inflated. Recycled rows reuse
            // the holder stored in the tag.
            convertView = View.inflate(parent.getContext(), R.layout.item_chengguo, null);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txt_title);
            holder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
            holder.txtPhone = (TextView) convertView.findViewById(R.id.txt_phone);
            holder.txtChengguoleixing = (TextView) convertView.findViewById(R.id.txt_chengguoleixing);
            holder.txtAddress = (TextView) convertView.findViewById(R.id.txt_address);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtAddress.setText(beanList.get(position).getIpaddress());
        holder.txtChengguoleixing.setText(beanList.get(position).getField());
        holder.txtTitle.setText(beanList.get(position).getName());
        // The phone field is filled from the bean's fax value and the name field from its contacts
        // value.
        holder.txtPhone.setText(beanList.get(position).getFax());
        holder.txtName.setText(beanList.get(position).getContacts());

        // A new listener is attached on every bind so that a recycled view opens the row it now
        // shows. The position is read again from beanList when the click happens.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The target page is passed as the "url" extra, made from a fixed address with the
                // row's id appended.
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", "http://farm-portal.example/mobile/bbs/achiDetail.shtml?id=" + beanList.get(position).getId()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        TextView txtTitle;

        TextView txtName;
        TextView txtPhone;
        TextView txtChengguoleixing;
        TextView txtAddress;
    }
}
