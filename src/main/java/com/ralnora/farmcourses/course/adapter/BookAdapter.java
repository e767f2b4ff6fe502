/*
 * Fills each teaching-material row from a BookBo, using the row layout handed to QuickAdapter.
 */
package com.ralnora.farmcourses.course.adapter;

import android.content.Context;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.course.model.CourseDetailExtensionResponseBo;

/**
 * Teaching-material rows: cover, title, chief editor and price.
 */
public class BookAdapter extends QuickAdapter<CourseDetailExtensionResponseBo.BookBo> {

    public BookAdapter(Context context) {
        super(context, R.layout.item_lv_course_book);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, CourseDetailExtensionResponseBo.BookBo item) {
        helper.displayImage(R.id.img_book, item.getThumbUrl());
        helper.setText(R.id.txt_book_title, item.getProductTitle());
        helper.setText(R.id.txt_book_editor, item.getChiefEditor());
        // The price gets a yen sign (U+00A5) in front, so an offer price of 12.5 shows as ¥12.5.
        helper.setText(R.id.txt_book_price, "\u00A5" + item.getOfferPrice());
    }
}
