/*
 * Shows the user's message list. Each entry's messageContent is JSON parsed into a
 * TransmittedMessage, whose description is placed inside a coloured HTML sentence about a followed
 * question. Tapping a row marks it read locally and on the server, then queries the question whose
 * id is held in messageData. If that query returns a question, it is stored in MyApplication and
 * AnswersListActivity is opened. If parsing fails, the raw content is shown and the row has no
 * click action.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.AnswersListActivity;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.TransmittedMessage;
import com.ralnora.farmnews.entity.request.AskQuestionQueryRequestEntity;
import com.ralnora.farmnews.entity.response.AskQuestionQueryResponseEntity;
import com.ralnora.farmnews.entity.response.UserMessageListResponseEntity;
import com.ralnora.farmnews.util.http.DataInterface;
import com.ralnora.farmnews.util.http.HttpResponse2;

public class MessageListAdapter extends QuickAdapter<UserMessageListResponseEntity.ContentEntity> {
    public MessageListAdapter(Context context) {
        super(context, R.layout.item_message);
    }

    @Override
    protected void convert(final int position, BaseAdapterHelper helper, final UserMessageListResponseEntity.ContentEntity entity) {
        helper.setText(R.id.tv_time, entity.getCreateTime());
        try {
            // Parsing happens inside the try, so malformed JSON falls through to the raw-text
            // fallback in the catch.
            final TransmittedMessage message = new Gson().fromJson(entity.getMessageContent(), TransmittedMessage.class);
            TextView tv_message = (TextView) helper.getView().findViewById(R.id.tv_message);
            // Read status 2 greys the surrounding text with #999999 instead of #535353, while the
            // description stays #FF7B50 in both cases.
            if(entity.getReadStatus()==2){
                tv_message.setText(Html.fromHtml("<font color='#999999'>您关注的问题\"</font>" +
                        "<font color='#FF7B50'>"+message.getMessageDescription()+"</font>" +
                        "<font color='#999999'>\"有新的回答</font>"));
            }else{
                tv_message.setText(Html.fromHtml("<font color='#535353'>您关注的问题\"</font>" +
                        "<font color='#FF7B50'>"+message.getMessageDescription()+"</font>" +
                        "<font color='#535353'>\"有新的回答</font>"));
            }
            helper.getView().setOnClickListener(new View.OnClickListener() {//点击某条消息
                @Override
                public void onClick(View v) {
                    //点击之后当前item值变化，同时变化已读和未读状态，同时调用新的接口，传递messageId
                    getItem(position).setReadStatus(2);
                    // The server is told about the read state by message id, while the local item
                    // is changed directly. The click does not wait for the server, so the row
                    // counts as read even if that call fails.
                    DataInterface.getInstance().userMessageReadStatusUpdate(context,entity.getMessageId());
                    // Rebinding redraws this row with the read-status-2 colours.
                    notifyDataSetChanged();


                    //跳转界面
                    //根据 messageData 查询问题，并且进入回答列表
                    AskQuestionQueryRequestEntity requestEntity = new AskQuestionQueryRequestEntity();
                    // messageData must hold a decimal integer question id. This code runs at click
                    // time, so the try/catch in convert does not cover it.
                    requestEntity.setQuestionId(Integer.valueOf(message.getMessageData()));
                    DataInterface.getInstance().askQuestionQuery(context, requestEntity, new HttpResponse2(AskQuestionQueryResponseEntity.class) {
                        @Override
                        public void onSuccess(Object response) {
                            // Only a response of the expected type holding at least one question
                            // opens the answer list. The first question is stored in MyApplication
                            // before the activity starts. The local entity here shadows the row's
                            // entity.
                            if (response instanceof AskQuestionQueryResponseEntity) {
                                AskQuestionQueryResponseEntity entity = (AskQuestionQueryResponseEntity) response;
                                if (entity.getContent() != null && entity.getContent().size() > 0) {
                                    MyApplication.getInstance().setContentEntity(entity.getContent().get(0));
                                    context.startActivity(new Intent(context, AnswersListActivity.class));
                                }
                            }
                        }

                        // Failures are ignored, and the row stays marked read.
                        @Override
                        public void onFailure(int code, String errMsg) {
                        }
                    });


                }
            });

        } catch (Exception e) {
            // If parsing or display throws, the raw content is shown instead and any earlier click
            // listener is cleared.
            helper.setText(R.id.tv_message, entity.getMessageContent());
            helper.getView().setOnClickListener(null);
        }
    }
}
