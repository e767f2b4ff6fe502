/*
 * Feeds a carousel with up to ten IndexNews items. Each page shows a title and one picture, and a
 * tap opens the detail screen for the article's type.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.NewsDetailActivity2;
import com.ralnora.farmcourses.activity.PicNewsDetailActivity;
import com.ralnora.farmcourses.entity.entity.ContentListEntity;
import com.ralnora.farmcourses.entity.entity.IndexNews;
import com.ralnora.farmcourses.widget.carousefigure.CarouseFigureBaseAdapter;

import java.util.List;

/**
 * 轮播图
 */
public class CarouseFigureAdapter extends CarouseFigureBaseAdapter {

    Context mContext;

    public CarouseFigureAdapter(Context context, List<IndexNews> responseEntity) {
        mContext = context;
        this.responseEntity = responseEntity;
    }

    List<IndexNews> responseEntity;

    @Override
    public int getSize() {
        // Caps the carousel at 10 pages: 15 news items give 10 pages, 3 give 3.
        return responseEntity.size() <= 10 ? responseEntity.size() : 10;
    }

    @Override
    public View getView(final int position) {
        View carouselView = LayoutInflater.from(mContext).inflate(
                R.layout.item_carousel, null);
        ImageView image = (ImageView) carouselView.findViewById(R.id.image);
        TextView newsTitle = (TextView) carouselView.findViewById(R.id.news_title);
        newsTitle.setText(responseEntity.get(position).getArticleTitle());
        // Picture sources are tried in the order picture1, picture2, first pictureList entry, then
        // the first content page image; with none of them, an empty string goes to Glide.
        String imgUrl = "";
        if (!TextUtils.isEmpty(responseEntity.get(position).getPicture1())) {
            imgUrl = responseEntity.get(position).getPicture1().trim();
        } else if (!TextUtils.isEmpty(responseEntity.get(position).getPicture2())) {
            imgUrl = responseEntity.get(position).getPicture2().trim();
        } else if (responseEntity.get(position).getPictureList() != null
                && responseEntity.get(position).getPictureList().size() > 0) {
            imgUrl = responseEntity.get(position).getPictureList().get(0).trim();
        } else if (responseEntity.get(position).getContentList() != null
                && responseEntity.get(position).getContentList().size() > 0) {
            imgUrl = responseEntity.get(position).getContentList().get(0).getPageImage().trim();
        }

        Glide.with(mContext).load(imgUrl).into(image);

        carouselView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up again at tap time, so after setResponseEntity the tap goes
                // to the article now at this position.
                switch (responseEntity.get(position).getArticleType()) {
                    case 1:
                        NewsDetailActivity2.startActivity(mContext, responseEntity.get(position)
                                .getArticleId() + "");
                        break;
                    case 2:
                        PicNewsDetailActivity.startActivity(mContext, responseEntity.get(position)
                                .getArticleId() + "");
                        break;
                    // Article types other than 1 and 2 ignore the tap.
                    default:
                        break;
                }
            }
        });
        return carouselView;
    }

    /**
     * Replaces the list read by getSize and getView; pages already built keep their picture and
     * title.
     */
    public void setResponseEntity(List<IndexNews> responseEntity) {
        this.responseEntity = responseEntity;
    }
}
