/*
 * Binds each review entry into a NewsCommentItem and hides the divider line under the last row
 * only, so the list ends without a trailing separator. The item view is also made non-clickable on
 * every bind.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.entity.entity.AhlReviewListEntity;
import com.ralnora.farmcourses.widget.NewsCommentItem;

public class NewsCommentAdapter extends QuickAdapter<AhlReviewListEntity> {

  public NewsCommentAdapter(Context context) {
    super(context, R.layout.item_news_comment_list);
  }

  @Override
  protected void convert(int position, BaseAdapterHelper helper, AhlReviewListEntity item) {
    NewsCommentItem newsItem = helper.getView(R.id.news_comment);
    newsItem.setData(item);
    // Position is compared with getCount() - 1 on each bind, so with 5 entries only position 4
    // hides its line. Recycled rows get the line shown again.
    if (position==getCount()-1){
      newsItem.isShowLine(false);
    }else {
      newsItem.isShowLine(true);
    }
    newsItem.setClickable(false);
  }
}
