/*
 * Binds each recommended course row: its picture, its title, and a line giving lesson and learner
 * counts.
 */
package com.ralnora.farmcourses.course.adapter;

import android.content.Context;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.course.model.CourseDetailExtensionResponseBo;

/**
 * Main list of the course introduction tab below its header: recommended course rows.
 */
public class CourseDetailAdapter extends QuickAdapter<CourseDetailExtensionResponseBo.RecommendCourseBo> {

    public CourseDetailAdapter(Context context) {
        super(context, R.layout.recommend_course_item);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, CourseDetailExtensionResponseBo.RecommendCourseBo item) {
        helper.displayImage(R.id.course_img, item.getMiddlePicture());
        helper.setText(R.id.course_txt, item.getTitle());
        // For example, 12 lessons and 300 students read "12课时  共300人学习".
        helper.setText(R.id.detial_txt, item.getLessonNum() + "课时  共" + item.getStudentNum() + "人学习");
    }
}
