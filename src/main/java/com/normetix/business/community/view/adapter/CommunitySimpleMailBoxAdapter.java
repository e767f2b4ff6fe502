/*
 * Binds items into the compact row layout. The item's own mailType decides whether the sub-name
 * and VIP icon are visible, and then the avatar, name, sub-name and detail text are filled. A tap
 * posts the item on the same "community_mailbox_read" tag that the activity subscribes to.
 */
package com.normetix.business.community.view.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.business.R;
import com.normetix.business.community.model.CommunityMailBoxDetailViewModel;
import com.normetix.business.community.tool.ArticleItemTool;
import com.normetix.common.RxBus;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;

public class CommunitySimpleMailBoxAdapter extends BaseQuickAdapter<CommunityMailBoxDetailViewModel, RecyclerViewBaseViewHolder> {
    public CommunitySimpleMailBoxAdapter() {
        super(R.layout.item_simple_mail_box_detail);
    }

    @Override
    protected void convert(RecyclerViewBaseViewHolder helper, CommunityMailBoxDetailViewModel item) {
        // This runs before the type checks so that the type 4 branch can hide the icon it
        // configures.
        ArticleItemTool.getDefault().configUserVIPiCon(item.userViewModel.userType, helper.getView(R.id.img_vip));
        // Type 3 shows the sub-name only when it is non-empty. Type 2 always hides it, and type 4
        // always shows it while hiding the VIP icon. Any other type changes neither view's
        // visibility here.
        if (item.mailType == 3) {
            if(TextUtils.isEmpty(item.subName)) {
                helper.setVisible(R.id.txt_user_sub_name, false);
            } else {
                helper.setVisible(R.id.txt_user_sub_name, true);
            }
        } else if(item.mailType == 2) {
            helper.setVisible(R.id.txt_user_sub_name, false);
        } else if(item.mailType == 4) {
            helper.setVisible(R.id.txt_user_sub_name, true);
            helper.setVisible(R.id.img_vip, false);
        }
        helper.setUrlImage(R.id.img_user_avatar, item.userViewModel.avatarUrl);
        helper.setText(R.id.txt_user_name, item.userViewModel.userName);
        // The text is set even when the branch above has hidden the view.
        helper.setText(R.id.txt_user_sub_name, item.subName);
        helper.setText(R.id.txt_detail, item.detail);

        // Reset on every bind, so a recycled row posts the item it currently shows.
        helper.getConvertView().setOnClickListener(view -> {
            RxBus.getDefault().post("community_mailbox_read", item);
        });

    }
}
