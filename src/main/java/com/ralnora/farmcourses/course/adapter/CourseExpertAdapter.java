/*
 * RecyclerView adapter for teacher cards. It binds each CourseTeacher by position into an inflated
 * card and loads the avatar with Glide. It keeps the caller's list reference rather than its own
 * list, so edits to that list, including clearList, appear only once the adapter is notified.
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
import com.ralnora.farmcourses.course.model.CourseDetailResponseBo;

import java.util.List;

/**
 * Teacher cards (avatar, nickname, title) of a course or class. The list is shared with the caller.
 */
public class CourseExpertAdapter extends RecyclerView.Adapter<CourseExpertAdapter.ExpertViewHolder> {

    private Context mContext;
    /**
     * Null until setMlist is called. getItemCount treats null as empty, so no row is bound before
     * a list is given.
     */
    private List<CourseDetailResponseBo.CourseTeacher> mlist;

    public CourseExpertAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the reference itself and does not notify, so redrawing is left to the caller.
     */
    public void setMlist(List<CourseDetailResponseBo.CourseTeacher> mclist) {
        mlist = mclist;
    }

    /**
     * Empties the shared list in place, so the caller's own list becomes empty too. It does not
     * notify.
     */
    public void clearList() {
        if ((mlist != null) && (mlist.size() > 0)) {
            mlist.clear();
        }
    }

    @Override
    public ExpertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpertViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rc_course_expert, parent, false));
    }

    @Override
    public void onBindViewHolder(ExpertViewHolder holder, int position) {
        // The position is below getItemCount, which is 0 while mlist is null, so mlist is non-null
        // here.
        CourseDetailResponseBo.CourseTeacher teacher = mlist.get(position);
        Glide.with(mContext).load(teacher.getMediumAvatar()).into(holder.avatar);
        holder.name.setText(teacher.getNickname());
        holder.title.setText(teacher.getTitle());
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    public class ExpertViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView name;
        private TextView title;

        /**
         * Views are looked up once per holder and reused on each bind.
         */
        public ExpertViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.img_expert_avatar);
            name = (TextView) view.findViewById(R.id.txt_expert_name);
            title = (TextView) view.findViewById(R.id.txt_expert_title);
        }
    }
}
