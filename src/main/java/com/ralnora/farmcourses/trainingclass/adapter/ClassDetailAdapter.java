/*
 * Adapter for a class's hot courses. Each row shows the title, lesson count, student count and
 * thumbnail, and tapping it opens the class detail screen for that item's id.
 */
package com.ralnora.farmcourses.trainingclass.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.trainingclass.model.ClassIntroductionAddtionResponseBo;
import com.ralnora.farmcourses.trainingclass.view.ClassDetailActivity;

public class ClassDetailAdapter extends QuickAdapter<ClassIntroductionAddtionResponseBo.HotCourse>{
    private Context mContext;

    public ClassDetailAdapter(Context context) {
        super(context, R.layout.item_recycle_course_search);
        this.mContext=context;

    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper,final ClassIntroductionAddtionResponseBo.HotCourse item) {
        helper.setText(R.id.txt_course_title,item.getTitle());
        // Counts get Chinese units: 12 lessons shows "12课时", and 30 students shows "共30人".
        helper.setText(R.id.txt_lession_num,item.getLessonNum()+"课时");
        helper.setText(R.id.txt_student_num,"共"+item.getStudentNum()+"人");
        helper.displayImage(R.id.img_course, item.getSmallPicture());
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, ClassDetailActivity.class);
                i.putExtra("class_id", item.getId());
                mContext.startActivity(i);
            }
        });

    }

}
