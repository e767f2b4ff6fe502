/*
 * Lists the current user's own questions. Each row shows who was asked, a status label, the title,
 * the first content segment and an abbreviated answer count. The close/open text view holds the
 * state: its text decides whether a tap sends CLOSE or OPEN through modifyQuestionStatus. A
 * successful reply flips that text, the status label and the entity's status in place, without
 * reloading the list. Tapping the content area stores the question in MyApplication and opens
 * AnswersListActivity with question_from "my_question".
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.AnswersListActivity;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.ContentEntity;
import com.ralnora.farmnews.entity.request.ModifyQuestionStatusRequestEntity;
import com.ralnora.farmnews.util.http.DataInterface;
import com.ralnora.farmnews.util.http.HttpResponse2;

public class MyQuestionListAdapter extends QuickAdapter<ContentEntity> {
    /**
     * Obtained once in the constructor and shared by every row's close/open request.
     */
    protected DataInterface mDataInterface;

    public MyQuestionListAdapter(Context context) {
        super(context, R.layout.item_my_question);
        mDataInterface = DataInterface.getInstance();
    }

    @Override
    protected void convert(int position, final BaseAdapterHelper helper, final ContentEntity entity) {
        // The tag is hidden first and shown only when the expert has at least one subject name.
        helper.setVisible(R.id.tv_tag, false);
        // A positive answerUserId marks a question directed to an expert.
        if (entity.getAnswerUserId() > 0) {
            // If the expert info or name is missing, tv_user_name is not set during this bind.
            if (entity.getExpertInfo() != null && entity.getExpertInfo().getExpertName() != null) {
                helper.setText(R.id.tv_user_name, "@" + entity.getExpertInfo().getExpertName());
            }
            if (entity.getExpertInfo() != null) {
                if (entity.getExpertInfo().getSubjectNames() != null && entity.getExpertInfo().getSubjectNames().size() > 0) {
                    helper.setText(R.id.tv_tag, entity.getExpertInfo().getSubjectNames().get(0) + "专家");
                    helper.setVisible(R.id.tv_tag, true);
                }
            }
            // The label is chosen in priority order: CLOSE gives grey "已关闭", zero answers gives
            // green "待回答", and anything else gives green "已完成".
            if (entity.getQuestionStatus().equals("CLOSE")) {
                helper.setText(R.id.tv_to_answer, "已关闭");
                helper.setTextColor(R.id.tv_to_answer, context.getResources().getColor(R.color.gray_9b));
                helper.setVisible(R.id.tv_to_answer, true);
            } else if (entity.getAnswerCount() == 0) {
                helper.setText(R.id.tv_to_answer, "待回答");
                helper.setTextColor(R.id.tv_to_answer, context.getResources().getColor(R.color.green));
                helper.setVisible(R.id.tv_to_answer, true);
            } else {
                helper.setText(R.id.tv_to_answer, "已完成");
                helper.setTextColor(R.id.tv_to_answer, context.getResources().getColor(R.color.green));
                helper.setVisible(R.id.tv_to_answer, true);
            }
        } else {
            // For questions not directed to an expert, the label appears only when the question is
            // closed.
            helper.setVisible(R.id.tv_tag, false);
            helper.setVisible(R.id.tv_to_answer, false);
            helper.setText(R.id.tv_user_name, "普通提问");
            if (entity.getQuestionStatus().equals("CLOSE")) {
                helper.setText(R.id.tv_to_answer, "已关闭");
                helper.setTextColor(R.id.tv_to_answer, context.getResources().getColor(R.color.gray_9b));
                helper.setVisible(R.id.tv_to_answer, true);
            } else {
                helper.setVisible(R.id.tv_to_answer, false);
            }
        }
        helper.setText(R.id.tv_title, entity.getQuestionTitle());
        // Only the first content segment is shown. If the list is empty, tv_content is not set
        // during this bind.
        if (entity.getContentList().size() > 0) {
            helper.setText(R.id.tv_content, entity.getContentList().get(0).getQuestionContent());
        }

        String answerNum;
        // Counts under 1000 are shown as they are. Counts from 1000 to 99999 are shown as whole
        // thousands by integer division, so 2500 gives "2k" and 99999 gives "99k". Counts of
        // 100000 and above are capped at "99k".
        if (entity.getAnswerCount() < 1000) {
            answerNum = entity.getAnswerCount() + "";
        } else if (entity.getAnswerCount() < 100000) {
            answerNum = entity.getAnswerCount() / 1000 + "k";
        } else {
            answerNum = "99k";
        }
        helper.setText(R.id.tv_num, "目前该问题已经 " + answerNum + " 个回答");

        // Any status other than "OPEN" is shown as closed. The button reads " 开启问题" with a leading
        // space, and the label is forced to grey "已关闭", overriding the branch above.
        if (entity.getQuestionStatus().equals("OPEN")) {
            helper.setText(R.id.tv_close, "关闭问题");
        } else {
            helper.setVisible(R.id.tv_to_answer, true);
            helper.setText(R.id.tv_close, " 开启问题");
            helper.setText(R.id.tv_to_answer, "已关闭");
            helper.setTextColor(R.id.tv_to_answer, context.getResources().getColor(R.color.gray_9b));
        }

        final TextView closeView = (TextView) helper.getView().findViewById(R.id.tv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyQuestionStatusRequestEntity requestEntity = new ModifyQuestionStatusRequestEntity();
                requestEntity.setQuestionId(entity.getQuestionId());
                requestEntity.setUserId(MyApplication.getInstance().getUserId());
                // The request direction comes from the button's current text. Only the exact text
                // "关闭问题" sends CLOSE; every other text, including " 开启问题", sends OPEN.
                if (closeView.getText().toString().equals("关闭问题")) {
                    requestEntity.setQuestionStatus("CLOSE");
                } else {
                    requestEntity.setQuestionStatus("OPEN");
                }
                // The reply is expected as a String. When it arrives, the button text is read
                // again, and its value at that moment decides which way the row flips.
                mDataInterface.modifyQuestionStatus(context, requestEntity, new HttpResponse2(String.class) {
                    @Override
                    public void onSuccess(Object response) {
                        if (response instanceof String) {
                            if (closeView.getText().toString().equals("关闭问题")) {
                                helper.setVisible(R.id.tv_to_answer, true);
                                helper.setText(R.id.tv_to_answer, "已关闭");
                                helper.setTextColor(R.id.tv_to_answer, context.getResources().getColor(R.color.gray_9b));
                                // Updating the entity as well as the views keeps a later rebind
                                // showing the same state.
                                closeView.setText("开启问题");
                                entity.setQuestionStatus("CLOSE");
                            } else {
                                helper.setVisible(R.id.tv_to_answer, false);
                                closeView.setText("关闭问题");
                                entity.setQuestionStatus("OPEN");
                            }
                        }
                    }

                    // On failure nothing is changed, so the row keeps its previous state.
                    @Override
                    public void onFailure(int code, String errMsg) {

                    }
                });
            }
        });

        // The ll_content area is the click target for opening answers. The entity stored in
        // MyApplication is the same object that the status toggle updates.
        LinearLayout layout = (LinearLayout) helper.getView().findViewById(R.id.ll_content);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().setContentEntity(entity);
                Intent intent = new Intent(context, AnswersListActivity.class);
                intent.putExtra("question_from", "my_question");
                context.startActivity(intent);
            }
        });
    }
}
