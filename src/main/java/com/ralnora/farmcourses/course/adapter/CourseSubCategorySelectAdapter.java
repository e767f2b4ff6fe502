/*
 * Lists course sub-category names as buttons in a RecyclerView and reports taps to an
 * OnItemClickLitener. A tap on either the row or its button calls onItemClick with the row view
 * and its current layout position; onItemLongClick is declared but not called here. Click handlers
 * are attached only while binding and only if a listener is already set, so setOnItemClickLitener
 * must be called before rows bind. The list is kept by reference and no notify call is made, so
 * the caller refreshes the view after setMlist.
 */
package com.ralnora.farmcourses.course.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.entity.cloudresponse.GetCourseCategory;

import java.util.List;

public class CourseSubCategorySelectAdapter extends
        RecyclerView.Adapter<CourseSubCategorySelectAdapter.SubCategoryViewHolder> {

    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Null until setMlist; getItemCount then reports zero rows.
     */
    private List<GetCourseCategory.ChildGroup> mlist;

    public void setMlist(List<GetCourseCategory.ChildGroup> mlist) {
        this.mlist = mlist;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public CourseSubCategorySelectAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubCategoryViewHolder holder = new SubCategoryViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_recycleview_sub_category, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final SubCategoryViewHolder holder, final int position) {
        // The button shows the ChildGroup's name.
        String keyword = mlist.get(position).getName();
        holder.subCategoryBtn.setText(keyword);
        // With no listener set, rows bind with no click handlers at all.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than using the bound position, so the reported
                    // index follows any moves since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            // The button consumes its own clicks, so without this second handler taps on the
            // button would never reach the listener.
            holder.subCategoryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {

        private Button subCategoryBtn;


        public SubCategoryViewHolder(View view) {
            super(view);
            subCategoryBtn = (Button) view.findViewById(R.id.btn_sub_category);
        }

    }

    /**
     * Callback for row taps; position is the adapter layout position of the tapped row.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
