/*
 * Lists user tags with a follow button whose look reflects each tag's favorite flag, and forwards
 * a tap on the row to the hosting ConcernGroupActivity to flip that flag. The adapter must be
 * created with a ConcernGroupActivity as its context, since the click handler casts to it.
 */
package com.ralnora.farmnews.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.ConcernGroupActivity;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmnews.entity.response.UserTagListResponseEntity;
import com.ralnora.farmnews.util.http.DataInterface;

public class GroupListAdapter extends QuickAdapter<UserTagListResponseEntity.ContentEntity> {
    protected DataInterface mDataInterface;

    public GroupListAdapter(Context context) {
        super(context, R.layout.item_group_list);
    }

    /**
     * View.setBackground exists from API 16, which the TargetApi annotation declares for this
     * method.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void convert(final int position, BaseAdapterHelper helper, final UserTagListResponseEntity.ContentEntity item) {
        helper.setText(R.id.tv_name, item.getTagContent());
        final TextView text = (TextView) helper.getView().findViewById(R.id.cb_concern);
        LinearLayout linearLayout = (LinearLayout) helper.getView().findViewById(R.id.ll_group);

        // Followed tags show "取消" in gray on a gray border; others show "关注" in orange on an
        // orange border.
        if (item.getFavorite()) {
            text.setBackground(context.getResources().getDrawable(R.drawable.btn_border_gray));
            helper.setText(R.id.cb_concern, "取消");
            helper.setTextColor(R.id.cb_concern, context.getResources().getColor(R.color.gray_cc));
        } else {
            text.setBackground(context.getResources().getDrawable(R.drawable.btn_border_orange));
            helper.setText(R.id.cb_concern, "关注");
            helper.setTextColor(R.id.cb_concern, context.getResources().getColor(R.color.orange_red));
        }

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateGroup receives the opposite of the current flag along with the row
                // position; this adapter does not restyle the row, which changes only when it is
                // bound again.
                if (item.getFavorite()) {
                    ((ConcernGroupActivity) context).updateGroup(false, position);
                } else {
                    ((ConcernGroupActivity) context).updateGroup(true, position);
                }
            }
        });
    }
}
