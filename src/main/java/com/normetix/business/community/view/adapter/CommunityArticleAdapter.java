/*
 * Fills one item_community_article row from a post's view model. Each bind sets every view,
 * including the title's visibility, so a recycled row never keeps values from the post it showed
 * before.
 */
package com.normetix.business.community.view.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.business.R;
import com.normetix.business.community.model.CommunityArticleItemViewModel;
import com.normetix.business.community.tool.ArticleItemTool;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;

/**
 * A post row: author (with the VIP mark), date, title (hidden when there is none), content and
 * the comment and like counts.
 */
public class CommunityArticleAdapter extends BaseQuickAdapter<CommunityArticleItemViewModel, RecyclerViewBaseViewHolder> {
    public CommunityArticleAdapter() {
        super(R.layout.item_community_article);
    }

    @Override
    protected void convert(RecyclerViewBaseViewHolder helper, CommunityArticleItemViewModel item) {
        helper.setText(R.id.txt_user_name, item.userViewModel.userName);
        ArticleItemTool.getDefault().configUserVIPiCon(item.userViewModel.userType, helper.getView(R.id.img_vip));
        helper.setText(R.id.txt_article_pubtime, item.publishDate);
        // Visibility is set again on each bind, so a recycled row that had a title hides it when
        // this post's title is null or empty; the text below is still set either way.
        helper.setVisible(R.id.txt_article_title, !TextUtils.isEmpty(item.articleTitle));
        helper.setText(R.id.txt_article_title, item.articleTitle);
        helper.setText(R.id.txt_article_content, item.articleContent);
        // The counts are joined to their labels with no space: a post with 3 comments and 12 likes
        // reads "评论3" and "点赞12".
        helper.setText(R.id.txt_comment_count, "评论" + item.communityViewModel.commentCount);
        helper.setText(R.id.txt_praise_count, "点赞" + item.communityViewModel.likeCount);
    }
}
