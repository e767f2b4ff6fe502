package com.fenlenix.farmeraar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenlenix.farmeraar.fragment.GroupInfoFragment;
import com.hyphenate.chat.EMMessage;

/**
 * The chat of a group, titled with the group's name: GroupInfoFragment passes the group's chat id
 * (GROUP_ID_INFO), its bean (GROUP_INFO_DATA) and "groupName". The title bar's right button opens
 * the group's detail as seen from the chat page (GroupDetailMsgActivity, action
 * "fromchatpage_to_detail").
 */
public class GroupChatActivity extends ChatToSingleActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitleRight("群详情");
        mTitle.setCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupChatActivity.this, GroupDetailMsgActivity.class);
                intent.setAction("fromchatpage_to_detail");
                intent.putExtra("groupId", getToChatId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected String getToChatId() {
        return getIntent().getStringExtra(GroupInfoFragment.GROUP_ID_INFO);
    }

    @Override
    protected String getChatTitle() {
        return getIntent().getStringExtra("groupName");
    }

    @Override
    protected EMMessage.ChatType getChatType() {
        return EMMessage.ChatType.GroupChat;
    }
}
