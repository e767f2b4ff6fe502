/*
 * Group card that shows an icon, name, theme, description, member count and unread count, plus a
 * manage button that toggles a popup half the screen wide. The view is its own click listener for
 * the manage button and the two row areas. It receives the popup's row clicks through the popup
 * listener interface and forwards each one to whichever host listener was set. Text setters skip
 * null input (and empty input for the unread count), so earlier text stays.
 */
package com.fenlenix.farmeraar.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class GroupItemView extends FrameLayout implements GroupMangePopuView.OnPopGroupSettingClickListener, View.OnClickListener {

    private static final String TAG = GroupItemView.class.getSimpleName();
    private ImageView mGroupIcon;
    private ImageView mImageMange;
    private TextView mTvGroupName;
    private TextView mTvGroupTheme;
    private TextView mGroupDes;
    private TextView mMemberSize;
    private GroupMangePopuView popuView;
    private int width;
    private int popuHeight;
    /**
     * Receives the popup's manage choice; while it is null that choice does nothing, and the popup
     * is not closed either.
     */
    private OnGroupItemViewClickListener listener;
    private TextView mUnreadCount;
    private LinearLayout m_ll_to_chat;
    private OnEnterRoomClickListener onEnterRoomClickListener;
    private LinearLayout m_ll_owner;
    private OnOwnerStateClickListener ownerStateClickListener;

    public GroupItemView(Context context) {
        this(context, null);
    }

    public GroupItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        View inflate = View.inflate(getContext(), R.layout.vie_group_item, null);
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels; the popup is sized to half of it and shifted left by that same
        // amount.
        width = wm.getDefaultDisplay().getWidth();
        addView(inflate);
        mGroupIcon = findViewById(R.id.iv_group_icon);
        mImageMange = findViewById(R.id.iv_manage);
        mTvGroupName = findViewById(R.id.tv_group_name);
        mTvGroupTheme = findViewById(R.id.tv_group_theme);
        mGroupDes = findViewById(R.id.tv_group_des);
        mMemberSize = findViewById(R.id.tv_member_num);
        mUnreadCount = findViewById(R.id.tv_unread_count); //未读消息
        m_ll_to_chat = findViewById(R.id.ll_to_chat_room);//聊天菜单
        m_ll_owner = findViewById(R.id.ll_ownerclick);
        // 30 dp converted to pixels; at density 2 this is 60.
        popuHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30
                , getContext().getResources().getDisplayMetrics());
        popuView = new GroupMangePopuView(getContext(), (int) (width * 0.5), popuHeight);
        popuView.setGroupItemClickListener(this);
        mImageMange.setOnClickListener(this);
        m_ll_owner.setOnClickListener(this);
        m_ll_to_chat.setOnClickListener(this);
    }

    public void setGroupIcon(String groupIcon) {
        Glide.with(getContext()).load(groupIcon).into(mGroupIcon);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_manage) {
            if (!popuView.isShowing()) {
                // Offsets are measured from the anchor's bottom-left corner. x = -width/2 puts the
                // popup's right edge at the anchor's left edge. y = -(anchor height/2) - popup
                // height/2 centres the popup vertically on the anchor: an anchor of 48 and a popup
                // of 60 give -54, which places the popup's centre 24 px above the anchor's bottom.
                popuView.showAsDropDown(mImageMange, -(int) (width * 0.5), -mImageMange.getMeasuredHeight() / 2 + -popuHeight / 2);
            } else {
                popuView.dismiss();
            }
        } else if (id == R.id.ll_to_chat_room || id == R.id.ll_ownerclick) { //聊天菜单
            if (ownerStateClickListener != null) {
                ownerStateClickListener.onOwnerStateClick();
            }
            if (onEnterRoomClickListener != null) {
                onEnterRoomClickListener.enterChatRoomClick();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setManageButtonVisiable(boolean visable) {
        // INVISIBLE keeps the button's space in the layout, so the row does not shift.
        mImageMange.setVisibility(visable ? VISIBLE : INVISIBLE);
    }


    public void setGroupName(String groupName) {
        if (groupName != null) {
            mTvGroupName.setText(groupName);
        }
    }

    public void setGroupThemeOrDes(String themeOrDes) {
        if (themeOrDes != null) {
            mTvGroupTheme.setText(themeOrDes);
        }
    }

    public void setGroupDes(String groupDes) {
        if (groupDes != null) {
            mGroupDes.setText(groupDes);
        }
    }

    public void setMemberSize(String memberSize) {
        if (memberSize != null) {
            mMemberSize.setText(memberSize);
        }
    }

    public void setGroupItemClickListener(OnGroupItemViewClickListener listener) {
        this.listener = listener;
    }

    public void setUnreadCount(String unreadCount) {
        // An empty or null count is ignored; visibility is controlled separately by
        // setUnreadCountState.
        if (!TextUtils.isEmpty(unreadCount)) {
            mUnreadCount.setText(unreadCount);
        }
    }

    public void setUnreadCountState(boolean flag) {
        mUnreadCount.setVisibility(flag ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onShareItemClick() {
        //分享
    }

    @Override
    public void onManageItemClick() {
        if (listener != null) {
            popuView.dismiss();
            listener.onMangeButtonClick();
        }
    }

    @Override
    public void onAddPersonItemClick() {
        if (ownerStateClickListener != null) {
            ownerStateClickListener.onAddPersonItemClick();
        }
    }

    public void setOnEnterRoomClickListener(OnEnterRoomClickListener onEnterRoomClickListener) {
        this.onEnterRoomClickListener = onEnterRoomClickListener;
    }

    public void setOwnerStateClickListener(OnOwnerStateClickListener ownerStateClickListener) {
        this.ownerStateClickListener = ownerStateClickListener;
    }

    /**
     * Host callback for the popup's manage choice.
     */
    public interface OnGroupItemViewClickListener {
        void onMangeButtonClick();

    }


    public interface OnEnterRoomClickListener {
        void enterChatRoomClick(); //聊天室点击
    }

    /**
     * Host callbacks for a click on the owner row or the chat row, and for the popup's add-person
     * choice.
     */
    public interface OnOwnerStateClickListener { //群主设置点击事件
        void onOwnerStateClick();

        void onAddPersonItemClick(); //邀请人
    }
}
