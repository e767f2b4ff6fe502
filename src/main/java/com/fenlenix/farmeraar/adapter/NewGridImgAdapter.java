/*
 * Shows a question's pictures in a grid, loading each picture's path through ImageUtil into a
 * reused row. Tapping any image collects the paths of all pictures into an array and opens
 * ImageGalleryActivity at the tapped index. The list can be passed to the constructor or set later
 * through setPicsBeen, which ignores null and refreshes the grid otherwise.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.NewQuestionBean;
import com.fenlenix.farmeraar.util.ImageGallery.ImageGalleryActivity;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class NewGridImgAdapter extends BaseAdapter {

    public static final String TAG = "GridImageAdapter";
    private List<NewQuestionBean.QuestionBean.PicsBean> images;
    private Context context;

    public NewGridImgAdapter(Context context, List<NewQuestionBean.QuestionBean.PicsBean> images) {
        this.context = context;
        this.images = images;
    }

    public NewGridImgAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so the single-argument constructor works until setPicsBeen
        // supplies pictures.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // With no recycled cell, the layout is inflated without a parent and its ImageView is
            // cached in a holder stored as the tag.
            convertView = View.inflate(context, R.layout.item_single_image, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageUtil.load(context, holder.image, images.get(position).getPath());
        // The click listener is set again on every bind, replacing the one left from the view's
        // previous position.
        setLifeImage(holder, position, images);
        return convertView;
    }

    static class ViewHolder {
        ImageView image;

        ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.iv_single);
        }
    }


    private void setLifeImage(ViewHolder holder, final int position, final List<NewQuestionBean.QuestionBean.PicsBean> imgs) {
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                List<String> tempList = new ArrayList<>();
                // The empty array only tells toArray which element type to use. toArray returns a
                // new array sized to the list.
                String[] pic = new String[0];
                for (int i = 0; i < imgs.size(); i++) {
                    tempList.add(imgs.get(i).getPath());
                }

                // The gallery gets every picture path, so the user can page through them starting
                // from the tapped position.
                ImageGalleryActivity.show(context.getApplicationContext(), tempList.toArray(pic), position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    public void setPicsBeen(List<NewQuestionBean.QuestionBean.PicsBean> images) {
        // A null argument keeps the current list and does not trigger a refresh.
        if (images != null) {
            this.images = images;
            notifyDataSetChanged();
        }
    }
}
