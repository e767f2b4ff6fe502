/*
 * Shows the text messages of one chat conversation and sends new text messages to it. init binds
 * the views and stores the target id, then sets the title and fills the list. Each send rebuilds
 * the list from the conversation. getToChatId, getChatTitle and getChatType are hooks that
 * GroupChatActivity overrides to turn the same screen into a group chat. The chat SDK's
 * conversation is the only store of messages; the screen keeps no message list of its own.
 */
package com.fenlenix.farmeraar.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.view.TitleBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat with one contact, titled with the contact's name: FContactListFragment passes the
 * contact's chat user name ("imUser") and nickname ("name"). It shows the conversation the chat SDK
 * holds and sends text messages through it; a message that cannot be sent is said so.
 */
public class ChatToSingleActivity extends BaseActivity {

    /**
     * Protected so a subclass can add its own title-bar button after super.init.
     */
    protected TitleBar mTitle;
    private ListView mMessageList;
    private EditText mEtMessage;
    /**
     * Set once in init before showMessages runs; getConversation and every outgoing message use
     * it.
     */
    private String mToChatId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle = (TitleBar) findViewById(R.id.tb_title);
        mMessageList = (ListView) findViewById(R.id.lv_chat_messages);
        mEtMessage = (EditText) findViewById(R.id.et_chat_message);
        // Must be read before showMessages at the end of init, because the conversation is looked
        // up by this id.
        mToChatId = getToChatId();
        mTitle.setTitle(getChatTitle());
        mTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage();
            }
        });
        showMessages();
    }

    /** The user or group the messages go to. */
    protected String getToChatId() {
        return getIntent().getStringExtra("imUser");
    }

    protected String getChatTitle() {
        return getIntent().getStringExtra("name");
    }

    protected EMMessage.ChatType getChatType() {
        return EMMessage.ChatType.Chat;
    }

    /**
     * Only GroupChat maps to a group conversation; every other chat type is treated as a
     * one-to-one chat.
     */
    private EMConversation getConversation() {
        EMConversation.EMConversationType type = getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        return EMClient.getInstance().chatManager().getConversation(mToChatId, type, true);
    }

    /**
     * Rebuilds the whole adapter on each call. Only messages with a text body are listed, so image
     * or other body types are skipped.
     */
    private void showMessages() {
        List<String> texts = new ArrayList<>();
        for (EMMessage message : getConversation().getAllMessages()) {
            EMMessageBody body = message.getBody();
            if (body instanceof EMTextMessageBody) {
                texts.add(((EMTextMessageBody) body).getMessage());
            }
        }
        mMessageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, texts));
    }

    private void sendTextMessage() {
        // Leading and trailing spaces are trimmed, so "  hi " is sent as "hi", and input that is
        // only whitespace is not sent at all.
        String content = mEtMessage.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, mToChatId);
        message.setChatType(getChatType());
        // Success and progress need no action. Only a failure is shown to the user.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                // The SDK reports on its own thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "消息发送失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The input is cleared and the list rebuilt right after handing the message to the SDK,
        // without waiting for the send result.
        EMClient.getInstance().chatManager().sendMessage(message);
        mEtMessage.setText("");
        showMessages();
    }
}
