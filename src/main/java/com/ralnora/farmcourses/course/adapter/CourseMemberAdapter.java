/*
 * Shows course members as a horizontal-or-grid RecyclerView of avatar images: setMlist hands in
 * the member list, onCreateViewHolder inflates one item view per holder, and onBindViewHolder
 * loads each member's large avatar into it with Glide. The adapter keeps the caller's list
 * reference rather than a copy, so clearList also empties the caller's list. Neither setMlist nor
 * clearList calls notifyDataSetChanged, so the caller must do that after either one.
 */
package com.ralnora.farmcourses.course.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.course.model.CourseDetailResponseBo;

import java.util.List;

public class CourseMemberAdapter extends RecyclerView.Adapter<CourseMemberAdapter
        .CourseMemberViewHolder> {

    private Context mContext;
    private CourseSubCategorySelectAdapter.OnItemClickLitener mOnItemClickLitener;

    /**
     * Null until setMlist is called; getItemCount reports zero rows for null, so nothing is bound
     * before then.
     */
    private List<CourseDetailResponseBo.CouseMember> mlist;

    public void setMlist(List<CourseDetailResponseBo.CouseMember> mclist) {
        mlist = mclist;
    }
    public void clearList(){
        // Clearing is skipped for a null list, and the size check avoids touching an already empty
        // one.
        if((mlist!=null)&&(mlist.size()>0)){
            mlist.clear();
        }
    }

    public void CourseMemberAdapter(CourseSubCategorySelectAdapter.OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public CourseMemberAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public CourseMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CourseMemberViewHolder holder = new CourseMemberViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_rc_course_member, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final CourseMemberViewHolder holder, final int position) {
            // Only the avatar is bound; position must lie within the list size last reported by
            // getItemCount.
            Glide.with(mContext).load(mlist.get(position).getLargeAvatar()).into(holder.avadar);
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    /**
     * Looks up the avatar ImageView once when the holder is created, so rebinding a recycled row
     * does not repeat findViewById.
     */
    public class CourseMemberViewHolder extends RecyclerView.ViewHolder {

        private ImageView avadar;


        public CourseMemberViewHolder(View view) {
            super(view);
            avadar = (ImageView) view.findViewById(R.id.img_member_avadar);
        }

    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
