/*
 * Drives the top carousel of expert-class videos. setBeanData supplies the list, and
 * instantiateItem inflates one page per video showing its cover and title. Tapping a page opens
 * CreanTextWebViewActivity with the same extras the history list sends. Each page view is its own
 * key: it is added to the container on creation and removed on destroy. Because getItemPosition
 * always answers POSITION_NONE, every data change rebuilds all pages rather than updating them in
 * place.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.shequ.CreanTextWebViewActivity;
import com.fenlenix.farmeraar.bean.ExpertClassBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ExpertClassTopPagerAdapter extends PagerAdapter {

    /**
     * Starts empty, so the pager shows no pages until setBeanData is called with a non-null list.
     */
    private List<ExpertClassBean.ExpertNewVideoBean> beanData = new ArrayList<>();

    @Override
    public int getCount() {
        return beanData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view==o;
    }

    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, int position) {
        final ExpertClassBean.ExpertNewVideoBean newVideoBean = beanData.get(position);
        final View view = View.inflate(container.getContext(), R.layout.item_expertclasstop_pageadapter, null);
        ImageView ivPic = view.findViewById(R.id.iv_pic);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        ivPic.setScaleType(ImageView.ScaleType.FIT_XY);
        // A null picture falls back to the default drawable without calling Glide.
        if (newVideoBean.getPic() == null) {
            ivPic.setImageResource(R.drawable.rz_mrx_bg);
        } else {
            Glide.with(container.getContext())
                    .load(newVideoBean.getPic())
                    .placeholder(R.drawable.rz_mrx_bg)
                    .centerCrop()
                    .into(ivPic);
        }
        // The listener captures this page's bean, so each page opens its own video.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The id is sent as its own extra and appended to the detail-page address.
                // hintPinglun is always false and isExpertClas always true here.
                container.getContext().startActivity(new Intent(container.getContext(),CreanTextWebViewActivity.class)
                        .putExtra("title", "视频")
                        .putExtra("hintPinglun", false)
                        .putExtra("id", newVideoBean.getId())
                        .putExtra("isPrise",newVideoBean.ispraise())
                        .putExtra("priseNum",newVideoBean.getPraise())
                        .putExtra("pingLunNum",newVideoBean.getReply())
                        .putExtra("seeNum",newVideoBean.getClick())
                        .putExtra("isExpertClas",true)
                        .putExtra("url", "http://courseware.example//mobile/courseware/detail.shtml?id="+newVideoBean.getId()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvMsg.setText(newVideoBean.getName());
        // The page is added to the container before it is returned, because isViewFromObject
        // matches the returned object against the child view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(((View)object));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every existing page is treated as removed. Each data change therefore inflates the
        // visible pages again and reloads their covers.
        return POSITION_NONE;
    }

    public void setBeanData(List<ExpertClassBean.ExpertNewVideoBean> beanData){
        // A null list is ignored. getItemPosition returns POSITION_NONE, so pages already built are
        // recreated from the new data after notifyDataSetChanged.
        if(beanData == null) return;
        this.beanData = beanData;
        notifyDataSetChanged();
    }
}
