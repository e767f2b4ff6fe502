/*
 * Shows a list of image URL strings in a grid, one image per cell, loaded through the helper's
 * displayImage. The whole list is added when the adapter is built.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;

import java.util.List;

public class QuestionListImageAdapter extends QuickAdapter<String> {
    public QuestionListImageAdapter(Context context, List<String> data) {
        super(context, R.layout.item_question_list_image);
        this.addAll(data);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, String item) {
        // CDN images get the thumbnail size suffix
        if (item.contains("http://media-cdn.example")||item.contains("upaiyun.com")){
            // Only URLs that contain one of the two host strings get "!480" appended. Any other
            // URL is loaded as given.
            helper.displayImage(R.id.image, item+ "!480");
        }else {
            helper.displayImage(R.id.image,item);
        }
    }
}
