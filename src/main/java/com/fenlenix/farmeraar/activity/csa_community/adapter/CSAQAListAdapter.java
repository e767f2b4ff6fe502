/*
 * Binds community question rows in a ListView: setBeanList hands in the rows, getView fills one
 * row from one question bean, and tapping a row opens CSAConversationActivity for that question.
 * Each row shows the poster's avatar, name, post time, text, an optional picture grid and an
 * address decoded from a JSON string. Rows are reused through a ViewHolder kept in the view's tag.
 * Every field is therefore written on every bind, with empty values shown as blank text or a
 * default image, so nothing carries over from the row's last use.
 */
package com.fenlenix.farmeraar.activity.csa_community.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.csa_community.activity.CSAConversationActivity;
import com.fenlenix.farmeraar.adapter.ExpertQuestionImageListImageAdapter;
import com.fenlenix.farmeraar.bean.ExpertQusetionListBean;
import com.fenlenix.farmeraar.bean.NJAddressBean;
import com.fenlenix.farmeraar.bean.NJAddressTwo;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.fenlenix.farmeraar.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class CSAQAListAdapter extends BaseAdapter {
    private Activity                                      context;
    /**
     * Starts empty, so getCount is 0 until setBeanList supplies a list. After that it is the
     * caller's own list object, not a copy.
     */
    private List<ExpertQusetionListBean.ExpertQusetionListResultBean> list = new ArrayList<>();

    public CSAQAListAdapter(Activity context) {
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ExpertQusetionListBean.ExpertQusetionListResultBean expertQusetionListResultBean = list.get(i);
        ViewHolder holder = null;
        if (convertView == null) {
            // A holder is built only when a row is first inflated and is stored in the tag, so
            // later binds of that row skip the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_csaqalist, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The else branch matters because a recycled row would otherwise keep the previous
        // poster's avatar.
        if (!TextUtils.isEmpty(expertQusetionListResultBean.getAccountPic())) {
            Glide.with(context)
                    .load(expertQusetionListResultBean.getAccountPic())
                    .placeholder(R.drawable.yibanyonghu_tx_icon)
                    .into(holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.yibanyonghu_tx_icon);
        }
        if (!TextUtils.isEmpty(expertQusetionListResultBean.getPosttime())) {
            holder.time.setText(expertQusetionListResultBean.getPosttime());
        } else {
            holder.time.setText("");
        }
        if (!TextUtils.isEmpty(expertQusetionListResultBean.getContent())) {
            holder.content.setText(expertQusetionListResultBean.getContent());
        } else {
            holder.content.setText("");
        }
        // A new image adapter is built on each bind and carries both the full-size and the small
        // picture lists. The grid is hidden when there are no pictures.
        if (expertQusetionListResultBean.getPics().size() == 0) {
            holder.pic.setVisibility(View.GONE);
        } else {
            holder.pic.setVisibility(View.VISIBLE);
            ExpertQuestionImageListImageAdapter expertQuestionImageListImageAdapter = new ExpertQuestionImageListImageAdapter(context, expertQusetionListResultBean.getPics());
            expertQuestionImageListImageAdapter.setImages_small(expertQusetionListResultBean.getPics_small());
            holder.pic.setAdapter(expertQuestionImageListImageAdapter);
        }
        if (!TextUtils.isEmpty(expertQusetionListResultBean.getAccountName())) {
            holder.name.setText(expertQusetionListResultBean.getAccountName());
        } else {
            holder.name.setText("");
        }
        // The address string is parsed first as an NJAddressTwo. Its own address text wins;
        // otherwise province, city and county are joined with no separator, e.g. A, B and C give
        // ABC. If that parse yields null, NJAddressBean is tried and joined the same way. If that
        // also yields null, the raw string is shown. An empty address shows the fixed no-address
        // text.
        if (!TextUtils.isEmpty(expertQusetionListResultBean.getAddress())) {
            NJAddressTwo njAddressTwo = JsonUtil.parseJsonToBean(expertQusetionListResultBean.getAddress(), NJAddressTwo.class);
            if (njAddressTwo != null) {
                if (!TextUtils.isEmpty(njAddressTwo.getAddress())) {
                    holder.tvAddress.setText(njAddressTwo.getAddress());
                } else {
                    holder.tvAddress.setText(njAddressTwo.getProvince() + njAddressTwo.getCity() + njAddressTwo.getCounty());
                }
            } else {
                NJAddressBean data = JsonUtil.parseJsonToBean(expertQusetionListResultBean.getAddress(), NJAddressBean.class);
                if (data != null) {
                    holder.tvAddress.setText(data.getProvince() + data.getCity() + data.getCounty());
                } else {
                    holder.tvAddress.setText(expertQusetionListResultBean.getAddress());
                }

            }
        } else {
            holder.tvAddress.setText("暂无地址");
        }
        // A fresh listener is set on every bind, so it captures the bean of the row's current
        // position rather than the one the row was first inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, CSAConversationActivity.class).putExtra("industrytype", 54);
                intent.putExtra("quesId",expertQusetionListResultBean.getId());
                intent.putExtra("accountpic",expertQusetionListResultBean.getAccountPic());
                // Started for result with request code 101, so the reply arrives in the hosting
                // Activity's onActivityResult, not in this adapter.
                context .startActivityForResult(intent, 101);
            }

        });
        return convertView;
    }


    /**
     * A null list is ignored and the previous rows stay. Otherwise the given list is kept by
     * reference, so the caller's later changes to it show up on the next notifyDataSetChanged.
     */
    public void setBeanList(List<ExpertQusetionListBean.ExpertQusetionListResultBean> beanList) {
        if (beanList == null) {
            return;
        }
        this.list = beanList;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views, looked up once per inflated row so that getView avoids repeated
     * findViewById calls.
     */
    static class ViewHolder {
        private CircleImageView icon;
        private TextView        name;
        private TextView        tvAddress;
        private TextView        content;
        private NoScrollGridView pic;
        private TextView        time;

        ViewHolder(View view) {
            icon = (CircleImageView) view.findViewById(R.id.icon);
            name = (TextView) view.findViewById(R.id.name);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
            content = (TextView) view.findViewById(R.id.content);
            pic = (NoScrollGridView) view.findViewById(R.id.pic);
            time = (TextView) view.findViewById(R.id.time);
        }
    }


}
