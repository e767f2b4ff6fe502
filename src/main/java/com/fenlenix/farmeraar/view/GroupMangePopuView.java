/*
 * Small popup with a manage row and an add-person row. Each tap is passed to the single listener
 * set through setGroupItemClickListener, and nothing happens while that listener is null. The host
 * builds it with a fixed pixel size and shows it anchored to a view.
 */
package com.fenlenix.farmeraar.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fenlenix.farmeraar.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class GroupMangePopuView extends PopupWindow implements View.OnClickListener {
    private final LinearLayout mMangeGroup;
    private final LinearLayout mGroupAddPerson;
    private OnPopGroupSettingClickListener listener;

    public GroupMangePopuView(Context context, int width, int height) {
        super(width, height);
        View view = View.inflate(context, R.layout.view_manage_setting, null);
        setWidth(width);
        setHeight(height);
        setContentView(view);
        // A background is set so that, together with outside touchability, a touch outside the
        // popup dismisses it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        mMangeGroup = view.findViewById(R.id.ll_manage);
        mGroupAddPerson = view.findViewById(R.id.ll_add_person);
        mMangeGroup.setOnClickListener(this);
        mGroupAddPerson.setOnClickListener(this);
    }

    /**
     * Same as showAsDropDown: the offsets are measured from the anchor's bottom-left corner.
     */
    public void setShowAtAsDrown(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_manage) {
            if (listener != null) {
                listener.onManageItemClick();
            }
        } else if (id == R.id.ll_add_person) {
            if (listener != null) {
                listener.onAddPersonItemClick();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setGroupItemClickListener(OnPopGroupSettingClickListener listener) {
        this.listener = listener;
    }

    public interface OnPopGroupSettingClickListener {
        void onManageItemClick();

        void onShareItemClick();

        void onAddPersonItemClick();
    }
}
