/*
 * Grid adapter for a question's pictures, with one cell per entry in images. A cell shows the
 * matching entry from images_small when that list is non-empty, and otherwise the full-size path.
 * Tapping any cell opens ImageGalleryActivity with every full-size path and the tapped index. The
 * cell count comes only from images; images_small only decides which path a cell loads.
 */
package com.fenlenix.farmeraar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.ATHomeResponse;
import com.fenlenix.farmeraar.bean.ExpertQusetionListBean;
import com.fenlenix.farmeraar.util.ImageGallery.ImageGalleryActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ExpertQuestionImageListImageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Full-size pictures. They set the cell count and are the paths passed to the gallery. This
     * stays null when the adapter is built with the context-only constructor.
     */
    private List<ATHomeResponse.OnetomoreBean.PicsBean> images;
    public List<ExpertQusetionListBean.ExpertQusetionListResultBean.SmallPicBean> getImages_small() {
        return images_small;
    }

    /**
     * Replaces the thumbnail list and redraws. ExpertQuestionAdapter calls this right after
     * construction, before the grid is attached.
     */
    public void setImages_small(List<ExpertQusetionListBean.ExpertQusetionListResultBean.SmallPicBean> images_small) {
        this.images_small = images_small;
        notifyDataSetChanged();
    }

    private List<ExpertQusetionListBean.ExpertQusetionListResultBean.SmallPicBean> images_small;
    public static final String TAG = "GridImageAdapter";

    public ExpertQuestionImageListImageAdapter(Context context, List<ATHomeResponse.OnetomoreBean.PicsBean> images) {
        this.context = context;
        this.images = images;
    }

    /**
     * Leaves images null, so the grid shows no cells until setPicsBeen supplies a list.
     */
    public ExpertQuestionImageListImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null images list counts as zero cells, so getView is never asked for a position.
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
            convertView = View.inflate(context, R.layout.item_single_image, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The thumbnail list is read at the same position as images: with a non-empty small list,
        // cell 2 loads images_small.get(2), and with a null or empty one it loads images.get(2).
        if (images_small==null||images_small.size()==0){
            Glide.with(context).load(images.get(position).getPath()).placeholder(R.drawable.zanwutupian_gb_bg).centerCrop().into(holder.image);
        }else {
            Glide.with(context).load(images_small.get(position).getPath()).placeholder(R.drawable.zanwutupian_gb_bg).centerCrop().into(holder.image);
        }
        // The click listener is attached on every bind so it holds this cell's position.
        setLifeImage(holder,position,images);
        return convertView;
    }

    private void setLifeImage(ViewHolder holder, final int position, final List<ATHomeResponse.OnetomoreBean.PicsBean> imgs) {
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The gallery path list is built at tap time from the full-size pictures; toArray
                // with a zero-length String array yields a String array of the right size.
                List<String> strings = new ArrayList();
                String[] arr = new String[0];
                for (int i = 0; i < imgs.size(); i++) {
                    strings.add(imgs.get(i).getPath());
                }
                ImageGalleryActivity.show(context.getApplicationContext(), strings.toArray(arr), position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    static class ViewHolder {
        ImageView image;

        ViewHolder(View view) {
            image = view.findViewById(R.id.iv_single);
        }
    }

    public void setPicsBeen(List<ATHomeResponse.OnetomoreBean.PicsBean> picsBeen) {
        // A null list is ignored and the current pictures stay.
        if (picsBeen != null) {
            this.images = picsBeen;
            notifyDataSetChanged();
        }
    }

}
