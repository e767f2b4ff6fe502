/*
 * Binds each mailbox item into the detailed row layout: avatar, user name, publish time, VIP icon,
 * comment text, and the title and body of the related article. Tapping a row posts the item on
 * RxBus under "community_mailbox_read", where the detail activity's readMail receives it.
 */
package com.normetix.business.community.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.business.R;
import com.normetix.business.community.model.CommunityMailBoxDetailViewModel;
import com.normetix.business.community.tool.ArticleItemTool;
import com.normetix.common.RxBus;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;

public class CommunityMailBoxDetailAdapter extends BaseQuickAdapter<CommunityMailBoxDetailViewModel, RecyclerViewBaseViewHolder> {

    public CommunityMailBoxDetailAdapter() {
        super(R.layout.item_mail_box_detail);
    }

    @Override
    protected void convert(RecyclerViewBaseViewHolder helper, CommunityMailBoxDetailViewModel item) {
        helper.setUrlImage(R.id.img_user_avatar, item.userViewModel.avatarUrl);
        helper.setText(R.id.txt_user_name, item.userViewModel.userName);
        helper.setText(R.id.txt_article_pubtime, item.publishDate);
        ArticleItemTool.getDefault().configUserVIPiCon(item.userViewModel.userType, helper.getView(R.id.img_vip));
        helper.setText(R.id.txt_comment_content, item.commentContent);
        helper.setText(R.id.txt_article_titile, item.articleTitle);
        helper.setText(R.id.txt_article_content, item.articleContent);
        // The listener is reset on every bind, so a recycled row posts its current item and not
        // the one it showed before.
        helper.getConvertView().setOnClickListener(view -> {
            RxBus.getDefault().post("community_mailbox_read", item);
        });

        // Only the last row hides its divider. With 5 items, position 4 hides it and positions 0–3
        // show it. The else branch matters because a recycled view may come from a former last
        // row.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.view_div, false);
        } else {
            helper.setVisible(R.id.view_div, true);
        }
    }
}
