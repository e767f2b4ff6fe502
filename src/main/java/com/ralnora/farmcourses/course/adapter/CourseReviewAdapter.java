/*
 * Binds one course review per row of item_lv_course_review: the review text, the reviewer's
 * nickname, and the medium avatar image loaded through the QuickAdapter helper. Rows get no click
 * handler.
 */
package com.ralnora.farmcourses.course.adapter;

import android.content.Context;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.course.model.CourseDetailResponseBo;

public class CourseReviewAdapter extends QuickAdapter<CourseDetailResponseBo.CourseReview> {
    private Context mContext;

    public CourseReviewAdapter(Context context) {
        super(context, R.layout.item_lv_course_review);
        this.mContext = context;
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, CourseDetailResponseBo.CourseReview item) {
        helper.setText(R.id.txt_answer, item.getContent());
        helper.setText(R.id.txt_name, item.getNickname());
        helper.displayImage(R.id.img_avatar, item.getMediumAvatar());
    }
}
