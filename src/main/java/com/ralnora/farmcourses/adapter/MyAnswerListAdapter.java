/*
 * Binds the answer-list rows, each a ContentEntity question. A row is directed when its answer
 * user id equals the logged-in NG user id; it shows a directed label and an answered state. Other
 * rows show a general label, and closed questions show a gray closed state either way. Tapping the
 * answer button opens AnswerActivity for the question. Tapping the row stores the item on
 * MyApplication and opens AnswersListActivity with question_from set to my_answer.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.AnswerActivity;
import com.ralnora.farmcourses.activity.AnswersListActivity;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.ContentEntity;
import com.ralnora.farmcourses.util.http.DataInterface;

public class MyAnswerListAdapter extends QuickAdapter<ContentEntity> {

    protected DataInterface mDataInterface;

    public MyAnswerListAdapter(Context context) {
        super(context, R.layout.item_my_answer);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final ContentEntity item) {
        // The answer button is hidden first on every bind because rows are recycled. It becomes
        // visible only for an open question directed at this user whose answer list is null.
        helper.setVisible(R.id.answer_question, false);
        if (MyApplication.getInstance().getNGUserId() == item.getAnswerUserId()) {
            helper.setText(R.id.type_name, "@ 我");
            if (item.getQuestionStatus().equals("CLOSE")) {
                helper.setTextColor(R.id.answer_type, context.getResources().getColor(R.color.gray_9b));
                helper.setText(R.id.answer_type, "已关闭");
            } else {
                // With a non-null answer list, getAnswer picks the answered or unanswered label.
                // Both states use green; only the label differs.
                if (item.getAnswerList() != null) {
                    if (item.getAnswer()) {
                        helper.setTextColor(R.id.answer_type, context.getResources().getColor(R.color.green));
                        helper.setText(R.id.answer_type, "已回答");
                    } else {
                        helper.setTextColor(R.id.answer_type, context.getResources().getColor(R.color.green));
                        helper.setText(R.id.answer_type, "未回答");
                    }
                } else {
                    helper.setTextColor(R.id.answer_type, context.getResources().getColor(R.color.green));
                    helper.setText(R.id.answer_type, "未回答");
                    helper.setVisible(R.id.answer_question,true);
                }
            }
        } else {
            helper.setText(R.id.type_name, "普通回答");
            if (item.getQuestionStatus().equals("CLOSE")) {
                helper.setTextColor(R.id.answer_type, context.getResources().getColor(R.color.gray_9b));
                helper.setText(R.id.answer_type, "已关闭");
            } else {
                // Open questions not directed at this user show an empty status rather than an
                // answered state.
                helper.setText(R.id.answer_type, "");
            }
        }
        helper.setText(R.id.question_title, item.getQuestionTitle());
        StringBuilder content = new StringBuilder();
        // All content fragments are joined in order with no separator; for example, fragments "A"
        // and "B" show as "AB".
        for (ContentEntity.ContentListEntity entity : item.getContentList()) {
            content.append(entity.getQuestionContent());
        }
        helper.setText(R.id.question_content, content.toString());
        // The {0} placeholder is replaced with the answer count, so a count of 3 puts that number
        // into the sentence.
        helper.setText(R.id.answer_count, "目前该问题有  {0}  个回答".replace("{0}", item.getAnswerCount() + ""));
        helper.getView(R.id.answer_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnswerActivity.startActivity(context, item.getQuestionId());
            }
        });
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().setContentEntity(item);
                Intent intent = new Intent(context, AnswersListActivity.class);
                intent.putExtra("question_from", "my_answer");
                context.startActivity(intent);
            }
        });
    }
}
