/*
 * Adapter for expert question lists that draws every row in one of two layouts, chosen by the type
 * given to setBeanList. Type 1 shows the asker's avatar, name, time, content, reply count and
 * picture grid. Any other type shows the expert's name and photo, a location parsed from the
 * address, the content, time and picture grid. In both layouts the pictures go through a new
 * ExpertQuestionImageListImageAdapter built for each bind. A tap starts AskConversationActivity
 * through the owning fragment with request code 101, so the result comes back to that fragment.
 * The status given with the data decides whether the intent carries isComplete.
 */
package com.fenlenix.farmeraar.adapter;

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
import com.fenlenix.farmeraar.activity.shequ.AskConversationActivity;
import com.fenlenix.farmeraar.bean.ExpertQusetionListBean;
import com.fenlenix.farmeraar.bean.NJAddressBean;
import com.fenlenix.farmeraar.bean.NJAddressTwo;
import com.fenlenix.farmeraar.fragment.shequ.ExpertQuestionListFragment;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.fenlenix.farmeraar.view.NoScrollGridView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ExpertQuestionAdapter extends BaseAdapter {
    private Activity context;
    /**
     * Set only by setBeanList; 1 picks the asker layout, and every other value, including the
     * default 0, picks the expert layout, so all rows of one adapter share a layout.
     */
    private int type;
    /**
     * Compared with "complete" when a row is tapped; any other value, or null, leaves out the
     * isComplete extra.
     */
    private String status;
    private List<ExpertQusetionListBean.ExpertQusetionListResultBean> result = new ArrayList<>();
    private ExpertQuestionListFragment fragment;

    /**
     * The activity is used for inflating and for Glide; the fragment is kept so the conversation
     * screen is started for a result delivered to it.
     */
    public ExpertQuestionAdapter(ExpertQuestionListFragment fragment, Activity context) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // Both branches reuse convertView through its tag; each casts the tag to the holder class
        // of its own layout.
        if (type==1){
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_expertquestion,null,false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ExpertQusetionListBean.ExpertQusetionListResultBean resultBean = result.get(i);

            // Text and images are written when the field is non-empty. An empty time, content,
            // name or avatar is cleared or reset to the placeholder, so a recycled row shows none
            // of the earlier row's values.
            if (!TextUtils.isEmpty(resultBean.getAccountPic())) {
                Glide.with(context).load(resultBean.getAccountPic()).placeholder(R.drawable.yibanyonghu_tx_icon).into(holder.icon);
            } else {
                Glide.with(context).load((String) null).placeholder(R.drawable.yibanyonghu_tx_icon).into(holder.icon);
            }
            if (!TextUtils.isEmpty(resultBean.getPosttime())) {
                holder.time.setText(resultBean.getPosttime());
            } else {
                holder.time.setText("");
            }
            if (!TextUtils.isEmpty(resultBean.getContent())) {
                holder.content.setText(resultBean.getContent());
            } else {
                holder.content.setText("");
            }
            if (!TextUtils.isEmpty(resultBean.getReplyCount()
            )) {
                holder.commentnum.setText(resultBean.getReplyCount() + "");
            }
            // An empty picture list hides the grid. Otherwise a fresh grid adapter gets the
            // full-size pictures plus the small versions, which it uses for the thumbnails it
            // shows.
            if (resultBean.getPics().size() == 0) {
                holder.pic.setVisibility(View.GONE);
            } else {
                holder.pic.setVisibility(View.VISIBLE);
                ExpertQuestionImageListImageAdapter imageAdapater = new ExpertQuestionImageListImageAdapter(context, resultBean.getPics());
                imageAdapater.setImages_small(resultBean.getPics_small());
                holder.pic.setAdapter(imageAdapater);
            }

            if (!TextUtils.isEmpty(resultBean.getAccountName())) {
                holder.name.setText(resultBean.getAccountName());
            } else {
                holder.name.setText("");
            }
            // The listener is set again on each bind so it captures this position's question id.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new Intent(parent.getContext(), AskConversationActivity.class);
                    // TextUtils.equals handles a null status, which simply leaves the flag off.
                    if (TextUtils.equals(status, "complete")) {
                        intent.putExtra("isComplete", true);
                    }
                    intent.putExtra("quesId", resultBean.getId());
                    // Started from the fragment rather than the activity so that request code 101
                    // is delivered to the fragment's onActivityResult.
                    fragment.startActivityForResult(intent, 101);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

        }else {
            ViewExpertHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_expertseif_adapter,null,false);
                holder = new ViewExpertHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewExpertHolder) convertView.getTag();
            }
            final ExpertQusetionListBean.ExpertQusetionListResultBean expertQusetionListResultBean = result.get(i);

            // Same picture handling as the asker layout: hide the grid when empty, otherwise bind
            // a new grid adapter with full and small pictures.
            if (expertQusetionListResultBean.getPics().size() == 0) {
                holder.ivPic.setVisibility(View.GONE);
            } else {
                holder.ivPic.setVisibility(View.VISIBLE);
                ExpertQuestionImageListImageAdapter imageAdapater = new ExpertQuestionImageListImageAdapter(context, expertQusetionListResultBean.getPics());
                imageAdapater.setImages_small(expertQusetionListResultBean.getPics_small());
                holder.ivPic.setAdapter(imageAdapater);
            }

            // A non-empty address is first parsed as NJAddressBean. If that gives null, it is
            // parsed as NJAddressTwo, and if that also gives null the raw string is shown. An
            // empty address shows a fixed placeholder text. A parsed address is shown as province,
            // city and county joined with no separator, so "A", "B", "C" display as "ABC".
            if (!TextUtils.isEmpty(expertQusetionListResultBean.getAddress())){
                NJAddressBean panxianAddressBean = JsonUtil.parseJsonToBean(expertQusetionListResultBean.getAddress(), NJAddressBean.class);
                if (panxianAddressBean!=null){
                    holder.tvLocation.setText(panxianAddressBean.getProvince()+panxianAddressBean.getCity()+panxianAddressBean.getCounty());
                }else {
                    NJAddressTwo shouxianAddressBean = JsonUtil.parseJsonToBean(expertQusetionListResultBean.getAddress(), NJAddressTwo.class);
                    if (shouxianAddressBean!=null){
                        holder.tvLocation.setText(shouxianAddressBean.getProvince()+shouxianAddressBean.getCity()+shouxianAddressBean.getCounty());
                    }else {
                        holder.tvLocation.setText(expertQusetionListResultBean.getAddress());
                    }
                }
            }else {
                holder.tvLocation.setText("暂无地址");
            }
            if (!TextUtils.isEmpty(expertQusetionListResultBean.getContent())){
                holder.tvContent.setText(expertQusetionListResultBean.getContent());
            } else {
                holder.tvContent.setText("");
            }
            if (!TextUtils.isEmpty(expertQusetionListResultBean.getPosttime())){
                holder.tvTime.setText(expertQusetionListResultBean.getPosttime());
            } else {
                holder.tvTime.setText("");
            }
            // Empty name, content and time are set to "" rather than skipped, so a recycled row
            // does not keep the previous question's text.
            if (!TextUtils.isEmpty(expertQusetionListResultBean.getExpertName())){
                holder.tvName.setText(expertQusetionListResultBean.getExpertName());
            } else {
                holder.tvName.setText("");
            }
            // Loading a null model with the placeholder replaces whatever photo the recycled view
            // last showed with the default expert icon.
            if (!TextUtils.isEmpty(expertQusetionListResultBean.getExpertPhoto())){
                Glide.with(context).load(expertQusetionListResultBean.getExpertPhoto()).placeholder(R.drawable.zhuanjia_tx_icon).into(holder.ivIcon);
            } else {
                Glide.with(context).load((String) null).placeholder(R.drawable.zhuanjia_tx_icon).into(holder.ivIcon);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new Intent(parent.getContext(), AskConversationActivity.class);
                    if (TextUtils.equals(status, "complete")) {
                        intent.putExtra("isComplete", true);
                    }
                    intent.putExtra("quesId", expertQusetionListResultBean.getId());
                    fragment.startActivityForResult(intent, 101);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        return convertView;
    }

    /**
     * Holds the views of the asker layout (item_expertquestion); getView writes icon, name,
     * content, pic, time and commentnum.
     */
    static class ViewHolder {
        private CircleImageView icon;
        private TextView name;
        private TextView type;
        private TextView tcetitle;
        private TextView instury;
        private TextView content;
        private NoScrollGridView pic;
        private TextView time;
        private TextView commentnum;

        ViewHolder(View view) {
            icon = view.findViewById(R.id.icon);
            name = view.findViewById(R.id.name);
            tcetitle = view.findViewById(R.id.tcetitle);
            type = view.findViewById(R.id.type);
            instury = view.findViewById(R.id.instury);
            content = view.findViewById(R.id.content);
            pic = view.findViewById(R.id.pic);
            time = view.findViewById(R.id.time);
            commentnum = view.findViewById(R.id.commentnum);
        }
    }

    /**
     * Holds the views of the expert layout (item_expertseif_adapter). It is an inner class, so
     * each instance keeps a reference to the adapter.
     */
    class ViewExpertHolder {
        private TextView tvContent;
        private TextView tvTime;
        private NoScrollGridView ivPic;
        private TextView tvLocation;
        private CircleImageView ivIcon;
        private TextView tvName;

        ViewExpertHolder(View view) {
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
            ivPic = view.findViewById(R.id.iv_pic);
            tvLocation = view.findViewById(R.id.tv_location);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
        }
    }

    /**
     * Data, type and status are replaced together and the list redraws. A null list returns before
     * anything is assigned, so the type and status keep their old values too.
     */
    public void setBeanList(List<ExpertQusetionListBean.ExpertQusetionListResultBean> beanList,int type,String status) {
        if (beanList == null) {
            return;
        }
        this.result = beanList;
        this.type = type;
        this.status = status;
        notifyDataSetChanged();
    }

}
