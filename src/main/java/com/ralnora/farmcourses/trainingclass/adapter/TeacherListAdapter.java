/*
 * Binds teacher rows into item_class_teacher: name, major, the avatar loaded through ImageViewUtil
 * with the helper's context, and the technical title.
 */
package com.ralnora.farmcourses.trainingclass.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.trainingclass.model.ClassTeacherRespModel;
import com.ralnora.farmcourses.util.ImageViewUtil;

public class TeacherListAdapter extends QuickAdapter<ClassTeacherRespModel.ClassTeacherModel> {

    public TeacherListAdapter(Context context){

        super(context,R.layout.item_class_teacher);

    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, ClassTeacherRespModel.ClassTeacherModel item) {

        helper.setText(R.id.txt_teacher_name,item.getTeacherName());

        helper.setText(R.id.txt_teacher_major,item.getMajorInfoName());

        ImageView avatarImg = helper.getView(R.id.img_teacher_avadar);

        ImageViewUtil.setUserAvatarWithURLString(helper.getContext(), item.getTeacherImage(), avatarImg);

        // The score field shows the technical title. Unlike MemberListAdapter, this adapter never
        // sets the visibility of the score or detail fields.
        helper.setText(R.id.txt_teacher_score,item.getTechnicalTitle());

    }

}
