/*
 * Fills each expert review row with the reviewer's nickname, the review text and the avatar loaded
 * from its URL.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.entity.entity.ExpertReview;

/**
 * 专家点评
 */

public class ExpertCommentAdapter extends QuickAdapter<ExpertReview> {

    public ExpertCommentAdapter(Context context) {
        super(context, R.layout.item_expert_comment);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, ExpertReview item) {
        // getUserInfo must return an object here, since both the nickname and the avatar read it.
        helper.setText(R.id.tv_user_name,item.getUserInfo().getNickName());
        helper.setText(R.id.tv_content, String.valueOf(item.getContent()));
        helper.displayImage(R.id.head_img,item.getUserInfo().getAvatarUrl());
    }
}
