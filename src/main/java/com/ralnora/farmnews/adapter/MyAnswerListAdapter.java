/*
 * Lists the questions in the user's answer history. Each row shows whether the question was
 * addressed to the current user (answerUserId equals the user id) and, if so, its answer state,
 * along with the title, the joined content and the answer count. Tapping a row stores the question
 * in MyApplication and opens AnswersListActivity with question_from "my_answer". The answer button
 * opens AnswerActivity for the question.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.AnswerActivity;
import com.ralnora.farmnews.activity.AnswersListActivity;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.ContentEntity;
import com.ralnora.farmnews.util.http.DataInterface;

public class MyAnswerListAdapter extends QuickAdapter<ContentEntity> {
    protected DataInterface mDataInterface;

    public MyAnswerListAdapter(Context context) {
        super(context, R.layout.item_my_answer);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final ContentEntity entity) {
        // The answer button is hidden first and shown again only for an open, directed question
        // with no answer list.
        helper.setVisible(R.id.answer_question, false);
        if (MyApplication.getInstance().getUserId() == entity.getAnswerUserId()) {
            helper.setText(R.id.type_name, "@ 我");
            // A closed status takes priority over any answer state. getQuestionStatus must not be
            // null here.
            if (entity.getQuestionStatus().equals("CLOSE")) {
                helper.setTextColor(R.id.answer_type, context.getResources().getColor(R.color.gray_9b));
                helper.setText(R.id.answer_type, "已关闭");
            } else if (entity.getAnswerList() != null) {
                if (entity.getAnswer()) {
                    helper.setTextColor(R.id.answer_type, context.getResources().getColor(R.color.green));
                    helper.setText(R.id.answer_type, "已回答");
                } else {
                    helper.setTextColor(R.id.answer_type, context.getResources().getColor(R.color.green));
                    helper.setText(R.id.answer_type, "未回答");
                }
            } else {
                helper.setTextColor(R.id.answer_type, context.getResources().getColor(R.color.green));
                helper.setText(R.id.answer_type, "未回答");
                helper.setVisible(R.id.answer_question, true);
            }
        } else {
            // Questions not addressed to the user show "普通回答", and their status text is empty
            // unless the question is closed.
            helper.setText(R.id.type_name, "普通回答");
            if (entity.getQuestionStatus().equals("CLOSE")) {
                helper.setTextColor(R.id.answer_type, context.getResources().getColor(R.color.gray_9b));
                helper.setText(R.id.answer_type, "已关闭");
            } else {
                helper.setText(R.id.answer_type, "");
            }

        }
        helper.setText(R.id.question_title, entity.getQuestionTitle());
        StringBuilder sb = new StringBuilder();
        // All content segments are concatenated with no separator. getContentList must not return
        // null.
        for (ContentEntity.ContentListEntity ent : entity.getContentList()) {
            sb.append(ent.getQuestionContent());
        }
        helper.setText(R.id.question_content, sb.toString());
        // The count fills the {0} placeholder, so 3 answers gives "目前该问题有  3  个回答".
        helper.setText(R.id.answer_count, "目前该问题有  {0}  个回答".replace("{0}", "" + entity.getAnswerCount()));
        // The listener is attached on every bind, but it can only be tapped while the button is
        // visible.
        helper.getView(R.id.answer_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnswerActivity.startActivity(context, entity.getQuestionId());
            }
        });
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().setContentEntity(entity);
                Intent intent = new Intent(context, AnswersListActivity.class);
                intent.putExtra("question_from", "my_answer");
                context.startActivity(intent);
            }
        });
    }
}
