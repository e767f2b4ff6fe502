/*
 * Binds the user's own questions. Each row shows who the question was addressed to: an expert name
 * and first subject tag when an answer user is set, otherwise a general label. It also shows the
 * first content fragment, a compacted answer count, and an open or closed state. The close
 * button's current label decides whether a tap requests CLOSE or OPEN through
 * modifyQuestionStatus. On success the model is updated, along with the row's views if the row
 * still shows the same item. Tapping the content area stores the item on MyApplication and opens
 * AnswersListActivity with question_from set to my_question.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.AnswersListActivity;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.ContentEntity;
import com.ralnora.farmcourses.entity.request.ModifyQuestionStatusRequestEntity;
import com.ralnora.farmcourses.util.http.DataInterface;
import com.ralnora.farmcourses.util.http.HttpResponse2;

public class MyQuestionListAdapter extends QuickAdapter<ContentEntity> {
    protected DataInterface mDataInterface;

    public MyQuestionListAdapter(Context context) {
        super(context, R.layout.item_my_question);
        mDataInterface = DataInterface.getInstance();
    }

    @Override
    protected void convert(int position, final BaseAdapterHelper helper, final ContentEntity item) {
        // The tag is hidden on every bind so a recycled row never keeps a previous expert's tag.
        // It is shown again only when subject names exist.
        helper.setVisible(R.id.tv_tag, false);

        // A positive answer user id marks the question as directed at a specific expert.
        if (item.getAnswerUserId() > 0) {
            if (item.getExpertInfo() != null && item.getExpertInfo().getExpertName() != null) {
                helper.setText(R.id.tv_user_name, "@" + item.getExpertInfo().getExpertName());
            } else {
                helper.setText(R.id.tv_user_name, "");
            }

            // Only the first subject name is used, with a suffix appended to form the tag text.
            if (item.getExpertInfo() != null && item.getExpertInfo().getSubjectNames() != null && item.getExpertInfo().getSubjectNames().size() > 0) {
                helper.setText(R.id.tv_tag, item.getExpertInfo().getSubjectNames().get(0) + "专家");
                helper.setVisible(R.id.tv_tag, true);
            }
            if (item.getQuestionStatus().equals("CLOSE")) {
                helper.setText(R.id.tv_to_answer, "已关闭");
                helper.setTextColor(R.id.tv_to_answer, context.getResources().getColor(R.color.gray_9b));
                helper.setVisible(R.id.tv_to_answer, true);
            } else {
                // For directed open questions, zero answers shows the waiting label and any
                // positive count shows the completed label, both in green.
                if (item.getAnswerCount() == 0) {
                    helper.setText(R.id.tv_to_answer, "待回答");
                    helper.setTextColor(R.id.tv_to_answer, context.getResources().getColor(R.color.green));
                    helper.setVisible(R.id.tv_to_answer, true);
                } else {
                    helper.setText(R.id.tv_to_answer, "已完成");
                    helper.setTextColor(R.id.tv_to_answer, context.getResources().getColor(R.color.green));
                    helper.setVisible(R.id.tv_to_answer, true);
                }
            }
        } else {
            helper.setVisible(R.id.tv_tag, false);
            helper.setVisible(R.id.tv_to_answer, false);
            helper.setText(R.id.tv_user_name, "普通提问");
            if (item.getQuestionStatus().equals("CLOSE")) {
                helper.setText(R.id.tv_to_answer, "已关闭");
                helper.setTextColor(R.id.tv_to_answer, context.getResources().getColor(R.color.gray_9b));
                helper.setVisible(R.id.tv_to_answer, true);
            } else {
                helper.setVisible(R.id.tv_to_answer, false);
            }
        }

        helper.setText(R.id.tv_title, item.getQuestionTitle());

        // Only the first content fragment is shown, and an empty list shows blank text.
        if (item.getContentList().size() > 0) {
            helper.setText(R.id.tv_content, item.getContentList().get(0).getQuestionContent());
        } else {
            helper.setText(R.id.tv_content, "");
        }

        String view_num ;
        // Counts under 1000 show as they are. Counts up to 99,999 are truncated to whole thousands
        // with a k suffix, and anything larger is capped. For example, 999 shows "999", 1500 shows
        // "1k" (1500 / 1000 = 1 in integer division), and 150000 shows "99k".
        if (item.getAnswerCount() < 1000) {
            view_num = item.getAnswerCount()+"";
        } else if (item.getAnswerCount() < 100000) {
            view_num = item.getAnswerCount() / 1000 + "k";
        } else {
            view_num = "99k";
        }
        helper.setText(R.id.tv_num, "目前该问题已经 " + view_num + " 个回答");
        // This block runs after the status branches above. For any status other than OPEN it
        // forces the gray closed label visible and switches the button to its reopen label.
        if (item.getQuestionStatus().equals("OPEN")){
            helper.setText(R.id.tv_close, "关闭问题");
        } else {
            helper.setVisible(R.id.tv_to_answer, true);
            helper.setText(R.id.tv_close, " 开启问题");
            helper.setText(R.id.tv_to_answer, "已关闭");
            helper.setTextColor(R.id.tv_to_answer, context.getResources().getColor(R.color.gray_9b));
        }

        final TextView tv_close = (TextView) helper.getView().findViewById(R.id.tv_close);
        // The tag records which item this row currently shows. The async callback uses it to tell
        // whether the view was recycled for another item before the reply arrived.
        tv_close.setTag(item);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyQuestionStatusRequestEntity entity = new ModifyQuestionStatusRequestEntity();
                entity.setQuestionId(item.getQuestionId());
                entity.setUserId(MyApplication.getInstance().getNGUserId());
                // The direction comes from the button's current text. Only the exact close label
                // means close; any other text, including the reopen label with its leading space,
                // means reopen.
                final boolean closing = tv_close.getText().toString().equals("关闭问题");
                if (closing) {
                    entity.setQuestionStatus("CLOSE");
                } else {
                    entity.setQuestionStatus("OPEN");
                }
                mDataInterface.modifyQuestionStatus(context, entity, new HttpResponse2(String.class) {
                    @Override
                    public void onSuccess(Object bean) {
                        if (bean instanceof String) {
                            // If the row now shows another item, only the captured model is
                            // updated and the views are left alone; the new status shows on that
                            // item's next bind.
                            if (tv_close.getTag() != item) {
                                item.setQuestionStatus(closing ? "CLOSE" : "OPEN");
                            } else if (closing) {
                                helper.setVisible(R.id.tv_to_answer, true);
                                helper.setText(R.id.tv_to_answer, "已关闭");
                                helper.setTextColor(R.id.tv_to_answer, context.getResources().getColor(R.color.gray_9b));
                                tv_close.setText("开启问题");
                                item.setQuestionStatus("CLOSE");
                            } else {
                                helper.setVisible(R.id.tv_to_answer, false);
                                tv_close.setText("关闭问题");
                                item.setQuestionStatus("OPEN");
                            }
                        }
                    }

                    // Failures are ignored, so the label and the model keep their previous state.
                    @Override
                    public void onFailure(int statusCode, String errorMsg) {

                    }
                });
            }
        });

        LinearLayout ll_content = (LinearLayout) helper.getView().findViewById(R.id.ll_content);
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().setContentEntity(item);
                Intent intent = new Intent(context, AnswersListActivity.class);
                intent.putExtra("question_from", "my_question");
                context.startActivity(intent);
            }
        });
    }
}
