package com.normetix.business.community.view.adapter;

import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.business.R;
import com.normetix.business.community.model.ArticleCommentViewModel;
import com.normetix.business.community.tool.ArticleItemTool;
import com.normetix.common.RxBus;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;
import com.normetix.common.utils.ImageUtil;

/**
 * A comment row: author (avatar, name, VIP mark), date, text and likes. A tap on the likes is told
 * on the bus as "community_article_comment_praise", a tap on the row as
 * "community_article_comment_comment" (the screen offers reply, forward and copy); the avatar and
 * name open the author's page.
 */
public class ArticleCommentAdapter extends BaseQuickAdapter<ArticleCommentViewModel, RecyclerViewBaseViewHolder> {
    public ArticleCommentAdapter() {
        super(R.layout.item_article_comment);
    }

    @Override
    protected void convert(RecyclerViewBaseViewHolder helper, ArticleCommentViewModel item) {
        item.postion = helper.getLayoutPosition();
        if (Util.isOnMainThread()) {
            ImageUtil.showUserAvatar(mContext, helper.getView(R.id.img_user_avatar), item.userViewModel.avatarUrl);
        }
        helper.setText(R.id.txt_user_name, item.userViewModel.userName);
        ArticleItemTool.getDefault().configUserVIPiCon(item.userViewModel.userType, helper.getView(R.id.img_vip));
        helper.setText(R.id.txt_comment_date, item.commentDate);
        helper.setText(R.id.txt_comment_content, item.commentContent);
        helper.setText(R.id.txt_praise_count, (item.isLike ? "已赞" : "点赞") + item.likeCount);
        helper.getView(R.id.txt_praise_count).setOnClickListener(v -> RxBus.getDefault().post("community_article_comment_praise", item));
        helper.getConvertView().setOnClickListener(v -> RxBus.getDefault().post("community_article_comment_comment", item));
        helper.getView(R.id.img_user_avatar).setOnClickListener(v ->
                ArticleItemTool.getDefault().showUserInfoView(mContext, item.userViewModel.userId));
        helper.getView(R.id.txt_user_name).setOnClickListener(v ->
                ArticleItemTool.getDefault().showUserInfoView(mContext, item.userViewModel.userId));
    }
}
