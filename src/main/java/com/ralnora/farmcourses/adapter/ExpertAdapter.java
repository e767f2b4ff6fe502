/*
 * List of experts showing avatar, name, description, answer count and first subject. Each row has
 * an ask button that opens QuestionPublishActivity for that expert. isClickEnable, fixed at
 * construction, decides whether tapping the whole row opens ExpertDetailActivity.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.ExpertDetailActivity;
import com.ralnora.farmcourses.activity.QuestionPublishActivity;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.response.AskExpertListResponseEntity;

/**
 * 专家列表 adapter
 */

public class ExpertAdapter extends QuickAdapter<AskExpertListResponseEntity.ContentEntity> {
    /**
     * True unless the two-argument constructor is given false; when false, rows get no tap handler
     * here and the ask button is hidden.
     */
    private Boolean isClickEnable = true;

    public ExpertAdapter(Context context) {
        super(context, R.layout.item_expert);
    }

    public ExpertAdapter(Context context, Boolean isClickEnable) {
        super(context, R.layout.item_expert);
        this.isClickEnable = isClickEnable;
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final AskExpertListResponseEntity.ContentEntity item) {
        // getUserInfo and getExpertPerformanceMap are read without null checks, so each entry must
        // carry both.
        helper.displayImage(R.id.head_img, item.getUserInfo().getAvatarUrl());
        helper.setText(R.id.tv_user_name, item.getExpertName());
        helper.setText(R.id.tv_user_introduction, item.getExpertDesc());
        helper.setText(R.id.answers_num, item.getExpertPerformanceMap().getQUESTION_QUANTITY() + "个回答");

        // With isClickEnable false the branch below hides the button again.
        if (MyApplication.getInstance().isExpert())
            helper.getView(R.id.ask_to_expert).setVisibility(View.INVISIBLE);
        else
            helper.getView(R.id.ask_to_expert).setVisibility(View.VISIBLE);

        // Only the first subject is shown; with no subjects the category text is cleared.
        if (item.getSubjectNames().size() > 0)
            helper.setText(R.id.tv_user_category, item.getSubjectNames().get(0) + "专家");
        else
            helper.setText(R.id.tv_user_category, "");
        // INVISIBLE keeps the button's space in the row, so the layout does not shift when it is
        // hidden.
        helper.getView(R.id.ask_to_expert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuestionPublishActivity.startActivity(context, item);
            }
        });
        if (isClickEnable) {
            helper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ExpertDetailActivity.class);
                    intent.putExtra("fromOf", "fromExpertAdapter");
                    // Passing the whole entry as an extra requires ContentEntity to be
                    // Serializable or Parcelable; the fromOf value tells ExpertDetailActivity
                    // where it was opened from.
                    intent.putExtra("item", item);
                    context.startActivity(intent);
                }
            });

        } else {
            helper.getView(R.id.ask_to_expert).setVisibility(View.INVISIBLE);
        }
    }
}
