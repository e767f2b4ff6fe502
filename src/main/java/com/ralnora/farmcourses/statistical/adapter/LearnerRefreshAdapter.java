/*
 * Binds one learner to a row of item_list_learner: the avatar through Glide, plus name, location
 * and join time as text. It also makes the whole row clickable. Clicks are not handled here. Each
 * one is posted on the default EventBus as a ListItemClickMsg carrying this adapter's simple class
 * name, the row position and the item, so a subscriber can tell which list raised it.
 */
package com.ralnora.farmcourses.statistical.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.statistical.model.LearnerItem;
import com.ralnora.farmcourses.statistical.model.msg.ListItemClickMsg;
import com.ralnora.farmcourses.widget.CircleImageView;
import com.ypy.eventbus.EventBus;

public class LearnerRefreshAdapter extends QuickAdapter<LearnerItem> {

    public LearnerRefreshAdapter(Context context) {
        super(context, R.layout.item_list_learner);
    }

    @Override
    protected void convert(final int position, final BaseAdapterHelper helper, final LearnerItem item) {

        // The listener is set again on every bind, replacing the one from an earlier bind, so a
        // recycled row reports its current position and item.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The simple class name acts as the source tag that subscribers can match on.
                ListItemClickMsg<LearnerItem> event = new ListItemClickMsg<LearnerItem>(LearnerRefreshAdapter.class.getSimpleName(), position, item);
                EventBus.getDefault().post(event);
            }
        });

        CircleImageView avatarImage = helper.getView(R.id.avatar_image);
        TextView nameTxt = helper.getView(R.id.name_txt);
        TextView locationTxt = helper.getView(R.id.location_txt);
        TextView enterTimeTxt = helper.getView(R.id.enter_time_txt);

        // Adding "" turns each field into text, so a null shows as "null" and a number is never
        // taken by setText as a resource id.
        enterTimeTxt.setText(item.createTime + "");
        Glide.with(context).load(item.avatarUrl).into(avatarImage);
        locationTxt.setText(item.location + "");
        nameTxt.setText(item.userName + "");

    }

}
