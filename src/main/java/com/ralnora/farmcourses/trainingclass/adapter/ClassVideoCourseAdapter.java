/*
 * RecyclerView adapter built on the BaseQuickAdapter library that lists recommended video courses
 * with a title and an image. Tapping a row opens the course detail screen for that course.
 */
package com.ralnora.farmcourses.trainingclass.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.RecyclerViewBaseViewHolder;
import com.ralnora.farmcourses.course.model.CourseDetailExtensionResponseBo;
import com.ralnora.farmcourses.course.view.CourseDetailActivity;

public class ClassVideoCourseAdapter extends BaseQuickAdapter<CourseDetailExtensionResponseBo.RecommendCourseBo, RecyclerViewBaseViewHolder> {

    public ClassVideoCourseAdapter() {
        super(R.layout.item_video_course);
    }

    @Override
    protected void convert(RecyclerViewBaseViewHolder helper, final CourseDetailExtensionResponseBo.RecommendCourseBo item) {
        helper.setText(R.id.txt_course_name, item.getTitle());
        helper.setUrlImage(R.id.img_video_course, item.getMiddlePicture());
        // mContext is not declared in this class; it comes from BaseQuickAdapter.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                // The id arrives as a string and is parsed to an int for "course_id". A
                // non-numeric id throws NumberFormatException when the row is tapped.
                intent.putExtra("course_id", Integer.parseInt(item.getId()));
                mContext.startActivity(intent);
            }
        });
    }

}
