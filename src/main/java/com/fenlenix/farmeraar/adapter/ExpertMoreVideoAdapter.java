/*
 * Binds a list of video results to list rows, each showing a cover image, a title and a view
 * count, and opens CreanTextWebViewActivity for the video when a row is tapped. setBeanData swaps
 * in the data and triggers a redraw. getView reuses row views through a ViewHolder kept in the
 * view's tag. The tap handler builds an Intent from the row's item: its id, praise state, praise,
 * reply and view counts, and a detail URL made from the id.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.shequ.CreanTextWebViewActivity;
import com.fenlenix.farmeraar.bean.ExpertClassMoreVideoBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ExpertMoreVideoAdapter extends BaseAdapter {

    /**
     * Starts as an empty list so getCount returns 0 before any data arrives; setBeanData replaces
     * it with the caller's list itself, not a copy.
     */
    private List<ExpertClassMoreVideoBean.ExpertClassMoreVideoResult> videoResult = new ArrayList<>();

    @Override
    public int getCount() {
        return videoResult.size();
    }

    @Override
    public ExpertClassMoreVideoBean.ExpertClassMoreVideoResult getItem(int position) {
        return videoResult.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row view is inflated only when there is none to reuse; its holder is stored in the
        // tag so a recycled view skips the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_expertclas_moreview_adapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ExpertClassMoreVideoBean.ExpertClassMoreVideoResult classMoreVideoResult = getItem(i);

        // With no picture, any Glide request still pending on this recycled ImageView is cleared
        // before the placeholder is set, so an earlier row's image cannot finish loading into this
        // row.
        if (classMoreVideoResult.getPic()==null){
            Glide.with(parent.getContext()).clear(holder.ivPic);
            holder.ivPic.setImageResource(R.drawable.rz_mrx_bg);
        }else {
            Glide.with(parent.getContext()).load(classMoreVideoResult.getPic()).placeholder(R.drawable.rz_mrx_bg).centerCrop().into(holder.ivPic);
        }
        holder.tvVideoText.setText(classMoreVideoResult.getTitle());
        // The read number is turned into text by string concatenation, then the fixed suffix is
        // added, so a count of 12 displays as "12" plus that suffix.
        holder.tvPeoplesum.setText(classMoreVideoResult.getReadnumber()+"人观看");
        // A new listener is set on every bind so it captures the item for the current position
        // rather than the one the recycled view last showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent(parent.getContext(), CreanTextWebViewActivity.class);
                intent.putExtra("title", "视频");
                intent.putExtra("hintPinglun", false);
                intent.putExtra("id", classMoreVideoResult.getId());
                intent.putExtra("isPrise", classMoreVideoResult.ispraise());
                intent.putExtra("priseNum", classMoreVideoResult.getPraise());
                intent.putExtra("pingLunNum", classMoreVideoResult.getReply());
                intent.putExtra("seeNum", classMoreVideoResult.getReadnumber());
                intent.putExtra("isExpertClas", true);
                intent.putExtra("url", "http://farm.example//mobile/courseware/detail.shtml?id="+classMoreVideoResult.getId());
                parent.getContext().startActivity(intent);
                // Reports the click to the analytics helper after the activity has been started.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return convertView;
    }

    public void setBeanData(List<ExpertClassMoreVideoBean.ExpertClassMoreVideoResult> beanList) {
        // A null list is ignored, leaving the current list and display unchanged.
        if (beanList == null) return;
        this.videoResult = beanList;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        private ImageView ivPic;
        private TextView tvVideoText;
        private TextView tvPeoplesum;

        ViewHolder(View view) {
            ivPic = view.findViewById(R.id.iv_pic);
            tvVideoText = view.findViewById(R.id.tv_video_text);
            tvPeoplesum = view.findViewById(R.id.tv_peoplesum);
        }
    }
}
