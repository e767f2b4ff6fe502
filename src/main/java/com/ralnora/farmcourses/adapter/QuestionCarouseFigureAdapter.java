/*
 * Supplies pages to a carousel widget from a list of question entities: getSize reports the count,
 * and getView builds a new ImageView for each page. Each page shows the first media URL of the
 * entity's first content entry through Glide. When tapped, it stores that entity in the
 * MyApplication singleton before opening AnswersListActivity.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralnora.farmcourses.activity.AnswersListActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.ContentEntity;
import com.ralnora.farmcourses.widget.carousefigure.CarouseFigureBaseAdapter;

import java.util.List;

public class QuestionCarouseFigureAdapter extends CarouseFigureBaseAdapter {
    private List<ContentEntity> data;
    private Context mContext;

    public QuestionCarouseFigureAdapter (Context mContext, List<ContentEntity> data){
        this.mContext=mContext;
        this.data=data;
    }
    @Override
    public int getSize() {
        return data.size();
    }

    @Override
    public View getView(final int position) {

        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null entity gives a blank image view with no click listener.
        if (data.get(position)!=null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entity is read from data at tap time, so after setData a tap uses the
                    // new list at the same position.
                    MyApplication.getInstance().setContentEntity(data.get(position));
                    Intent intent=new Intent(mContext,AnswersListActivity.class);
                    intent.putExtra("question_from","question_list");
                    mContext.startActivity(intent);
                }
            });
            // Each level of the chain is checked, so a missing or empty content list, a null first
            // entry, or an empty media list leaves the page blank but still tappable.
            if(data.get(position).getContentList()!=null&&!data.get(position).getContentList().isEmpty()&&data.get(position).getContentList().get(0)!=null) {
                if(data.get(position).getContentList().get(0).getMediaList()!=null&&data.get(position).getContentList().get(0).getMediaList().size()>0) {
                    Glide.with(mContext).load(data.get(position).getContentList().get(0).getMediaList().get(0)).into(imageView);
                }
            }
        }
        return imageView;
    }

    /**
     * Replaces the list without refreshing the carousel, so pages that are already built keep what
     * they loaded.
     */
    public void setData(List<ContentEntity> list){
        this.data=list;
    }

}
