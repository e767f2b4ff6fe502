/*
 * Binds one learning record to a row of item_list_record: the course name, learning time and start
 * time as text, and the course image loaded through Glide. convert fills the row from a single
 * LearnRecordItem, using the views the helper looks up by id.
 */
package com.ralnora.farmcourses.statistical.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.statistical.model.LearnRecordItem;

public class LearnRecordRefreshAdapter extends QuickAdapter<LearnRecordItem> {

    public LearnRecordRefreshAdapter(Context context) {
        super(context, R.layout.item_list_record);
    }

    @Override
    protected void convert(final int position, final BaseAdapterHelper helper, final LearnRecordItem item) {

        ImageView courseImg = helper.getView(R.id.course_img);
        TextView courseTxt = helper.getView(R.id.course_txt);
        TextView learnTimeTxt = helper.getView(R.id.learn_time_txt);
        TextView startTimeTxt = helper.getView(R.id.start_time_txt);

        // Adding "" turns each field into a string, whatever its type, so a null shows as the text
        // "null". A number is then not taken by setText as a resource id.
        startTimeTxt.setText(item.startTime + "");
        learnTimeTxt.setText(item.learnTime + "");
        courseTxt.setText(item.courseName + "");
        // Glide ties the load to the target view, so a recycled row's earlier image request is
        // replaced by this one.
        Glide.with(context).load(item.url).into(courseImg);

    }

}
