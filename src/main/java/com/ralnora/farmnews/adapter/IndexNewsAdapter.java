/*
 * Binds index news items into rows of R.layout.item_index_news, where the row's NewsItem widget
 * shows the news and the isFirst and isLast flags add a category header and a footer link. Both
 * flags set visibility in both branches, so what a row shows never depends on what it showed for
 * an earlier item.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;
import android.view.View;

import com.ralnora.farmnews.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmnews.entity.entity.IndexNews;
import com.ralnora.farmnews.widget.NewsItem;
import com.ypy.eventbus.c;

public class IndexNewsAdapter extends QuickAdapter<IndexNews> {
    public IndexNewsAdapter(Context context) {
        super(context, R.layout.item_index_news);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final IndexNews news) {
        ((NewsItem) helper.getView(R.id.news)).setData(news);
        if (news.isFirst()) {
            helper.setVisible(R.id.first, true);
            // The header title is the category name with every "推荐" removed, so a category named
            // "推荐水果" gives "水果".
            helper.setText(R.id.title, news.getCategoryName().replace("推荐", ""));
        } else {
            helper.setVisible(R.id.first, false);
        }

        if (news.isLast()) {
            helper.setVisible(R.id.go_to_category, true);
            helper.setText(R.id.go_to_category, "进入" + news.getCategoryName().replace("推荐", "") + "  >>");
            helper.getView(R.id.go_to_category).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click passes the category position of the item captured in this bind to
                    // c.a().e.
                    c.a().e(news.getCategoryPosition());
                }
            });
        } else {
            helper.setVisible(R.id.go_to_category, false);
        }
    }
}
