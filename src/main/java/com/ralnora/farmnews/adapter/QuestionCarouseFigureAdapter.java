/*
 * Supplies carousel pages for questions, building a new center-cropped ImageView on each request
 * from the list the adapter holds. A page shows the first image of the question's first content
 * block when there is one. Tapping a page passes the question through the application singleton
 * and then opens the answer list.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralnora.farmnews.activity.AnswersListActivity;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.ContentEntity;
import com.ralnora.farmnews.widget.carousefigure.CarouseFigureBaseAdapter;

import java.util.List;

public class QuestionCarouseFigureAdapter extends CarouseFigureBaseAdapter {
    Context mContext;
    List<ContentEntity> data;

    public QuestionCarouseFigureAdapter(Context context, List<ContentEntity> data) {
        this.mContext = context;
        this.data =  data;
    }

    @Override
    public int getSize() {
        return data.size();
    }

    @Override
    public View getView(final int i) {
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null entry yields a blank page with no click listener.
        if (data.get(i) == null){
        }else {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyApplication.getInstance().setContentEntity(data.get(i));
                    Intent intent = new Intent(mContext, AnswersListActivity.class);
                    intent.putExtra("question_from", "question_list");
                    mContext.startActivity(intent);
                }
            });
            // Each link of the chain is checked because any level may be null or empty; if a check
            // fails, the page is left without an image.
            if (data.get(i).getContentList()!=null && data.get(i).getContentList().size()>0 &&
                    data.get(i).getContentList().get(0)!=null &&
                    data.get(i).getContentList().get(0).getMediaList()!=null &&
                    data.get(i).getContentList().get(0).getMediaList().size()>0) {

            Glide.with(mContext).load(data.get(i).getContentList().get(0).getMediaList().get(0)).into(image);
            }
        }
        return image;
    }

    public void setData(List<ContentEntity> data) {
        // No refresh is triggered here; later getSize and getView calls read the new list.
        this.data = data;
    }

}
