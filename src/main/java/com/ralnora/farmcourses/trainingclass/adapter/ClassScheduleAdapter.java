/*
 * Adapter for a class timetable. Each row shows the course name, the teacher, the part of day and
 * a month and day split from the training time string. A flag can hide each row's divider line.
 */
package com.ralnora.farmcourses.trainingclass.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.trainingclass.model.NGClassDetailRespModel;

public class ClassScheduleAdapter extends QuickAdapter<NGClassDetailRespModel.TrainingClassItem> {

    private boolean isShowDividerLine = true;

    public ClassScheduleAdapter(Context context) {
        super(context, R.layout.item_class_schedule);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, NGClassDetailRespModel.TrainingClassItem item) {
        helper.setText(R.id.txt_course_name, item.getItemName());
        helper.setText(R.id.txt_course_teacher_name, item.getTrainingTeacher());
        // The flags are checked in the order morning, afternoon, evening, and the first one equal
        // to 1 sets the label. If none is 1, the time label is not written.
        if (item.getIsMorningTrained() == 1) {
            helper.setText(R.id.txt_course_time, "上午");
        } else if (item.getIsAfternoonTrained() == 1) {
            helper.setText(R.id.txt_course_time, "下午");
        } else if (item.getIsEveningTrained() == 1) {
            helper.setText(R.id.txt_course_time, "晚上");
        }
        // The divider is only ever hidden here, and only while the flag is false.
        if (!isShowDividerLine) {
            helper.getView(R.id.divider).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getTrainingTime())) {
            // A time such as "03/15" yields month "03" and day "15". A string without "/" leaves
            // both labels unwritten.
            String[] timeSplite = item.getTrainingTime().split("/");
            if (timeSplite.length > 1) {
                helper.setText(R.id.txt_month, timeSplite[0]);
                helper.setText(R.id.txt_day, timeSplite[1]);
            }
        }
    }

    public void setShowDividerLine(boolean showDividerLine) {
        isShowDividerLine = showDividerLine;
    }
}
