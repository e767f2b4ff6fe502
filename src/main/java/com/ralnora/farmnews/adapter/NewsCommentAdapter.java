/*
 * Shows news comments, each through a NewsCommentItem widget, with a divider line under every
 * comment except the last.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;

import com.ralnora.farmnews.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmnews.entity.entity.AhlReviewListEntity;
import com.ralnora.farmnews.widget.NewsCommentItem;

public class NewsCommentAdapter extends QuickAdapter<AhlReviewListEntity> {

    public NewsCommentAdapter(Context context) {
        super(context, R.layout.item_news_comment_list);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final AhlReviewListEntity entity) {
        NewsCommentItem item = (NewsCommentItem) helper.getView(R.id.news_comment);
        item.setData(entity);
        // The divider is hidden only on the final row, so with 5 comments only position 4 has no
        // line. Both branches set it, so the result stays correct when a row is bound at a
        // different position.
        if (position == getCount() - 1) {
            item.isShowLine(false);
        } else {
            item.isShowLine(true);
        }
        // The item is made non-clickable on every bind.
        item.setClickable(false);
    }
}
