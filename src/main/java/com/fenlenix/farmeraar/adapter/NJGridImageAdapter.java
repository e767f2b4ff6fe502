/*
 * Shows a grid of post pictures. The cell count and the click targets come from images; the
 * displayed bitmaps come from images_small when that list is non-empty. Tapping a cell opens
 * ImageGalleryActivity with every full-size path from images, starting at the tapped index. images
 * is set by the two-argument constructor or setPicsBeen, images_small by setImages_small, and each
 * setter refreshes the grid.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.NJHomeMineListBean;
import com.fenlenix.farmeraar.util.ImageGallery.ImageGalleryActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class NJGridImageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Full-size pictures; their number sets the cell count and their paths feed the gallery.
     */
    private List<NJHomeMineListBean.ResultBean.PicsBean> images;
    /**
     * Optional thumbnails, used only for display and indexed by the same positions as images.
     */
    private List<NJHomeMineListBean.ResultBean.PicsBean> images_small;
    /**
     * Keeps the inflated view's image so recycled cells skip findViewById.
     */
    static class ViewHolder {
        ImageView image;

        ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.iv_single);
        }
    }
    public List<NJHomeMineListBean.ResultBean.PicsBean> getImages_small() {
        return images_small;
    }

    public void setImages_small(List<NJHomeMineListBean.ResultBean.PicsBean> imagesSmall) {
        images_small = imagesSmall;
        notifyDataSetChanged();
    }
    public static final String TAG = "GridImageAdapter";

    public NJGridImageAdapter(Context context, List<NJHomeMineListBean.ResultBean.PicsBean> images) {
        this.context = context;
        this.images = images;
    }

    /**
     * Leaves images null, so the grid stays empty until setPicsBeen is called.
     */
    public NJGridImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null images list counts as empty.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled view is offered; otherwise the holder stored in the
        // view's tag is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_single_image, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Falls back to the full-size path when no thumbnails are set. When thumbnails are set,
        // images_small needs an entry at every position of images.
        if (images_small==null||images_small.size()==0) {
            Glide.with(context).load(images.get(position).getPath())
                    .placeholder(R.drawable.zanwutupian_gb_bg)
                    .centerCrop()
                    .into(holder.image);
        }else {
            Glide.with(context).load(images_small.get(position).getPath())
                    .placeholder(R.drawable.zanwutupian_gb_bg)
                    .centerCrop()
                    .into(holder.image);
        }
        final List<NJHomeMineListBean.ResultBean.PicsBean> imgs = images;
        // The click listener is set again on each bind, so a recycled cell opens the gallery at
        // its current position.
        setLifeImage(holder, position, imgs);
        return convertView;
    }

    private void setLifeImage(ViewHolder holder, final int position, final List<NJHomeMineListBean.ResultBean.PicsBean> imgs) {
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Paths are collected at click time from the list captured at bind.
                List<String> mImageList = new ArrayList<>();
                for (int i = 0; i < imgs.size(); i++) {
                    mImageList.add(imgs.get(i).getPath());
                }
                // toArray with an empty array returns a new String array sized to the list.
                String[] mImages = {};
                mImages = mImageList.toArray(mImages);
                // Passes the tapped position so the gallery opens on the same picture.
                ImageGalleryActivity.show(context.getApplicationContext(), mImages, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void setPicsBeen(List<NJHomeMineListBean.ResultBean.PicsBean> pics) {
        // A null list is ignored, and the current images are kept.
        if (pics != null) {
            this.images = pics;
            notifyDataSetChanged();
        }
    }

}
