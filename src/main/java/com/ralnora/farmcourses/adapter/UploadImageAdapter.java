/*
 * Backs a grid of picked answer images that ends with a tile for adding more. getCount reports one
 * cell past the images until nine exist, and getView draws each image with a delete button in the
 * first cells and puts the add tile after them. Tapping the add tile asks the host activity to
 * choose an image. Images come in through add and go out through remove, and both refresh the
 * grid.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.AnswerActivity;
import com.ralnora.farmcourses.activity.QuestionPublishActivity;
import com.ralnora.farmcourses.entity.entity.AnswerImage;

import java.util.ArrayList;
import java.util.List;

public class UploadImageAdapter extends BaseAdapter {
    Context context;
    List<AnswerImage> data;

    public UploadImageAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Nine cells at most: 3 images give 4 cells with the add tile last, while 9 or more images
        // give exactly 9 cells and no add tile.
        return data.size() < 9 ? data.size() + 1 : 9;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for the add-tile position, since no image backs it.
        return data.size() > i ? data.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_upload_image, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.delete = convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the click listeners and the delete visibility because a recycled view
        // may still carry the state of the other kind of cell.
        if (i < data.size()) {
            Glide.with(context).load(data.get(i).getUrl()).into(holder.img);
            holder.img.setOnClickListener(null);
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    remove(data.get(i));
                }
            });
        } else {
            holder.delete.setVisibility(View.GONE);
            // Position 0 in this branch means the list is empty, so an empty grid shows a
            // different placeholder picture from the add icon that follows existing images.
            if (i == 0) {
                Glide.with(context).load(R.drawable.pictuer_152).into(holder.img);
            } else {
                Glide.with(context).load(R.drawable.add_105).into(holder.img);
            }
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only these two host activities are handled; with any other context a tap on
                    // the add tile does nothing.
                    if (context instanceof AnswerActivity){
                        ((AnswerActivity)context).chooseImage();
                    }
                    if (context instanceof QuestionPublishActivity){
                        ((QuestionPublishActivity)context).chooseImage();
                    }
                }
            });
        }
        return convertView;
    }

    public void add(AnswerImage image) {
        data.add(image);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes the caller makes show up after the next refresh.
     */
    public List<AnswerImage> getData() {
        return data;
    }

    public void remove(AnswerImage image) {
        data.remove(image);
        notifyDataSetChanged();
    }

    private class ViewHolder {
        ImageView img;
        View delete;
    }

    public int getDataSize(){
        return data.size();
    }

    public void setData(List<AnswerImage> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
