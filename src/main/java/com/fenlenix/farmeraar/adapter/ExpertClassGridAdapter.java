/*
 * Fills one page of followed forums as a grid. Each forum cell shows the forum picture, name,
 * participant count and article count, and one extra trailing cell offers to add more.
 * ExpertClassPagerAdapter builds one instance per page from a slice of the forum list passed at
 * construction. Both kinds of cell only show a toast when tapped and report the click to the
 * Sensors Data helper. getItem and getItemId return fixed values rather than data.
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

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.PlateBean;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * <pre>
 *     desc  : 关注板块的GridView适配器
 * </pre>
 */

public class ExpertClassGridAdapter extends BaseAdapter{
    private Context context;
    /**
     * Held by reference. A null list gives zero cells, including no trailing add-more cell.
     */
    private List<PlateBean.ResultBean> been;

    public ExpertClassGridAdapter(Context context, List<PlateBean.ResultBean> been) {
        this.context = context;
        this.been = been;
    }

    /**
     * The count is the forum count plus one. For example, 3 forums give 4 cells, with index 3 as
     * the add-more cell; a null list gives 0.
     */
    @Override
    public int getCount() {
        // 末尾多出一项“添加更多”
        return been==null?0:been.size()+1;
    }


    /**
     * Returns null for every position, so callers cannot read a forum through getItem.
     */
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
        // Positions below the forum count bind a forum. The only other position reachable is the
        // trailing add-more cell at index been.size().
        if(position<been.size()){
            final PlateBean.ResultBean bean = been.get(position);
            ViewHolder holder;
            // The tag check stops a recycled add-more view, which carries no ViewHolder tag, from
            // being rebound as a forum cell.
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
                    // Shows the cell's zero-based position as a toast; position is final so the
                    // listener can capture it.
                    Toast.makeText(context,position+"",Toast.LENGTH_SHORT).show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }else{
            LastViewHolder holder1;
            // The add-more cell is inflated fresh on every call and its LastViewHolder is never
            // stored as a tag. That is why the tag check above rejects it when it comes back as
            // convertView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expert_community_grid_last, null, false);
            holder1 = new LastViewHolder(convertView);
            holder1.icon.setImageResource(R.drawable.zj_zengjia);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Toast.makeText(context,"点击了添加更多",Toast.LENGTH_SHORT).show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        return convertView;
    }

    class LastViewHolder {
        ImageView icon;

        LastViewHolder(View convertView) {
            icon = convertView.findViewById(R.id.icon);
        }
    }

    static class ViewHolder {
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
