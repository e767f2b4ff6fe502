package com.normetix.common.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnora.farmcourses.constant.Constant;

/**
 * The platform's list row holder: the adapter library's holder plus a network image (from the
 * app's server).
 */
public class RecyclerViewBaseViewHolder extends BaseViewHolder {

    public RecyclerViewBaseViewHolder(View view) {
        super(view);
    }

    public RecyclerViewBaseViewHolder setUrlImage(int viewId, String url) {
        ImageView imageView = getView(viewId);
        // images come from the app's one server
        Glide.with(imageView.getContext()).load(url == null ? null : Constant.toServer(url)).into(imageView);
        return this;
    }
}
