/*
 * Binds each news item into R.layout.item_category_news by passing it to the row's NewsItem
 * widget, which handles all display. Unlike the index adapter, there is no header or footer.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;

import com.ralnora.farmnews.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmnews.entity.entity.IndexNews;
import com.ralnora.farmnews.widget.NewsItem;

public class NewsAdapter extends QuickAdapter<IndexNews> {
    public NewsAdapter(Context context) {
        super(context, R.layout.item_category_news);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final IndexNews news) {
        ((NewsItem) helper.getView(R.id.news)).setData(news);
    }
}
