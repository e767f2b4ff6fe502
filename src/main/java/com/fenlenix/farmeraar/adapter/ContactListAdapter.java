/*
 * Backs a list view with contact members: setContactList copies a given list into the adapter's
 * own list and asks the view to redraw, and getView binds each member's nickname and avatar to a
 * recycled row. A tap anywhere on the row goes to the listener set through
 * setOnWholeClickListener, along with the row's unread-count view and the member, and is then
 * reported to the analytics click tracker. Each row keeps its child views in a ViewHolder stored
 * as the view tag, so the lookups happen once per inflated row.
 */
package com.fenlenix.farmeraar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.ContactBean;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends BaseAdapter {
    /**
     * The adapter owns this list. setContactList replaces its contents, not the reference, so
     * later changes to the caller's list do not reach the adapter until it is set again.
     */
    private ArrayList<ContactBean.MembersBean> beanArrayList = new ArrayList<>();

    @Override
    public int getCount() {
        return beanArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A holder is made only when a new row is inflated. A recycled row already carries its
        // holder as its tag, and the cast below relies on every row having been created here.
        if (null == convertView) {
            convertView = View.inflate(parent.getContext(), R.layout.f_item_contact, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ContactBean.MembersBean bean = (ContactBean.MembersBean) getItem(position);
        holder.ivNameContact.setText(bean.getNickName());
        ImageUtil.loadAccountPic(parent.getContext(), holder.ivAvatarContact, bean.getUserPic());
        // Each bind sets a new listener that replaces the one from the row's earlier position, so
        // a tap reports the member shown now.
        holder.mWholeItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener field is read at tap time, so one set after rows are shown still
                // takes effect. With none set, the tap is only tracked.
                if (null != listener) {
                    listener.onItemClick(holder.mUnReadCount, bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        private final ImageView ivAvatarContact;
        private final TextView ivNameContact;
        private final TextView mUnReadCount;
        private final LinearLayout mWholeItemView;

        ViewHolder(View view) {
            ivAvatarContact = (ImageView) view.findViewById(R.id.iv_avatar_contact);
            ivNameContact = (TextView) view.findViewById(R.id.iv_name_contact);
            mUnReadCount = (TextView) view.findViewById(R.id.tv_unread_count);
            mWholeItemView = (LinearLayout) view.findViewById(R.id.ll_whole_item);
        }
    }

    public void setContactList(List<ContactBean.MembersBean> list) {
        // A null list is ignored and the current rows stay, while an empty list clears them.
        if (list != null) {
            beanArrayList.clear();
            beanArrayList.addAll(list);
            notifyDataSetChanged();
        }
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * The view passed is the row's unread-count TextView, not the view that was tapped.
         */
        void onItemClick(View view, ContactBean.MembersBean bean);
    }

    public void setOnWholeClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
