/*
 * Binds class-member rows into the item_class_teacher layout that TeacherListAdapter also uses,
 * putting member data into the teacher fields: name, mobile in the major slot, member type in the
 * detail slot, and the avatar loaded through ImageViewUtil.
 */
package com.ralnora.farmcourses.trainingclass.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.trainingclass.model.ClassMemberRespModel;
import com.ralnora.farmcourses.util.ImageViewUtil;

public class MemberListAdapter extends QuickAdapter<ClassMemberRespModel.ClassMemberModel> {

    public MemberListAdapter(Context context){

        super(context,R.layout.item_class_teacher);

    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, ClassMemberRespModel.ClassMemberModel item) {

        // The score field is hidden and the detail field shown here, since the shared layout's
        // score field is filled only by TeacherListAdapter.
        helper.setVisible(R.id.txt_teacher_score,false);

        helper.setVisible(R.id.txt_detail,true);

        helper.setText(R.id.txt_teacher_name,item.getMemberName());

        helper.setText(R.id.txt_teacher_major,item.getMemberMobile());

        helper.setText(R.id.txt_detail,item.getMemberType());

        ImageView avatarImg = helper.getView(R.id.img_teacher_avadar);

        ImageViewUtil.setUserAvatarWithURLString(helper.getContext(), item.getImageUrl(), avatarImg);

    }

}
