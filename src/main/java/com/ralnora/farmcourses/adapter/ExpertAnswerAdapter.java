/*
 * Binds each question row of an expert's answer list and fills it through two asynchronous
 * requests: one fetches the asker's member info to show a name, the other fetches the first answer
 * by the user set through setAnswerUserId. Rows are recycled, so each request's callback writes
 * only if the row's view tag for that field still points at the same item. The answer that arrives
 * is kept per row. When the row is tapped, that answer and the question are handed through
 * MyApplication to QuestionDetailActivity. setAnswerUserId must be called before rows are bound,
 * since convert reads the field on every bind.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.QuestionDetailActivity;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.AnswerInfo;
import com.ralnora.farmcourses.entity.entity.ContentEntity;
import com.ralnora.farmcourses.entity.entity.UserInfoQueryResponse;
import com.ralnora.farmcourses.entity.request.AnswersListRequestEntity;
import com.ralnora.farmcourses.entity.request.MemberInfoQueryRequestEntity;
import com.ralnora.farmcourses.entity.response.Answers2ListResponseEntity;
import com.ralnora.farmcourses.util.http.DataInterface;
import com.ralnora.farmcourses.util.http.HttpResponse;
import com.ralnora.farmcourses.util.http.HttpResponse2;

public class ExpertAnswerAdapter extends QuickAdapter<ContentEntity> {
    private Context mContext;
    /**
     * Read on each bind as the answer filter; it stays 0 until setAnswerUserId is called.
     */
    private int answerUserId;

    public ExpertAnswerAdapter(Context context) {
        super(context, R.layout.item_list_expert_answer);
        this.mContext = context;
    }

    public void setAnswerUserId(int answerUserId) {
        this.answerUserId = answerUserId;
    }

    @Override
    protected void convert(int position, final BaseAdapterHelper helper, final ContentEntity item) {
        helper.getView().setBackgroundResource(R.drawable.white_gray_click);
        // 查询提问者信息
        MemberInfoQueryRequestEntity memberInfoQueryRequestEntity = new MemberInfoQueryRequestEntity();
        memberInfoQueryRequestEntity.setUserFrom(1);
        memberInfoQueryRequestEntity.setStoreId(22);
        memberInfoQueryRequestEntity.setUserId(item.getQuestionUserId());
        // Cleared first so a recycled row does not keep showing the previous asker while the
        // request is pending.
        helper.setText(R.id.txt_asker, "");
        // The item stored under this key is compared by reference in onSuccess, so a reply that
        // arrives after the row was rebound to another question is dropped.
        helper.getView().setTag(R.id.txt_asker, item);
        // 查询回答的提问者名字
        DataInterface.getInstance().memberInfoQuery(mContext, memberInfoQueryRequestEntity, new HttpResponse(UserInfoQueryResponse.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof UserInfoQueryResponse && helper.getView().getTag(R.id.txt_asker) == item) {
                    UserInfoQueryResponse response = (UserInfoQueryResponse) bean;
                    String name;
                    // An empty user name falls back to a masked login phone: for 12345678901 the
                    // code takes chars 0 to 2 "123", then chars[4] "5", then "****", then chars 8
                    // to 10 "901", giving 1235****901; a phone shorter than 11 characters gives
                    // "****".
                    if (response.getUserInfoBean().getUserName().equals("")) {
                        char[] chars = response.getUserRegBean().getUserLoginPhone().toCharArray();
                        if (chars.length >= 11) {
                            name = chars[0] + "" + chars[1] + "" + chars[2] + "" + chars[4] + "****" + chars[8] + chars[9] + chars[10];
                        } else {
                            name = "****";
                        }
                    } else {
                        name = response.getUserInfoBean().getUserName();
                    }
                    helper.setText(R.id.txt_asker, name);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });

        // 查询回答内容
        // The row shows only its own question's answer: a reused row is cleared, and an answer
        // returning after the row was bound to another question is dropped.
        helper.setText(R.id.txt_answer_content, "");
        helper.getView().setTag(R.id.txt_answer_content, item);
        final AnswersListRequestEntity answerEntity = new AnswersListRequestEntity();
        answerEntity.setPageNum(1);
        // Page 1 with size 1, so at most one answer is fetched per row.
        answerEntity.setPageSize(1);
        answerEntity.setQuestionId(item.getQuestionId());
        answerEntity.setAnswerUserId(answerUserId);
        answerEntity.setAnswerStatus("RELEASE OR ISSUE");
        // One-element array so the callback can store the answer for the click listener below; it
        // stays null until an answer with content arrives for this row.
        final AnswerInfo[] answerInfo = new AnswerInfo[1];
        DataInterface.getInstance().answersListsQuery(mContext, answerEntity, new HttpResponse2(Answers2ListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof Answers2ListResponseEntity) {
                    if (((Answers2ListResponseEntity) bean).getContent().size() > 0 && ((Answers2ListResponseEntity) bean).getContent().get(0).getAnswerContent() != null
                            && helper.getView().getTag(R.id.txt_answer_content) == item) {
                        answerInfo[0] = ((Answers2ListResponseEntity) bean).getContent().get(0);
                        helper.setText(R.id.txt_answer_content, answerInfo[0].getAnswerContent());
                    } else {
                        // Reached when the list is empty, the first answer has no content, or the
                        // row has been rebound; only the request is logged and the row keeps its
                        // blank answer text.
                        Log.e("11111", answerEntity.toString());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });

        helper.setText(R.id.txt_question_titile, item.getQuestionTitle());
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until this row's answer has loaded.
                if (answerInfo[0] != null) {
                    // The detail screen receives the answer and the question through the
                    // application singleton rather than through intent extras.
                    MyApplication.getInstance().setAnswerInfo(answerInfo[0]);
                    MyApplication.getInstance().setContentEntity(item);
                    Intent intent = new Intent(context, QuestionDetailActivity.class);
                    context.startActivity(intent);
                }
            }
        });


    }
}
