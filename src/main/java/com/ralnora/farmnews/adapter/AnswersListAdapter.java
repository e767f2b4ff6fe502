/*
 * Binds answer rows with like count, avatar, author name and a shortened answer text, and a tap
 * hands the answer to the question detail screen through the MyApplication instance. The click
 * handler reads expertInfo and page when the tap happens, so values set later through
 * setExpertInfo and setPage still apply to rows already shown.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.QuestionDetailActivity;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.AnswerInfo;
import com.ralnora.farmnews.entity.entity.ExpertInfo;

public class AnswersListAdapter extends QuickAdapter<AnswerInfo> {

    /**
     * When set, its expert name replaces the nickname on rows written by that expert, and it is
     * attached to any answer that is tapped.
     */
    ExpertInfo expertInfo;
    public int page;
    public Boolean displayAll;

    public AnswersListAdapter(Context context) {
        super(context, R.layout.item_answers_list);
    }

    public void displayAll(Boolean displayAll) {
        this.displayAll = displayAll;
    }
    public void setPage(int page){
        this.page=page;
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final AnswerInfo info) {

        if (info != null) {
            helper.getView().setBackgroundResource(R.drawable.white_gray_click);
            helper.setText(R.id.tv_count, String.valueOf(info.getClickLikeCount()));
            // The avatar loads only when the URL is non-empty. Otherwise the image view is
            // cleared.
            ImageView HeadView = (ImageView) helper.getView().findViewById(R.id.iv_portrait);
            if (info.getUserInfo() != null && !TextUtils.isEmpty(info.getUserInfo().getAvatarUrl())) {
                Glide.with(context).load(info.getUserInfo().getAvatarUrl()).into(HeadView);
            } else {
                Glide.with(context).load((String) null).into(HeadView);
            }
            // The expert name is used only if the ids match and the name is non-null; otherwise
            // the nickname is used, and with no user info the name view keeps whatever it showed
            // before.
            if (expertInfo != null && expertInfo.getUserId() == info.getUserId() && expertInfo.getExpertName() != null) {
                helper.setText(R.id.tv_user_name, expertInfo.getExpertName());
            } else if (info.getUserInfo() != null) {
                helper.setText(R.id.tv_user_name, info.getUserInfo().getNickName());
            }
            String showContent = "";
            if (info.getAnswerContent() != null) {
                showContent = info.getAnswerContent();
            }
            // Content longer than 40 characters is cut to its first 40 plus "...", so a
            // 50-character answer shows as 43 characters.
            if (showContent.length() > 40) {
                showContent = showContent.substring(0, 40) + "...";
            }
            helper.setText(R.id.tv_content, showContent);
            helper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    info.setExpertInfo(expertInfo);
                    // The intent below carries no extras; the answer, with the expert attached,
                    // and the page number reach the detail screen only through these
                    // application-wide setters.
                    MyApplication.getInstance().setAnswerInfo(info);
                    MyApplication.getInstance().setAnswerPage(page);
                    Intent intent = new Intent(context, QuestionDetailActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }
    public void setExpertInfo(ExpertInfo expertInfo) {
        this.expertInfo = expertInfo;
    }
}
