/*
 * Shows a grid of local image files, each with a delete badge, plus an optional trailing add tile
 * that opens a photo picker. The adapter keeps the caller's path list and changes it in place on
 * delete. residuenumber holds how many more photos the picker may return, and it is recomputed
 * from selectnumber after each removal. ViewHolder sends clicks through IViewHolderClicks to the
 * handler built in onCreateViewHolder, which launches the picker or the preview, or removes a path
 * and rebinds everything. Picker results go to the hosting activity under
 * PhotoPicker.REQUEST_CODE, so that activity must add them and call setResiduenumber.
 */
package com.fenlenix.farmeraar.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.AskToActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;
import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    /**
     * The reference is the caller's own list, so removals made here are visible to the caller too.
     */
    private ArrayList<String> imagePaths;
    private Context mContext;
    private Activity activity;
    /**
     * residuenumber is the picker limit for the next add; selectnumber is the fixed maximum number
     * of photos.
     */
    private int residuenumber, selectnumber;
    /**
     * When true an add tile follows the photos; when false deletions are reported to listener
     * instead.
     */
    private boolean isshowadd;
    public DeleteListener listener;

    public ImageAdapter(ArrayList<String> photos, Context context, Activity activity, int maxSelectCount, boolean isshowadd) {
        imagePaths = photos;
        mContext = context;
        this.activity = activity;
        this.selectnumber = maxSelectCount;
        this.isshowadd = isshowadd;
        this.residuenumber = maxSelectCount;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_preview_image, null, false);
        return new ViewHolder(itemView, new IViewHolderClicks() {
            @Override
            public void onImageClick(int position) {
                // The add tile sits at index imagePaths.size(), just past the last photo; with 3
                // photos the tile is position 3.
                if (position == imagePaths.size()) {
                    PhotoPicker.builder()
                            .setPhotoCount(residuenumber)
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(activity, PhotoPicker.REQUEST_CODE);
                } else {
                    PhotoPreview.builder()
                            .setPhotos(imagePaths)
                            .setCurrentItem(position)
                            .start(activity);
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // Removes the first element equal to the clicked path, so with duplicate paths the
                // earliest copy is the one dropped.
                imagePaths.remove(imagePaths.get(position));
                if (!isshowadd && listener != null) {
                    listener.delete(imagePaths);
                }
                // With selectnumber 9 and 4 paths left, the next pick is limited to 5.
                residuenumber = selectnumber - imagePaths.size();
                // A full refresh, because a removal shifts every later position and may bring the
                // add tile back.
                notifyDataSetChanged();

                if (imagePaths.size() == 0 && activity.getClass().getSimpleName().equals(AskToActivity.class.getSimpleName())) {
                    ((AskToActivity) mContext).setVisibility();
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions past the last path can only be the add tile, which shows the add icon and
        // hides the delete badge.
        if (imagePaths.size() > position) {
            holder.iv_delete.setVisibility(View.VISIBLE);
            Uri uri = Uri.fromFile(new File(imagePaths.get(position)));
            // The Glide load is skipped when the lifecycle check says this context can't load
            // images.
            if (AndroidLifecycleUtils.canLoadImage(mContext)) {
                // thumbnail(0.1f) first shows a tenth-size version while the full image loads.
                Glide.with(mContext)
                        .load(uri)
                        .apply(options)
                        .thumbnail(0.1f)
                        .into(holder.iv_preview);
            }
        } else {
            holder.iv_delete.setVisibility(View.GONE);
            holder.iv_preview.setImageResource(R.drawable.tianjia_icon);
        }
    }

    /**
     * Disk caching is off, so each bind decodes the local file again; the black photo drawable
     * shows while loading and the broken-image one on failure.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.__picker_ic_photo_black_48dp)
            .error(R.drawable.__picker_ic_broken_image_black_48dp)
            .diskCacheStrategy(DiskCacheStrategy.NONE);

    @Override
    public int getItemCount() {
        if (isshowadd) {
            // The add tile is dropped once the list is full. With a maximum of 9, both 8 paths and
            // 9 paths give 9 items.
            if (imagePaths.size() == selectnumber) {
                return imagePaths.size();
            }
            return imagePaths.size() + 1;
        }
        return imagePaths.size();

    }

    /**
     * Call this after picked photos are added, so the next add tile uses the new remaining count.
     */
    public void setResiduenumber(int residuenumber) {
        this.residuenumber = residuenumber;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_preview;
        private ImageView iv_delete;
        IViewHolderClicks mListener;

        public ViewHolder(View itemView, IViewHolderClicks listener) {
            super(itemView);
            iv_preview = (ImageView) itemView.findViewById(R.id.iv_preview);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            mListener = listener;

            iv_preview.setOnClickListener(this);
            iv_delete.setOnClickListener(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            int id = view.getId();
            int position = getAdapterPosition();
            // The position is NO_POSITION while the holder is detached or its data is being
            // rebound; the click is then only tracked, not dispatched.
            if (position == RecyclerView.NO_POSITION) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (id == R.id.iv_preview) {
                mListener.onImageClick(position);
            } else if (id == R.id.iv_delete) {
                mListener.onDeleteClick(position);
            }
            // Both the dispatch path and the early return call trackViewOnClick exactly once.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public interface IViewHolderClicks {
        void onImageClick(int position);

        void onDeleteClick(int position);
    }

    //删除
    public interface DeleteListener {
        void delete(ArrayList<String> arrayList);
    }

    public void setOnDeleteListener(DeleteListener listener) {
        this.listener = listener;
    }

}
