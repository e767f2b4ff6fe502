/*
 * Binds sign-up class rows with title, course count, live status and image. The course type label
 * is shown only when isStudent is true. Tapping a row builds a ViewWebPage intent for the item's
 * title and url, passes it through getPassport, and starts the returned intent.
 */
package com.ralnora.farmcourses.trainingclass.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.ViewWebPage;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.trainingclass.model.CommonClassEntity;

public class SignUpClassAdapter extends QuickAdapter<CommonClassEntity> {

    private Context mContext;

    public SignUpClassAdapter(Context context) {

        super(context, R.layout.item_commom_class2);

        mContext = context;

    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final CommonClassEntity item) {

        helper.setText(R.id.course_title_txt,item.getTitle());

        // The count follows the prefix 课程, e.g. 3 shows as 课程3.
        helper.setText(R.id.course_num_txt,"课程"+item.getCourseNum());

        helper.setVisible(R.id.line_view,true);

        // The live status is turned into text by string concatenation before being set.
        helper.setText(R.id.course_status_txt,""+item.getLiveStatus());

        // Visibility is set in both branches, so every bind decides it afresh.
        if(item.isStudent()){

            helper.setVisible(R.id.course_type_txt,true);

        }else{

            helper.setVisible(R.id.course_type_txt,false);

        }

        helper.displayImage(R.id.class_img,item.getPicture());

        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = ViewWebPage.actionView(mContext, item.getTitle(), item.getUrl());

                // The intent returned by getPassport replaces the original and is the one started.
                intent = ViewWebPage.getPassport(intent);

                mContext.startActivity(intent);

            }
        });

    }

}
