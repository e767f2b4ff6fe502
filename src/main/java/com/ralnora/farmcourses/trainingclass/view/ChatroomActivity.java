/*
 * Hosts a chat screen for a class room: actionView builds the launching intent, initUI adds a chat
 * fragment built from that intent's extras, and the two header icons either close the screen or
 * open the room's member list as a web page.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.ViewWebPage;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.util.UrlManageUtil;
import com.ralnora.farmcourses.widget.ChatFragment;

public class ChatroomActivity extends BaseActivity {

    private ImageView backBtnImg;
    private ImageView classmateImg;

    private String classRoomId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    // 进入聊天页面的intent
    public static Intent actionView(Context context, String toChatUsername, String classroomId) {

        // chatType 3, userId and class_room_id all go into the extras; the whole bundle is later
        // handed to the chat fragment, and class_room_id is also read back for the member-list
        // link.
        Intent intent = new Intent(context, ChatroomActivity.class);
        intent.putExtra("chatType", 3);
        intent.putExtra("userId", toChatUsername);
        intent.putExtra("class_room_id", classroomId);
        return intent;
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_chat_room);

        backBtnImg = (ImageView)findViewById(R.id.img_back_btn);
        classmateImg = (ImageView)findViewById(R.id.img_classmate);
    }

    @Override
    protected void initListener() {
        backBtnImg.setOnClickListener(this);
        classmateImg.setOnClickListener(this);
    }

    @Override
    protected void initUI() {
        classRoomId = getIntent().getStringExtra("class_room_id");
        // The fragment is added only when none is already in content_frame, so a fragment restored
        // after recreation is not joined by a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, ChatFragment.newInstance(getIntent().getExtras())).commit();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back_btn:
                finish();
                break;

            case R.id.img_classmate:
                // The member page address is the base URL plus the room id path, e.g. room id 7
                // gives the base URL followed by "classroom/7/member/all".
                Intent intent = ViewWebPage.actionView(context, "", UrlManageUtil.getBaseUrl() + "classroom/" + classRoomId + "/member/all");
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
