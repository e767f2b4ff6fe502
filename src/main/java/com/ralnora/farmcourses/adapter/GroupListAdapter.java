/*
 * Lists tags with a follow toggle whose look comes from each item's favorite flag: followed items
 * show a gray 取消 button, others an orange 关注 button. A tap anywhere on the row asks the hosting
 * ConcernGroupActivity to set the opposite state for that position, so the adapter must be built
 * with that activity as its context. The button changes only after the item's flag changes and the
 * list is rebound.
 */
package com.ralnora.farmcourses.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.ConcernGroupActivity;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.entity.response.UserTagListResponseEntity;
import com.ralnora.farmcourses.util.http.DataInterface;

/**
 * 关注群组Adapter
 */

public class GroupListAdapter extends QuickAdapter<UserTagListResponseEntity.ContentEntity> {
    protected DataInterface mDataInterface;//请求接口管理

    public GroupListAdapter(Context context) {
        super(context, R.layout.item_group_list);
    }

    /**
     * View.setBackground(Drawable) exists from API 16; the annotation keeps lint from flagging the
     * calls below.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void convert(final int position, BaseAdapterHelper helper, final UserTagListResponseEntity.ContentEntity item) {

        helper.setText(R.id.tv_name, item.getTagContent());
        TextView cb = (TextView) helper.getView().findViewById(R.id.cb_concern);
        LinearLayout ll_group = (LinearLayout) helper.getView().findViewById(R.id.ll_group);
        if (item.getFavorite()) {
            cb.setBackground(context.getResources().getDrawable(R.drawable.btn_border_gray));
            helper.setText(R.id.cb_concern, "取消");
            helper.setTextColor(R.id.cb_concern, context.getResources().getColor(R.color.gray_cc));
        } else {
            cb.setBackground(context.getResources().getDrawable(R.drawable.btn_border_orange));
            helper.setText(R.id.cb_concern, "关注");
            helper.setTextColor(R.id.cb_concern, context.getResources().getColor(R.color.orange_red));
        }

        ll_group.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Passes the opposite of the current flag: true to follow, false to unfollow.
                if (item.getFavorite()) {
                    ((ConcernGroupActivity) context).updateGroup(false, position);
                } else {
                    ((ConcernGroupActivity) context).updateGroup(true, position);
                }
            }
        });


    }
}
