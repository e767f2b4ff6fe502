/*
 * Shows one announcement in a fixed-size, full-screen window without a title, built from an
 * AnnouncementViewModel passed as a Parcelable extra. The static startActivity helper packs the
 * model under EXTRA_ACTION_CONTENT, and onCreate reads it back to show its content. A close button
 * finishes the activity. A detail button hands the model to ActivityJumpUtil and then finishes,
 * unless the model's action is "none".
 */
package com.ralnora.farmcourses.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.entity.entity.AnnouncementViewModel;
import com.ralnora.farmcourses.util.ActivityJumpUtil;

/**
 * 首页公告
 */
public class HomeAnnouncementActivity extends Activity {
    public final static String EXTRA_ACTION_CONTENT = "Announcement_action";

    private AnnouncementViewModel announcement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to run before setContentView, which is why the window setup
        // comes before inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside the window does not close it; only the two buttons do.
        setFinishOnTouchOutside(false);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_home_announcement, null);
        // The content is sized by the two dimen resources rather than filling the screen.
        setContentView(view, new ViewGroup.LayoutParams(
                getResources().getDimensionPixelOffset(R.dimen.home_announcement_width),
                getResources().getDimensionPixelOffset(R.dimen.home_announcement_height)
        ));

        TextView announceContentTxt = (TextView) view.findViewById(R.id.txt_announce_content);

        Intent intent = getIntent();
        // onCreate relies on this extra being present, and startActivity below always puts it.
        announcement = intent.getParcelableExtra(EXTRA_ACTION_CONTENT);

        announceContentTxt.setText(announcement.getContent());

        Button btnJump = (Button) view.findViewById(R.id.btn_check_detial);
        btnJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActionTarget();
            }
        });

        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The action must be non-null because equals is called on it. With "none" the detail
        // button is hidden, so closing is the only choice left.
        if (announcement.getAction().equals("none")) {
            btnJump.setVisibility(View.GONE);
        }
    }

    public static void startActivity(Context context, AnnouncementViewModel announcement) {
        Intent intent = new Intent(context, HomeAnnouncementActivity.class);
        intent.putExtra(EXTRA_ACTION_CONTENT, announcement);
        context.startActivity(intent);
    }

    private void jumpToActionTarget() {
        // Finishing after the jump keeps the announcement from staying on the back stack.
        ActivityJumpUtil.go(this, announcement);
        finish();
    }
}
