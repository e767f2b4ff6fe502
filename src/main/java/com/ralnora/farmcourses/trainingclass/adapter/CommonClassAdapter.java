/*
 * Adapter for class cards showing the title, student count, course count and picture, with a tag
 * shown only to class members. Tapping a member's card opens class detail by id. For anyone else,
 * the tap shows a toast refusing entry.
 */
package com.ralnora.farmcourses.trainingclass.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.trainingclass.model.CommonClassEntity;
import com.ralnora.farmcourses.trainingclass.view.ClassDetailActivity;
import com.ralnora.farmcourses.util.ToastUtil;

public class CommonClassAdapter extends QuickAdapter<CommonClassEntity> {
    private Context mContext;

    public CommonClassAdapter(Context context) {
        super(context, R.layout.item_commom_class);
        this.mContext = context;
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final CommonClassEntity item) {
        helper.setText(R.id.course_title_txt, item.getTitle());
        // For example, 25 students shows "25人" and 8 courses shows "课程8".
        helper.setText(R.id.txt_studentNum, item.getStudentNum() + "人");
        helper.setText(R.id.course_num_txt, "课程" + item.getCourseNum());
        helper.setVisible(R.id.line_view, true);
        // The tag's visibility is set both ways on every bind, so a recycled row never keeps the
        // previous item's state.
        if (item.isStudent()) {
            helper.setVisible(R.id.course_type_txt, true);
        } else {
            helper.setVisible(R.id.course_type_txt, false);
        }
        helper.displayImage(R.id.class_img, item.getPicture());
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Membership is read from the same item at tap time, so the outcome matches the
                // tag shown on the row.
                if(item.isStudent()) {
                    Intent intent = new Intent(mContext, ClassDetailActivity.class);
                    intent.putExtra("class_id", item.getId());
                    mContext.startActivity(intent);
                }
                else {
                    ToastUtil.show(mContext, "您不是班级成员,暂不支持进入");
                }
            }
        });
    }
}
