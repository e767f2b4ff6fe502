/*
 * Shows the expert forum grid. Entries of type 0 are forums, bound with picture, name, participant
 * count and article count. Any other type becomes a cell that opens ChoicePlateActivity for a
 * result. Tapping a forum opens CommunityDetailsActivity with its id, name, industry type and
 * counts. The hosting Activity receives the choice in onActivityResult under CHOICEPLATE, and
 * every click is reported to the Sensors Data helper.
 */
package com.fenlenix.farmeraar.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.shequ.ChoicePlateActivity;
import com.fenlenix.farmeraar.activity.shequ.CommunityDetailsActivity;
import com.fenlenix.farmeraar.bean.PlateBean;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * <pre>
 *     desc  : 专家板块的GridView适配器
 * </pre>
 */
public class ExpertCommunityGridAdapter extends BaseAdapter {
    /**
     * This is an Activity rather than a plain Context because startActivityForResult is defined on
     * Activity.
     */
    private Activity context;
    private List<PlateBean.ResultBean> been;
    /**
     * The host activity must match this request code in onActivityResult to read the plate choice.
     */
    public static final int CHOICEPLATE = 123;

    public ExpertCommunityGridAdapter(Activity context, List<PlateBean.ResultBean> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public int getCount() {
        // Unlike the followed-forum grid, no extra cell is appended here. The choice cell must
        // come from the list itself, as an entry with a non-zero type.
        return been == null ? 0 : been.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // type 为 0 是普通板块，其余显示为选择板块的入口
        if(been.get(position).getType() == 0){
            final PlateBean.ResultBean bean = been.get(position);
            ViewHolder holder;
            // The tag check stops a recycled choice cell, which carries no ViewHolder, from being
            // rebound as a forum.
            if(convertView==null || !(convertView.getTag() instanceof ViewHolder)){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_expert_community_grid_guanzhu, null, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            Glide.with(context)
                    .load(bean.getForumPic())
                    .placeholder(R.drawable.zanwutupian_gb_bg)
                    .centerCrop()
                    .into(holder.icon);

            holder.name.setText(bean.getForumName());
            holder.canyuCount.setText(String.valueOf(bean.getPeopleNum()));
            holder.wenzhangCount.setText(String.valueOf(bean.getArticleNum()));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The extras come from the bean captured at bind time, so a recycled cell
                    // opens the forum it currently shows.
                    context.startActivity(new Intent(context, CommunityDetailsActivity.class)
                            .putExtra("forumid",bean.getForumid())
                            .putExtra("title",bean.getForumName())
                            .putExtra("industryType",bean.getIndustrytype())
                            .putExtra("peoplenum",bean.getPeopleNum())
                            .putExtra("articlenum",bean.getArticleNum()));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }else{
            // The choice cell is inflated fresh on every call and never tagged, so the tag check
            // above never reuses it as a forum cell.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expert_community_grid_last, null, false);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    context.startActivityForResult(new Intent(context, ChoicePlateActivity.class),CHOICEPLATE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }

        return convertView;
    }

    class ViewHolder {
        private final TextView name;
        private final TextView wenzhangCount;
        private final TextView canyuCount;
        private final CircleImageView icon;

        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.item_people);
            wenzhangCount = (TextView) view.findViewById(R.id.txt_wenzhang);
            canyuCount = (TextView) view.findViewById(R.id.txt_canyu);
            icon = (CircleImageView) view.findViewById(R.id.icon);
        }

    }
}
