/*
 * Adapter for class cards whose status line depends on a mode given at construction. In "teaching"
 * mode it shows the item's state mapped through CommonClassEntityHelper; otherwise it shows the
 * item's third category. A tap sends guests to the "login" route and everyone else to class detail
 * by id.
 */
package com.ralnora.farmcourses.trainingclass.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.trainingclass.model.CommonClassEntity;
import com.ralnora.farmcourses.trainingclass.model.CommonClassEntityHelper;
import com.ralnora.farmcourses.trainingclass.view.ClassDetailActivity;
import com.ralnora.farmcourses.util.LogUtil;
import com.ralnora.farmcourses.util.StringUtil;
import com.normetix.apt.LPRouter;

public class CommonClassAdapter2 extends QuickAdapter<CommonClassEntity> {
    private Context mContext;
    /**
     * The mode is fixed for the adapter's life; a null value would throw on the equals check in
     * convert.
     */
    private String classState;

    public CommonClassAdapter2(Context context, String classState) {
        super(context, R.layout.item_commom_class2);
        this.mContext = context;
        this.classState = classState;
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final CommonClassEntity item) {
        // Every bind logs the whole item at error level.
        LogUtil.e("commonClassItem", StringUtil.toString(item));
        helper.setText(R.id.course_title_txt, item.getTitle());
        helper.setText(R.id.course_num_txt, "课程" + item.getCourseNum());
        helper.setVisible(R.id.line_view, true);
        // Prefixing "" turns the value into a String, so the String overload of setText is called
        // and a null value shows as "null".
        if(classState.equals("teaching"))
            helper.setText(R.id.course_status_txt, "" + CommonClassEntityHelper.getTrueState(item.getState()));
        else
            helper.setText(R.id.course_status_txt, "" + item.getThirdCategory());
        helper.displayImage(R.id.course_img, item.getPicture());
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guest status is read from the application's user info at tap time, not at bind
                // time, so a login made after the list was drawn already applies.
                if (MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
                    LPRouter.go(mContext, "login");
                } else {
                        Intent intent = new Intent(mContext, ClassDetailActivity.class);
                        intent.putExtra("class_id", item.getId());
                        mContext.startActivity(intent);
                }
            }
        });
    }
}
