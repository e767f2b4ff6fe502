/*
 * Shows question pictures in a grid, one ImageView per PicsBean path. The list stays null until
 * setPicsBeen supplies it, and that call also redraws the grid; until then getCount reports zero.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.QuestionContentBean;
import com.fenlenix.farmeraar.util.ImageUtil;

import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {

    private List<QuestionContentBean.QuestionBean.PicsBean> picsBeen;
    private Context context;
    /**
     * Caches both source and resized images on disk and shows default_image while a picture loads.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.default_image)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * getItem and getItemId carry no data, so callers read entries through this getter instead.
     */
    public List<QuestionContentBean.QuestionBean.PicsBean> getPicsBeen() {
        return picsBeen;
    }

    public void setPicsBeen(List<QuestionContentBean.QuestionBean.PicsBean> picsBeen) {

        this.picsBeen = picsBeen;
        notifyDataSetChanged();
    }

    public MyGridViewAdapter(Context context) {
        this.context = context;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the grid can be attached before data arrives.
        return picsBeen == null ? 0 : picsBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built on every call; convertView is not reused.
        ImageView imageView = new ImageView(context);
        ImageUtil.loadAccountPic(context, imageView, picsBeen.get(position).getPath());
        Glide.with(context)
                .load(picsBeen.get(position).getPath())
                .apply(options)
                .into(imageView);
        return imageView;
    }

}
