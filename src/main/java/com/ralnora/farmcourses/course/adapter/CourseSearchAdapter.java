/*
 * Shows course search results, one per row, with title, lesson count, student count and cover
 * picture, and opens CourseDetailActivity for the tapped course. The click handler captures the
 * row's item, so each tap opens the course bound to that row.
 */
package com.ralnora.farmcourses.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.course.model.CourseSearchResponseBo;
import com.ralnora.farmcourses.course.view.CourseDetailActivity;

public class CourseSearchAdapter extends QuickAdapter<CourseSearchResponseBo.SearchResultBo.SearchResultDataBo> {
    private Context mContext;

    public CourseSearchAdapter(Context context) {
        super(context, R.layout.item_recycle_course_search);
        this.mContext = context;
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final CourseSearchResponseBo.SearchResultBo.SearchResultDataBo item) {
        helper.setText(R.id.txt_course_title, item.getTitle());
        // Builds display text by appending units, e.g. lessonNum 12 gives "12课时" and studentNum 30
        // gives "共30人".
        helper.setText(R.id.txt_lession_num, item.getLessonNum() + "课时");
        helper.setText(R.id.txt_student_num, "共" + item.getStudentNum() + "人");
        helper.displayImage(R.id.img_course, item.getPicture());
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, CourseDetailActivity.class);
                // The string id is parsed at tap time; a non-numeric id throws
                // NumberFormatException there, not during binding.
                i.putExtra("course_id", Integer.parseInt(item.getId()));
                mContext.startActivity(i);
            }
        });
    }
}
