/*
 * Shows farm products in a RecyclerView, each with a thumbnail loaded by Glide, a title and a
 * price. setMlist keeps the caller's list by reference, so clearList also empties that list, and
 * neither method notifies the RecyclerView, so the caller must call notifyDataSetChanged
 * afterwards. Rows carry no click handling.
 */
package com.ralnora.farmcourses.course.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.course.model.CourseDetailExtensionResponseBo;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    private Context mContext;

    /**
     * Null until setMlist; getItemCount treats null as an empty list.
     */
    private List<CourseDetailExtensionResponseBo.NongZiBo> mlist;

    public void setMlist(List<CourseDetailExtensionResponseBo.NongZiBo> mclist) {
        mlist = mclist;
    }

    public void clearList(){
        // Does nothing for a null or already empty list.
        if((mlist!=null)&&(mlist.size()>0)){
            mlist.clear();
        }
    }

    public ProductAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductViewHolder holder = new ProductViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_rc_product, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        // Each field reads mlist.get(position); position must lie within the size last reported by
        // getItemCount.
        Glide.with(mContext).load(mlist.get(position).getThumbUrl()).into(holder.productImg);
        holder.productName.setText(mlist.get(position).getProductTitle());
        // Prefixes the offer price with the "¥" sign, e.g. an offerPrice of 25.5 shows as "¥25.5".
        holder.productCost.setText("\u00A5"+mlist.get(position).getOfferPrice());
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    /**
     * Caches the image, name and price views once per holder so recycled rows are rebound without
     * repeated lookups.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        private ImageView productImg;

        private TextView productName;

        private TextView productCost;

        public ProductViewHolder(View view) {
            super(view);
            productImg = (ImageView) view.findViewById(R.id.img_product);
            productName = (TextView) view.findViewById(R.id.txt_product_name);
            productCost = (TextView) view.findViewById(R.id.txt_product_cost);
        }

    }
}
