package com.ralnora.farmcourses.adapter.base;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnora.farmcourses.util.ImageViewUtil;

/** A list row's view holder that can also show a picture from its address. */
public class RecyclerViewBaseViewHolder extends BaseViewHolder {

    public RecyclerViewBaseViewHolder(View view) {
        super(view);
    }

    public RecyclerViewBaseViewHolder setUrlImage(int viewId, String url) {
        ImageView view = getView(viewId);
        ImageViewUtil.setNormalImageWithURLString(view.getContext(), url, view);
        return this;
    }
}
