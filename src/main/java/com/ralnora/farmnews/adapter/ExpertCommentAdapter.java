/*
 * Fills each expert review row with the reviewer's nickname, avatar and review text.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;

import com.ralnora.farmnews.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmnews.entity.entity.ExpertReview;

public class ExpertCommentAdapter extends QuickAdapter<ExpertReview> {

    public ExpertCommentAdapter(Context context) {
        super(context, R.layout.item_expert_comment);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, ExpertReview item) {
        // The review's user info is dereferenced without a check, so it must be present.
        helper.setText(R.id.tv_user_name, item.getUserInfo().getNickName());
        // String.valueOf turns a null content into the text "null".
        helper.setText(R.id.tv_content, String.valueOf(item.getContent()));
        helper.displayImage(R.id.head_img, item.getUserInfo().getAvatarUrl());
    }
}
