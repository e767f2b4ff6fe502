/*
 * Renders news rows grouped by category. A NewsItem widget shows each article. The first row of a
 * category also shows a header with the category's name, and the last row shows a link that posts
 * the category position on the EventBus.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.entity.entity.IndexNews;
import com.ralnora.farmcourses.widget.NewsItem;
import com.ypy.eventbus.EventBus;

public class IndexNewsAdapter extends QuickAdapter<IndexNews> {


	public IndexNewsAdapter(Context context) {
		super(context, R.layout.item_index_news);

	}

	@Override
	protected void convert(int position, BaseAdapterHelper helper, final IndexNews item) {
		NewsItem child = (NewsItem) helper.getView(R.id.news);
		child.setData(item);

		if (item.isFirst()) {
			helper.setVisible(R.id.first, true);
			// Every occurrence of 推荐 is removed from the category name, here and in the link text
			// below.
			helper.setText(R.id.title, item.getCategoryName().replace("推荐", ""));
		} else {
			helper.setVisible(R.id.first, false);
		}


		if (item.isLast()) {
			helper.setVisible(R.id.go_to_category, true);
			helper.setText( R.id.go_to_category, "进入" + item.getCategoryName().replace("推荐", "") + "  >>");
			helper.getView(R.id.go_to_category).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Subscribers to the posted position's type receive it; the adapter itself
					// does no navigation.
					EventBus.getDefault().post(item.getCategoryPosition());
				}
			});
		} else {
			helper.setVisible(R.id.go_to_category, false);
		}

	}

}
