/*
 * Supplies carousel pages for a list of news items: each page shows the title and the first
 * available picture, and a tap opens the detail screen that matches the article type. The list
 * from the constructor or setResponseEntity is read directly on every call, so it must be
 * non-null.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.NewsDetailActivity2;
import com.ralnora.farmnews.activity.PicNewsDetailActivity;
import com.ralnora.farmnews.entity.entity.ContentListEntity;
import com.ralnora.farmnews.entity.entity.IndexNews;
import com.ralnora.farmnews.widget.carousefigure.CarouseFigureBaseAdapter;

import java.util.List;

public class CarouseFigureAdapter extends CarouseFigureBaseAdapter {

    List<IndexNews> responseEntity;
    Context mContext;

    public void setResponseEntity(List<IndexNews> responseEntity) {
        this.responseEntity = responseEntity;
    }

    public CarouseFigureAdapter(Context context, List<IndexNews> responseEntity) {
        mContext = context;
        this.responseEntity = responseEntity;
    }

    @Override
    public int getSize() {
        // At most ten pages are shown: 15 items give 10, while 4 items give 4.
        return responseEntity.size() <= 10 ? responseEntity.size() : 10;
    }


    @Override
    public View getView(final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_carousel, null);
        ImageView img = (ImageView) view.findViewById(R.id.image);
        TextView tx = (TextView) view.findViewById(R.id.news_title);
        tx.setText(responseEntity.get(position).getArticleTitle());

        // The picture is chosen in order: picture1, picture2, the first pictureList entry, then
        // the first content entry's page image; with none of them imgUrl stays as initialized.
        String imgUrl = "";
        if (!TextUtils.isEmpty(responseEntity.get(position).getPicture1())) {
            imgUrl = responseEntity.get(position).getPicture1().trim();
        } else if (!TextUtils.isEmpty(responseEntity.get(position).getPicture2())) {
            imgUrl = responseEntity.get(position).getPicture2().trim();
        } else if (responseEntity.get(position).getPictureList() != null && responseEntity.get(position).getPictureList().size() > 0) {
            imgUrl = ((String) responseEntity.get(position).getPictureList().get(0)).trim();
        } else if (responseEntity.get(position).getContentList() != null && responseEntity.get(position).getContentList().size() > 0) {
            // The first contentList element must be a ContentListEntity with a non-null page
            // image, or the cast or the trim throws.
            imgUrl = ((ContentListEntity) responseEntity.get(position).getContentList().get(0)).getPageImage().trim();
        }

        Glide.with(mContext).load(imgUrl).into(img);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens NewsDetailActivity2 and type 2 PicNewsDetailActivity, each given
                // the article id as a string; type 3 and any other value leave the tap without
                // effect.
                switch (responseEntity.get(position).getArticleType()) {
                    case 1:
                        NewsDetailActivity2.startActivity(mContext, responseEntity.get(position).getArticleId() + "");
                        break;
                    case 2:
                        PicNewsDetailActivity.startActivity(mContext, responseEntity.get(position).getArticleId() + "");
                        break;
                    case 3:
                        break;
                    default:
                        break;
                }
            }
        });
        return view;
    }
}
