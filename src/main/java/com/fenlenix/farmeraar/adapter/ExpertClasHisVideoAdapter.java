/*
 * Backs a list of expert-class videos. setBeanData swaps in the list the screen supplies and
 * triggers a redraw. getView binds each row's title, cover image and view count through a cached
 * ViewHolder. Tapping a row opens CreanTextWebViewActivity with the video's id, praise, reply and
 * click counts, plus a detail-page address built from that id. A null list passed to setBeanData
 * is ignored, so the adapter holds a non-null list that is empty until the first call.
 */
package com.fenlenix.farmeraar.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.shequ.CreanTextWebViewActivity;
import com.fenlenix.farmeraar.bean.ExpertClassBean;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ExpertClasHisVideoAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 before setBeanData runs. setBeanData replaces this field
     * by reference, so later edits to the caller's list appear on the next notify.
     */
    private List<ExpertClassBean.ExpertNewVideoBean> histiryResult = new ArrayList<>();

    @Override
    public int getCount() {
        return histiryResult.size();
    }

    @Override
    public ExpertClassBean.ExpertNewVideoBean getItem(int position) {
        return histiryResult.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // Only freshly inflated rows build a ViewHolder. Recycled rows reuse the one stored in
        // their tag, so every row view passed back here must have come from this method.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_expertclas_hisvidep_adapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ExpertClassBean.ExpertNewVideoBean hisVideoBean = getItem(position);
        holder.tvVideoText.setText(hisVideoBean.getName());
        // A null picture shows the default drawable directly instead of going through Glide.
        // Setting it explicitly keeps a recycled row from showing the cover of the row it last
        // displayed.
        if (hisVideoBean.getPic() == null) {
            holder.ivPic.setImageResource(R.drawable.rz_mrx_bg);
        } else {
            Glide.with(parent.getContext())
                    .load(hisVideoBean.getPic())
                    .placeholder(R.drawable.rz_mrx_bg)
                    .centerCrop()
                    .into(holder.ivPic);
        }
        // The click count is concatenated with a fixed suffix; a count of 12 shows as "12"
        // followed by that suffix.
        holder.tvPeoplesum.setText(hisVideoBean.getClick()+"人观看");
        // A new listener is set on every bind and captures this position's bean, so a recycled row
        // opens the video it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // hintPinglun is false and isExpertClas is true for every video opened here. The
                // id is sent both as its own extra and appended to the page address.
                parent.getContext().startActivity(new Intent(parent.getContext(),CreanTextWebViewActivity.class)
                        .putExtra("title", "视频")
                        .putExtra("hintPinglun", false)
                        .putExtra("id", hisVideoBean.getId())
                        .putExtra("isPrise",hisVideoBean.ispraise())
                        .putExtra("priseNum",hisVideoBean.getPraise())
                        .putExtra("pingLunNum",hisVideoBean.getReply())
                        .putExtra("seeNum",hisVideoBean.getClick())
                        .putExtra("isExpertClas",true)
                        .putExtra("url", "http://courseware.example//mobile/courseware/detail.shtml?id="+hisVideoBean.getId()));
                // Reports the click to the Sensors Data auto-track helper after the activity has
                // been started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    public void setBeanData(List<ExpertClassBean.ExpertNewVideoBean> histiryResult){
        if(histiryResult == null) return;
        this.histiryResult = histiryResult;
        notifyDataSetChanged();
    }

    class ViewHolder {

        private ImageView ivPic;
        private CircleImageView ivStartview;
        private TextView tvVideoText;
        private TextView tvPeoplesum;

        ViewHolder(View convertView) {
            ivPic = convertView.findViewById(R.id.iv_pic);
            ivStartview = convertView.findViewById(R.id.iv_startview);
            tvVideoText = convertView.findViewById(R.id.tv_video_text);
            tvPeoplesum = convertView.findViewById(R.id.tv_peoplesum);
        }
    }
}
