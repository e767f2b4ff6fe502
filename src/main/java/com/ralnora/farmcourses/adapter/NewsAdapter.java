/*
 * Binds each IndexNews item by passing it to the NewsItem view inside the row layout; the adapter
 * sets nothing else on the row.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.entity.entity.IndexNews;
import com.ralnora.farmcourses.widget.NewsItem;

public class NewsAdapter extends QuickAdapter<IndexNews>{

    public NewsAdapter(Context context) {
        super(context, R.layout.item_category_news);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, IndexNews item) {
        NewsItem newsItem = helper.getView(R.id.news);
        newsItem.setData(item);
    }
}
