/*
 * Numbers chapter rows from 1 and titles each row with its first child lesson, or with the item
 * itself when it has none. A tap posts that lesson on the default EventBus as a
 * ChangeLessionEventBus.
 */
package com.ralnora.farmcourses.course.adapter;

import android.content.Context;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.course.model.CourseLession;
import com.ralnora.farmcourses.entity.event.ChangeLessionEventBus;
import com.ypy.eventbus.EventBus;

/**
 * Chapter rows of a course: each "father" item shows its lesson; a tap hands the lesson to the
 * course page (ChangeLessionEventBus), which plays it.
 */
public class CourseChapterAdapter extends QuickAdapter<CourseLession> {

    public CourseChapterAdapter(Context context) {
        super(context, R.layout.item_lv_course_chapter);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, CourseLession item) {
        // An item with children stands for its first lesson: a chapter with lessons A and B shows
        // and posts A. An item whose list is null or empty is used as is.
        final CourseLession lession = item.getLessions() != null && item.getLessions().size() > 0
                ? item.getLessions().get(0) : item;
        // Positions are zero-based, so the first row reads 1.
        helper.setText(R.id.txt_lession_index, String.valueOf(position + 1));
        helper.setText(R.id.txt_lession_title, lession.getTitle());
        // Set on every bind, replacing a recycled row's listener so it posts this row's lesson.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChangeLessionEventBus(lession));
            }
        });
    }
}
