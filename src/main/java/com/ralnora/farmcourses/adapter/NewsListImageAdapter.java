/*
 * Shows a list of image URLs, one per row, loading each with displayImage into the row's image
 * view. The constructor adds the given list right away, so the adapter holds its items before it
 * is attached.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;

import java.util.List;

public class NewsListImageAdapter extends QuickAdapter<String> {

    public NewsListImageAdapter(Context context, List<String> data) {
        super(context, R.layout.item_question_list_image);
        addAll(data);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, String item) {
        helper.displayImage(R.id.image, item);
    }

}
