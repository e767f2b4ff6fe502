/*
 * Binds each user message row by parsing its JSON message content into a TransmittedMessage and
 * choosing the text and click target from its message action. The row text depends on both the
 * action and the item's read status, where 1 is treated as unread and gets orange highlighting. A
 * tap sets the read status to 2 locally, reports it through DataInterface and redraws the list. It
 * then opens the web page, question, or application screen that matches the action. If parsing or
 * binding throws, the row falls back to showing the raw message content with no title and no click
 * handler.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.AnswersListActivity;
import com.ralnora.farmcourses.activity.ViewWebPage;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.ContentEntity;
import com.ralnora.farmcourses.entity.entity.TransmittedMessage;
import com.ralnora.farmcourses.entity.request.AskQuestionQueryRequestEntity;
import com.ralnora.farmcourses.entity.response.AskQuestionQueryResponseEntity;
import com.ralnora.farmcourses.entity.response.UserMessageListResponseEntity;
import com.ralnora.farmcourses.profarmer.view.ApplyEntryActivity;
import com.ralnora.farmcourses.util.http.DataInterface;
import com.ralnora.farmcourses.util.http.HttpResponse2;

public class MessageListAdapter extends QuickAdapter<UserMessageListResponseEntity.ContentEntity> {

  public MessageListAdapter(Context context) {
    super(context, R.layout.item_message);
  }

  @Override
  protected void convert(final int position, BaseAdapterHelper helper, final UserMessageListResponseEntity.ContentEntity item) {
    // The time is set before the try block, so it still shows when the message content cannot be
    // parsed.
    helper.setText(R.id.tv_time, item.getCreateTime());
    Gson gson = new Gson();
    try {

      // A fresh Gson is created per row. If the message content is not valid JSON for
      // TransmittedMessage, fromJson throws and control jumps to the fallback in the catch block.
      final TransmittedMessage transmittedMessage = gson.fromJson(item.getMessageContent(), TransmittedMessage.class);
      TextView tv_message = (TextView) helper.getView().findViewById(R.id.tv_message);
      TextView tv_message_title = (TextView) helper.getView().findViewById(R.id.tv_title);
      // Each branch only sets the message text. An action other than the four matched here sets no
      // message text for the row.
      if (transmittedMessage.getMessageAction().equals("OPEN_URL")) {// 公告消息
        if (item.getReadStatus() == 1) {// 未读消息
          // Unread announcements wrap the description in an orange font tag, which Html.fromHtml
          // turns into a colored span.
          String messageNotRead =
            "<font color='#FF7B50'>" + transmittedMessage.getMessageDescription() + "</font>";
          tv_message.setText(Html.fromHtml(messageNotRead));
        } else {
          // Read announcements keep the description unstyled, but it still goes through
          // Html.fromHtml, so any markup it carries is rendered.
          String messageNotRead = transmittedMessage.getMessageDescription();
          tv_message.setText(Html.fromHtml(messageNotRead));
        }
      } else if (transmittedMessage.getMessageAction().equals("OPEN_QUESTION")) {// 关注的问题
        if (item.getReadStatus() == 1) {//未读消息

          // Unread follow notices show the fixed wording around the question in gray and highlight
          // the question description in orange.
          String messageNotRead =
            "<font color='#999999'>您关注的问题\"</font><font color='#FF7B50'>" + transmittedMessage.getMessageDescription() + "</font><font color='#999999'>\"有新的回答</font>";
          tv_message.setText(Html.fromHtml(messageNotRead));
        } else {
          String messageNotRead = "您关注的问题" + transmittedMessage.getMessageDescription() + "有新的回答";
          tv_message.setText(Html.fromHtml(messageNotRead));
        }
      } else if (transmittedMessage.getMessageAction().equals("REJECT")) {// 审核拒绝
        // Review results render their description as HTML with no read-status styling.
        tv_message.setText(Html.fromHtml(transmittedMessage.getMessageDescription()));
      } else if (transmittedMessage.getMessageAction().equals("APPROVE")) {// 审核通过
        tv_message.setText(Html.fromHtml(transmittedMessage.getMessageDescription()));
      }
      tv_message_title.setText(transmittedMessage.getMessageTitle());
      // The listener captures position, item and the parsed message, so it is reassigned on every
      // bind to match the row's current data.
      helper.getView().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The item is marked read locally and notifyDataSetChanged is called, so the row redraws
          // without highlighting before any server reply. The update call passes no callback.
          getItem(position).setReadStatus(2);
          DataInterface.getInstance().userMessageReadStatusUpdate(context, item.getMessageId());
          notifyDataSetChanged();


          if (transmittedMessage.getMessageAction().equals("OPEN_URL")) {// 网页

            Intent intent = ViewWebPage.actionView(context, "", transmittedMessage.getMessageData());
            context.startActivity(intent);
          } else if (transmittedMessage.getMessageAction().equals("OPEN_QUESTION")) {// 问题列表

            AskQuestionQueryRequestEntity entity = new AskQuestionQueryRequestEntity();
            // For OPEN_QUESTION the message data carries the question id as a decimal string,
            // which is parsed with Integer.valueOf.
            entity.setQuestionId(Integer.valueOf(transmittedMessage.getMessageData()));

            // The question is fetched first. Only when the response has at least one content entry
            // is the first one stored on MyApplication before AnswersListActivity starts. An empty
            // result or a failure opens nothing.
            DataInterface.getInstance().askQuestionQuery(context, entity, new HttpResponse2(AskQuestionQueryResponseEntity.class) {
              @Override
              public void onSuccess(Object bean) {

                if (bean instanceof AskQuestionQueryResponseEntity) {
                  AskQuestionQueryResponseEntity requestEntity = (AskQuestionQueryResponseEntity) bean;
                  if (requestEntity.getContent() != null && requestEntity.getContent().size() > 0) {
                    MyApplication.getInstance().setContentEntity(requestEntity.getContent().get(0));
                    context.startActivity(new Intent(context, AnswersListActivity.class));

                  }
                }
              }

              @Override
              public void onFailure(int statusCode, String errorMsg) {

              }
            });
          } else if (transmittedMessage.getMessageAction().equals("REJECT")) {// 审核被拒
            // Both review outcomes open the same ApplyEntryActivity screen.
            Intent intent = new Intent(context, ApplyEntryActivity.class);
            context.startActivity(intent);
          } else if (transmittedMessage.getMessageAction().equals("APPROVE")) {
            Intent intent = new Intent(context, ApplyEntryActivity.class);
            context.startActivity(intent);

          }
        }
      });
    } catch (Exception e) {
      // The fallback shows the raw content string and clears the title. It also removes any
      // listener left from a recycled row, so a tap does nothing.
      helper.setText(R.id.tv_message, item.getMessageContent());
      helper.setText(R.id.tv_title, "");
      helper.getView().setOnClickListener(null);
    }
  }


}
