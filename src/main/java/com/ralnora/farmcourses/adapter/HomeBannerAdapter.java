/*
 * Builds carousel pages from a list of banners, inflating a fresh view on each call with the
 * banner's title, its image and its first tag as a badge. A tap opens either a web page or a
 * course detail screen, depending on the banner's action. setResponseEntity swaps the list without
 * refreshing anything. getSize and the click handlers read the field at call time, so a page built
 * earlier acts on whatever list is current when it is tapped.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.ViewWebPage;
import com.ralnora.farmcourses.course.view.CourseDetailActivity;
import com.ralnora.farmcourses.entity.cloudresponse.GetBannerResponseEntity;
import com.ralnora.farmcourses.util.ImageViewUtil;
import com.ralnora.farmcourses.widget.carousefigure.CarouseFigureBaseAdapter;

import java.util.List;

public class HomeBannerAdapter extends CarouseFigureBaseAdapter {
    public HomeBannerAdapter(Context mContext, List<GetBannerResponseEntity.BannerBean> responseEntity) {
        this.mContext = mContext;
        this.responseEntity = responseEntity;
    }

    Context mContext;
    List<GetBannerResponseEntity.BannerBean> responseEntity;

    @Override
    public int getSize() {
        return responseEntity.size();
    }

    public void setResponseEntity(List<GetBannerResponseEntity.BannerBean> responseEntity) {
        this.responseEntity = responseEntity;
    }

    @Override
    public View getView(final int position) {
        View carouselView = LayoutInflater.from(mContext).inflate(R.layout.item_carousel, null);
        ImageView image = ((ImageView) carouselView.findViewById(R.id.image));
        final TextView newsTitle = ((TextView) carouselView.findViewById(R.id.news_title));
        final TextView bannerType = ((TextView) carouselView.findViewById(R.id.txt_banner_type));
        newsTitle.setText(responseEntity.get(position).getTitle());
        // The image is requested only for a non-empty URL, which is trimmed first; otherwise the
        // image view is left as inflated.
        if (!TextUtils.isEmpty(responseEntity.get(position).getUrl())) {
            String imageUrl = responseEntity.get(position).getUrl();
            ImageViewUtil.setNormalImageWithURLString(mContext, imageUrl.trim(), image);
        }

        // The badge is hidden when the tag list is null or empty; only the first tag is shown.
        if (responseEntity.get(position).getTag() != null && responseEntity.get(position).getTag().size() > 0) {
            bannerType.setVisibility(View.VISIBLE);
            bannerType.setText(responseEntity.get(position).getTag().get(0));
        } else {
            bannerType.setVisibility(View.GONE);
        }
        carouselView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                GetBannerResponseEntity.BannerBean bannerBean = responseEntity.get(position);
                // Any action other than webview treats params as a course id: params "42" opens
                // CourseDetailActivity with course_id 42, and non-numeric params throw
                // NumberFormatException.
                if (bannerBean.getAction().equals("webview")) {
                    Intent intent = ViewWebPage.actionView(mContext.getApplicationContext(), "", bannerBean.getParams());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CourseDetailActivity.class);
                    intent.putExtra("course_id", Integer.parseInt(bannerBean.getParams()));
                    mContext.startActivity(intent);
                }

            }
        });
        return carouselView;
    }
}
