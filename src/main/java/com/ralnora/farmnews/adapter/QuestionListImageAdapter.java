/*
 * Shows question image URLs in grid cells, passing each one to the helper's displayImage.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;

import com.ralnora.farmnews.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;

import java.util.List;

public class QuestionListImageAdapter extends QuickAdapter<String> {

    public QuestionListImageAdapter(Context context, List<String> data) {
        super(context, R.layout.item_question_list_image);
        this.addAll(data);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final String item) {
        // A URL containing either of the two matched strings gets the "!480" suffix appended
        // before loading; any other URL is loaded as given.
        if (item.contains("http://media-cdn.normetix.com")||item.contains("upaiyun.com"))
            helper.displayImage(R.id.image, item+"!480");
        else
            helper.displayImage(R.id.image, item);
    }

}
