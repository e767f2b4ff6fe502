/*
 * Holds the course categories for a side menu and colours the entry whose position equals
 * checkedPosition. setData swaps the list without redrawing, while checked redraws the whole list.
 */
package com.ralnora.farmcourses.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.entity.cloudresponse.GetCourseCategory;

import java.util.List;

/**
 * Left-hand menu of course categories; the checked entry is drawn highlighted.
 */
public class CourseCategorySelectAdapter extends QuickAdapter<GetCourseCategory.ChildGroup> {

    /**
     * Starts at 0, so the first entry is highlighted until checked is called. setData leaves it
     * unchanged.
     */
    private int checkedPosition = 0;

    public CourseCategorySelectAdapter(Context context) {
        super(context, R.layout.item_lv_course_category);
    }

    /** Replaces the menu entries; the caller notifies. */
    public void setData(List<GetCourseCategory.ChildGroup> list) {
        // Clearing first means a null list leaves the menu empty rather than keeping the old
        // entries.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    /** Marks the entry at position as the selected one. */
    public void checked(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, GetCourseCategory.ChildGroup item) {
        helper.setText(R.id.txt_category_name, item.getName());
        TextView name = helper.getView(R.id.txt_category_name);
        // The checked row gets a white background and orange text. Every other row gets a light
        // grey background and dark text.
        name.setBackgroundColor(position == checkedPosition ? Color.WHITE : Color.parseColor("#F2F2F2"));
        name.setTextColor(position == checkedPosition ? Color.parseColor("#FA6D36") : Color.parseColor("#333333"));
    }
}
