/*
 * Binds each course review row from a CourseEvalutionInfoBo, whose user part may be missing.
 */
package com.ralnora.farmcourses.course.adapter;

import android.content.Context;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.course.model.CourseEvalutionResponseBo;

/**
 * Review rows of a course: avatar, nickname, time, rating and text.
 */
public class CourseEvalutionAdapter extends QuickAdapter<CourseEvalutionResponseBo.CourseEvalutionInfoBo> {

    public CourseEvalutionAdapter(Context context) {
        super(context, R.layout.item_lv_course_evalution);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, CourseEvalutionResponseBo.CourseEvalutionInfoBo item) {
        // A review without a user still gets its avatar and name set, to empty strings, so a
        // recycled row's name text is overwritten rather than left showing the previous reviewer.
        if (item.getUser() != null) {
            helper.displayImage(R.id.img_avatar, item.getUser().getAvatar());
            helper.setText(R.id.txt_name, item.getUser().getNickname());
        } else {
            helper.displayImage(R.id.img_avatar, "");
            helper.setText(R.id.txt_name, "");
        }
        helper.setText(R.id.txt_time, item.getCreatedTime());
        helper.setRating(R.id.rating_bar, item.getRating());
        helper.setText(R.id.txt_content, item.getContent());
    }
}
