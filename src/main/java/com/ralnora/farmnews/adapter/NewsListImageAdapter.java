/*
 * Fills a grid of image cells from a list of URL strings, adding them to the adapter once at
 * construction and loading each one into the cell's image view through the helper's displayImage.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;

import com.ralnora.farmnews.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;

import java.util.List;

public class NewsListImageAdapter extends QuickAdapter<String> {

    public NewsListImageAdapter(Context context, List<String> data) {
        super(context, R.layout.item_question_list_image);
        this.addAll(data);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final String item) {
        helper.displayImage(R.id.image, item);
    }


}
