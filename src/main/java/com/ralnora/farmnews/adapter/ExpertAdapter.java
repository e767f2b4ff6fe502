/*
 * Binds expert rows with avatar, name, description, answer count and first subject, plus an ask
 * button that opens QuestionPublishActivity for that expert. The two-argument constructor can turn
 * off the row tap that opens ExpertDetailActivity, and turning it off also hides the ask button.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.ExpertDetailActivity;
import com.ralnora.farmnews.activity.QuestionPublishActivity;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.response.AskExpertListResponseEntity;

public class ExpertAdapter extends QuickAdapter<AskExpertListResponseEntity.ContentEntity> {

    /**
     * True by default; only the two-argument constructor changes it, and a null argument there
     * would fail when unboxed in convert.
     */
    private Boolean isClickEnable = true;

    public ExpertAdapter(Context context) {
        super(context, R.layout.item_expert);
    }

    public ExpertAdapter(Context context, Boolean clickEnable) {
        super(context, R.layout.item_expert);
        isClickEnable = clickEnable;
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final AskExpertListResponseEntity.ContentEntity entity) {
        // The entity's user info, performance map and subject list are used without null checks,
        // so each must be present.
        helper.displayImage(R.id.head_img, entity.getUserInfo().getAvatarUrl());
        helper.setText(R.id.tv_user_name, entity.getExpertName());
        helper.setText(R.id.tv_user_introduction, entity.getExpertDesc());
        helper.setText(R.id.answers_num, entity.getExpertPerformanceMap().getQUESTION_QUANTITY() + "个回答");

        // With isClickEnable false the branch below hides the button again.
        if (MyApplication.getInstance().isExpert()) {
            helper.getView(R.id.ask_to_expert).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.ask_to_expert).setVisibility(View.VISIBLE);
        }
        // Only the first subject is shown, with "专家" appended; an empty list leaves the category
        // text untouched.
        if (entity.getSubjectNames().size() > 0) {
            helper.setText(R.id.tv_user_category, entity.getSubjectNames().get(0) + "专家");
        }
        helper.getView(R.id.ask_to_expert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuestionPublishActivity.startActivity(context, entity);
            }
        });
        if (isClickEnable) {
            helper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ExpertDetailActivity.class);
                    // The detail screen receives the source marker under "fromOf" and the entity
                    // itself under "item", so the entity type has to be storable in an Intent.
                    intent.putExtra("fromOf", "fromExpertAdapter");
                    intent.putExtra("item", entity);
                    context.startActivity(intent);
                }
            });
        } else {
            helper.getView(R.id.ask_to_expert).setVisibility(View.INVISIBLE);
        }
    }
}
