/*
 * Lists expert-community questions. setBeanList supplies the questions, and getView binds the
 * asker's name, avatar, address, time, content, reply count and an image grid through a cached
 * ViewHolder. The address field may hold JSON or plain text, and it is displayed in one of several
 * forms depending on which bean it parses into. Tapping a row opens ExpertConversationActivity
 * when the question has no expert name, passing the industrytype given to the constructor.
 * Otherwise it opens AskConversationActivity.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.ExpertConversationActivity;
import com.fenlenix.farmeraar.activity.shequ.AskConversationActivity;
import com.fenlenix.farmeraar.bean.ExpertQusetionListBean;
import com.fenlenix.farmeraar.bean.NJAddressBean;
import com.fenlenix.farmeraar.bean.NJAddressTwo;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.fenlenix.farmeraar.view.NoScrollGridView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc  : 专家社区问题列表的适配器
 * </pre>
 */

public class ExpertCommunityListAdapter extends BaseAdapter {
    private Context context;
    public static final int FLAG = 11;

    /**
     * Starts empty and is replaced by reference. getBeanList returns this same list, so edits made
     * through it appear after the next notify.
     */
    private List<ExpertQusetionListBean.ExpertQusetionListResultBean> beanList = new ArrayList<>();
    /**
     * Stays 0 when the one-argument constructor is used. Its only use is as an extra sent to
     * ExpertConversationActivity.
     */
    private int industrytype;

    public ExpertCommunityListAdapter(Context context) {
        this.context = context;
    }

    public ExpertCommunityListAdapter(Context context,int industrytype) {
        this.context = context;
        this.industrytype  = industrytype;
    }

    public List<ExpertQusetionListBean.ExpertQusetionListResultBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<ExpertQusetionListBean.ExpertQusetionListResultBean> beanList) {
        if(beanList == null) return;
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public ExpertQusetionListBean.ExpertQusetionListResultBean getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against parent with attachToRoot false. The row keeps the parent's layout
            // parameters without being added to the parent here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expert_community_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ExpertQusetionListBean.ExpertQusetionListResultBean resultBean = getItem(position);
        // Text fields show their value when non-empty and are cleared otherwise.
        if(!TextUtils.isEmpty(resultBean.getAccountName()))
        holder.name.setText(resultBean.getAccountName());
        else
            holder.name.setText("");
        if(!TextUtils.isEmpty(resultBean.getAddress())){
            // The address string is parsed into both bean types. NJAddressTwo is used whenever it
            // parses to non-null, and NJAddressBean only when it does not.
            NJAddressBean njBean = JsonUtil.parseJsonToBean(resultBean.getAddress(), NJAddressBean.class);
            NJAddressTwo njTwoBean = JsonUtil.parseJsonToBean(resultBean.getAddress(), NJAddressTwo.class);
            if(njTwoBean != null){
                // A non-empty full address is shown as is. Otherwise province, city and county are
                // joined with no separators.
                if(!TextUtils.isEmpty(njTwoBean.getAddress())){
                    holder.tvAddress.setText(njTwoBean.getAddress());
                }else{
                    holder.tvAddress.setText(njTwoBean.getProvince()+njTwoBean.getCity()+njTwoBean.getCounty());
                }
            }else{
                if(njBean != null){
                    holder.tvAddress.setText(njBean.getProvince()+njBean.getCity()+njBean.getCounty());
                }else{
                    // When neither bean parses, the raw string is shown with every literal "null"
                    // removed; "Hebeinullnull" becomes "Hebei".
                    String address = resultBean.getAddress();
                    if(resultBean.getAddress().contains("null")){
                        address = resultBean.getAddress().replace("null","");
                    }
                    holder.tvAddress.setText(address);
                }
            }
        }else{
            // An empty or null address shows a fixed no-address message.
            holder.tvAddress.setText("暂无地址");
        }
        // With no avatar URL, loading a null model still replaces any request left on a recycled
        // row and shows the default avatar placeholder.
        if(!TextUtils.isEmpty(resultBean.getAccountPic()))
        Glide.with(context)
                .load(resultBean.getAccountPic())
                .placeholder(R.drawable.yibanyonghu_tx_icon)
                .into(holder.icon);
        else
            Glide.with(context)
                    .load((String) null)
                    .placeholder(R.drawable.yibanyonghu_tx_icon)
                    .into(holder.icon);
        if(!TextUtils.isEmpty(resultBean.getPosttime()))
            holder.time.setText(resultBean.getPosttime());
        else
            holder.time.setText("");
        if(!TextUtils.isEmpty(resultBean.getContent()))
        holder.content.setText(resultBean.getContent());
        else
            holder.content.setText("");
        if(!TextUtils.isEmpty(resultBean.getReplyCount()))
        holder.commentnum.setText(resultBean.getReplyCount()+"");
        // A row with pictures gets a new ExpertQuestionImageListImageAdapter on each bind. It
        // receives the full-size list first and then the small-image list.
        if(resultBean.getPics().size() == 0){
            holder.pic.setVisibility(View.GONE);
        }else{
            holder.pic.setVisibility(View.VISIBLE);
            ExpertQuestionImageListImageAdapter adapter = new ExpertQuestionImageListImageAdapter(context,resultBean.getPics());
            //设置小图集合
            adapter.setImages_small(resultBean.getPics_small());
            holder.pic.setAdapter(adapter);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // An empty or null expert name routes to ExpertConversationActivity with
                // industrytype. Otherwise AskConversationActivity gets the same extras without
                // industrytype.
                if(TextUtils.isEmpty(resultBean.getExpertName())){
                    parent.getContext().startActivity(new Intent(parent.getContext(), ExpertConversationActivity.class)
                            .putExtra("quesId",resultBean.getId())
                            .putExtra("accountpic",resultBean.getAccountPic())
                            .putExtra("industrytype",industrytype)
                            .putExtra("accountname",resultBean.getAccountName()));
                }else{
                    parent.getContext().startActivity(new Intent(parent.getContext(), AskConversationActivity.class)
                            .putExtra("quesId",resultBean.getId())
                            .putExtra("accountpic",resultBean.getAccountPic())
                            .putExtra("accountname",resultBean.getAccountName()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The prudect field is hidden on every row, whatever the data.
        holder.prudect.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter. Its views are looked up once for each
     * inflated row and reused through the tag.
     */
    static class ViewHolder {
        CircleImageView icon;
        TextView name;
        TextView prudect;
        TextView tvAddress;
        TextView content;
        NoScrollGridView pic;
        TextView time;
        TextView commentnum;

        ViewHolder(View convertView) {
            icon = (CircleImageView) convertView.findViewById(R.id.icon);
            name = (TextView) convertView.findViewById(R.id.name);
            prudect = (TextView) convertView.findViewById(R.id.prudect);
            tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            content = (TextView) convertView.findViewById(R.id.content);
            pic = (NoScrollGridView) convertView.findViewById(R.id.pic);
            time = (TextView) convertView.findViewById(R.id.time);
            commentnum = (TextView) convertView.findViewById(R.id.commentnum);
        }

    }
}
