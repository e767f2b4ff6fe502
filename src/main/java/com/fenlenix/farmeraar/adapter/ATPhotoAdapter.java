/*
 * Shows picked photo file paths as square thumbnails in a RecyclerView. Each cell is an ImageView
 * built in code rather than inflated, and Glide loads each path as a local file into it.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/** The photos picked for a question, as square thumbnails. */
public class ATPhotoAdapter extends RecyclerView.Adapter<ATPhotoAdapter.PhotoHolder> {
    private final Context context;
    /**
     * The caller's list is kept as given, so the caller must notify this adapter after changing
     * it.
     */
    private final List<String> photos;

    public ATPhotoAdapter(Context context, List<String> photos) {
        this.context = context;
        this.photos = photos;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // Cells are a quarter of the parent's width, e.g. 1080 px gives 270 px. Before the parent
        // has been measured its width is 0, and 200 px is used instead.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : 200;
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setPadding(4, 4, 4, 4);
        return new PhotoHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        Glide.with(context).load(new File(photos.get(position))).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return photos == null ? 0 : photos.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        PhotoHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
