/*
 * Binds each recommended course to item_course_main: its title, plus one line that joins its
 * lesson and student counts.
 */
package com.normetix.business.course.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.business.R;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;
import com.ralnora.farmcourses.entity.cloudresponse.GetRecommendCourse;

/**
 * A course row: its title, lessons and students.
 */
public class CourseMainAdapter extends BaseQuickAdapter<GetRecommendCourse.RecommendCourse, RecyclerViewBaseViewHolder> {
    public CourseMainAdapter() {
        super(R.layout.item_course_main);
    }

    @Override
    protected void convert(RecyclerViewBaseViewHolder helper, GetRecommendCourse.RecommendCourse item) {
        helper.setText(R.id.course_txt, item.getTitle());
        // With 12 lessons and 30 students the line reads "12课时    共30人", the two parts four spaces
        // apart.
        helper.setText(R.id.detial_txt, item.getLessonNum() + "课时    共" + item.getStudentNum() + "人");
    }
}
